/*
 * Holds one writer record as plain string fields, each with a getter and setter, and is the type
 * returned by ColumnsActivity.ColDataS.insert_Writer in GetColumnsBySourceID. There is no
 * constructor logic, so every field stays null until its setter runs.
 */
package com.evreren.urducolumns.columns;

public class ColWriter
{
	String Writer_id;
	String Writer_Name;
	String Writer_SourceId;
	String Writer_SourceName;
	String Writer_Image_path;
	String Writer_Title;
	/**
	 * Kept as text rather than a boolean, so callers must compare strings; GetColumnsBySourceID
	 * passes the service value through toString() unchanged.
	 */
	String Writer_IsUrdu;
	
	public String getWriter_id() {
		return Writer_id;
	}
	public void setWriter_id(String writer_id) {
		Writer_id = writer_id;
	}
	public String getWriter_Name() {
		return Writer_Name;
	}
	public void setWriter_Name(String writer_Name) {
		Writer_Name = writer_Name;
	}
	public String getWriter_SourceId() {
		return Writer_SourceId;
	}
	public void setWriter_SourceId(String writer_SourceId) {
		Writer_SourceId = writer_SourceId;
	}
	public String getWriter_SourceName() {
		return Writer_SourceName;
	}
	public void setWriter_SourceName(String writer_SourceName) {
		Writer_SourceName = writer_SourceName;
	}
	public String getWriter_Image_path() {
		return Writer_Image_path;
	}
	public void setWriter_Image_path(String writer_Image_path) {
		Writer_Image_path = writer_Image_path;
	}
	public String getWriter_Title() {
		return Writer_Title;
	}
	public void setWriter_Title(String writer_Title) {
		Writer_Title = writer_Title;
	}
	public String getWriter_IsUrdu() {
		return Writer_IsUrdu;
	}
	public void setWriter_IsUrdu(String writer_IsUrdu) {
		Writer_IsUrdu = writer_IsUrdu;
	}
}
