/*
 * Holds one column record entirely as strings, with a getter and setter per field.
 * GetColumnsBySourceID collects the non-null objects returned by
 * ColumnsActivity.ColDataS.InsertCol into its list, and screens read them from there. Nothing is
 * validated or converted here, and every field is null until set.
 */
package com.evreren.urducolumns.columns;

public class Columns
{
	String Col_id;
	/**
	 * Refers to the writer of this column, matching a ColWriter's Writer_id.
	 */
	String Col_WId;
	String Col_Title;
	String Col_Heading;
	String Col_PublishDate;
	String Col_images;
	String Col_IsUrdu;
	/**
	 * Likes and comment totals arrive as the toString() of SOAP properties, so they must be parsed
	 * before any arithmetic and may not be numeric.
	 */
	String Col_Likes;
	String Col_Comments;
	String Col_Detail;
	/**
	 * A flag held as text, so compare it as a string rather than expecting a boolean.
	 */
	String Col_IsLike;
	String Col_SourceName;
	
	public String getCol_SourceName()
	{
		return Col_SourceName;
	}

	public void setCol_SourceName(String col_SourceName)
	{
		Col_SourceName = col_SourceName;
	}

	public String getCol_IsLike() {
		return Col_IsLike;
	}

	public void setCol_IsLike(String col_IsLike) {
		Col_IsLike = col_IsLike;
	}

	public String getCol_Detail() {
		return Col_Detail;
	}

	public void setCol_Detail(String col_Detail) {
		Col_Detail = col_Detail;
	}

	public String getCol_id() {
		return Col_id;
	}

	public void setCol_id(String col_id) {
		Col_id = col_id;
	}

	public String getCol_WId() {
		return Col_WId;
	}

	public void setCol_WId(String col_WId) {
		Col_WId = col_WId;
	}

	public String getCol_Title() {
		return Col_Title;
	}

	public void setCol_Title(String col_Title) {
		Col_Title = col_Title;
	}

	public String getCol_Heading() {
		return Col_Heading;
	}

	public void setCol_Heading(String col_Heading) {
		Col_Heading = col_Heading;
	}

	public String getCol_PublishDate() {
		return Col_PublishDate;
	}

	public void setCol_PublishDate(String col_PublishDate) {
		Col_PublishDate = col_PublishDate;
	}

	public String getCol_images() {
		return Col_images;
	}

	public void setCol_images(String col_images) {
		Col_images = col_images;
	}

	public String getCol_IsUrdu() {
		return Col_IsUrdu;
	}

	public void setCol_IsUrdu(String col_IsUrdu) {
		Col_IsUrdu = col_IsUrdu;
	}

	public String getCol_Likes() {
		return Col_Likes;
	}

	public void setCol_Likes(String col_Likes) {
		Col_Likes = col_Likes;
	}

	public String getCol_Comments() {
		return Col_Comments;
	}

	public void setCol_Comments(String col_Comments) {
		Col_Comments = col_Comments;
	}
}
