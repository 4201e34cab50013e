/*
 * Holds a source's id and name as package-private strings.
 */
package com.evreren.urducolumns.columns;

public class ColSource {
	String Source_id;
	String Source_Name;

	public void setId(String source_id) {
		Source_id = source_id;
	}

	public void setName(String source_Name) {
		Source_Name = source_Name;
	}
}
