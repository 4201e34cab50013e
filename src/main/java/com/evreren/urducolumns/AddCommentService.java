/*
 * Declares an empty class with no fields or methods.
 */
package com.evreren.urducolumns;

public class AddCommentService {
}
