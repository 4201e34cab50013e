package com.evreren.urducolumns;

public class ColWriter {
	String Writer_id, Writer_Name, Writer_SourceId, Writer_SourceName,
			Writer_Image_path, Writer_Title, Writer_IsUrdu;

	/**
	 * @return the writer_id
	 */
	public String getWriter_id() {
		return Writer_id;
	}

	/**
	 * @param writer_id
	 *            the writer_id to set
	 */
	public void setWriter_id(String writer_id) {
		Writer_id = writer_id;
	}

	/**
	 * @return the writer_Name
	 */
	public String getWriter_Name() {
		return Writer_Name;
	}

	/**
	 * @param writer_Name
	 *            the writer_Name to set
	 */
	public void setWriter_Name(String writer_Name) {
		Writer_Name = writer_Name;
	}

	/**
	 * @return the writer_SourceId
	 */
	public String getWriter_SourceId() {
		return Writer_SourceId;
	}

	/**
	 * @param writer_SourceId
	 *            the writer_SourceId to set
	 */
	public void setWriter_SourceId(String writer_SourceId) {
		Writer_SourceId = writer_SourceId;
	}

	/**
	 * @return the writer_SourceName
	 */
	public String getWriter_SourceName() {
		return Writer_SourceName;
	}

	/**
	 * @param writer_SourceName
	 *            the writer_SourceName to set
	 */
	public void setWriter_SourceName(String writer_SourceName) {
		Writer_SourceName = writer_SourceName;
	}

	/**
	 * @return the writer_Image_path
	 */
	public String getWriter_Image_path() {
		return Writer_Image_path;
	}

	/**
	 * @param writer_Image_path
	 *            the writer_Image_path to set
	 */
	public void setWriter_Image_path(String writer_Image_path) {
		Writer_Image_path = writer_Image_path;
	}

	/**
	 * @return the writer_Title
	 */
	public String getWriter_Title() {
		return Writer_Title;
	}

	/**
	 * @param writer_Title
	 *            the writer_Title to set
	 */
	public void setWriter_Title(String writer_Title) {
		Writer_Title = writer_Title;
	}

	/**
	 * @return the writer_IsUrdu
	 */
	public String getWriter_IsUrdu() {
		return Writer_IsUrdu;
	}

	/**
	 * @param writer_IsUrdu
	 *            the writer_IsUrdu to set
	 */
	public void setWriter_IsUrdu(String writer_IsUrdu) {
		Writer_IsUrdu = writer_IsUrdu;
	}

}
