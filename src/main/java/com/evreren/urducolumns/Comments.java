/*
 * Carries one comment as five strings (the commenter's name and image, the comment text, a status
 * and an ExceptionInService value) through setters and getters. The fields are package-private, so
 * classes in this package can also read and write them directly.
 */
package com.evreren.urducolumns;

public class Comments {
	String UserName, UserImage, Comment, Status, ExceptionInService;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserImage() {
		return UserImage;
	}

	public void setUserImage(String userImage) {
		UserImage = userImage;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getExceptionInService() {
		return ExceptionInService;
	}

	public void setExceptionInService(String exceptionInService) {
		ExceptionInService = exceptionInService;
	}
}
