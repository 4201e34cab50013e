/*
 * Read-only view of one stored user. It has no setters, so ProfileDataSource fills its
 * package-private fields directly.
 */
package com.evreren.urducolumns;

public class Profile {
	String UserId, FullName, Email, Image, ServerId;

	public String getUserId() {
		return UserId;
	}

	public String getFullName() {
		return FullName;
	}

	public String getEmail() {
		return Email;
	}

	public String getImage() {
		return Image;
	}

	public String getServerId() {
		return ServerId;
	}
}
