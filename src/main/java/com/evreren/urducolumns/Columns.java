package com.evreren.urducolumns;

public class Columns {
	String Col_id, Col_WId, Col_Title, Col_Heading, Col_PublishDate, Col_images,
			Col_IsUrdu, Col_SourceName, Col_IsLike, Col_Likes, Col_Comments,
			Col_Detail;

	/**
	 * @return the col_SourceName
	 */
	public String getCol_SourceName() {
		return Col_SourceName;
	}

	/**
	 * @param col_SourceName
	 *            the col_SourceName to set
	 */
	public void setCol_SourceName(String col_SourceName) {
		Col_SourceName = col_SourceName;
	}

	/**
	 * @return the col_IsLike
	 */
	public String getCol_IsLike() {
		return Col_IsLike;
	}

	/**
	 * @param col_IsLike
	 *            the col_IsLike to set
	 */
	public void setCol_IsLike(String col_IsLike) {
		Col_IsLike = col_IsLike;
	}

	/**
	 * @return the col_Detail
	 */
	public String getCol_Detail() {
		return Col_Detail;
	}

	/**
	 * @param col_Detail
	 *            the col_Detail to set
	 */
	public void setCol_Detail(String col_Detail) {
		Col_Detail = col_Detail;
	}

	/**
	 * @return the col_id
	 */
	public String getCol_id() {
		return Col_id;
	}

	/**
	 * @param col_id
	 *            the col_id to set
	 */
	public void setCol_id(String col_id) {
		Col_id = col_id;
	}

	/**
	 * @return the col_WId
	 */
	public String getCol_WId() {
		return Col_WId;
	}

	/**
	 * @param col_WId
	 *            the col_WId to set
	 */
	public void setCol_WId(String col_WId) {
		Col_WId = col_WId;
	}

	/**
	 * @return the col_Title
	 */
	public String getCol_Title() {
		return Col_Title;
	}

	/**
	 * @param col_Title
	 *            the col_Title to set
	 */
	public void setCol_Title(String col_Title) {
		Col_Title = col_Title;
	}

	/**
	 * @return the col_Heading
	 */
	public String getCol_Heading() {
		return Col_Heading;
	}

	/**
	 * @param col_Heading
	 *            the col_Heading to set
	 */
	public void setCol_Heading(String col_Heading) {
		Col_Heading = col_Heading;
	}

	/**
	 * @return the col_PublishDate
	 */
	public String getCol_PublishDate() {
		return Col_PublishDate;
	}

	/**
	 * @param col_PublishDate
	 *            the col_PublishDate to set
	 */
	public void setCol_PublishDate(String col_PublishDate) {
		Col_PublishDate = col_PublishDate;
	}

	/**
	 * @return the col_images
	 */
	public String getCol_images() {
		return Col_images;
	}

	/**
	 * @param col_images
	 *            the col_images to set
	 */
	public void setCol_images(String col_images) {
		Col_images = col_images;
	}

	/**
	 * @return the col_IsUrdu
	 */
	public String getCol_IsUrdu() {
		return Col_IsUrdu;
	}

	/**
	 * @param col_IsUrdu
	 *            the col_IsUrdu to set
	 */
	public void setCol_IsUrdu(String col_IsUrdu) {
		Col_IsUrdu = col_IsUrdu;
	}

	/**
	 * @return the col_Likes
	 */
	public String getCol_Likes() {
		return Col_Likes;
	}

	/**
	 * @param col_Likes
	 *            the col_Likes to set
	 */
	public void setCol_Likes(String col_Likes) {
		Col_Likes = col_Likes;
	}

	/**
	 * @return the col_Comments
	 */
	public String getCol_Comments() {
		return Col_Comments;
	}

	/**
	 * @param col_Comments
	 *            the col_Comments to set
	 */
	public void setCol_Comments(String col_Comments) {
		Col_Comments = col_Comments;
	}

}
