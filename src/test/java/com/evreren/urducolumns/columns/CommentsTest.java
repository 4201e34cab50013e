/*
 * Tests the comments screen, opened either from a column detail's comments area or directly with
 * news extras. listed counts the list's adapter rows. add types the text, clicks the add button
 * and settles the request. After an add, the tests check the toast, the list, the stored comment
 * count and a reopened screen.
 */
package com.evreren.urducolumns.columns;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evreren.urducolumns.App;
import com.evreren.urducolumns.CommentActivity;
import com.evreren.urducolumns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
	ColumnsActivity columns;

	@Before
	public void launch() throws Exception {
		App.reset();
		columns = (ColumnsActivity) App.launch();
	}

	/**
	 * Opens the detail at that row as a tap does, then follows its comments area to the comments
	 * screen.
	 */
	CommentActivity comments(int index) throws Exception {
		ColDetail detail = ColDetailTest.open(columns, index);
		detail.findViewById(R.id.comments_linear).performClick();
		return App.start(App.next(detail));
	}

	static int listed(Activity comments) {
		return ((ListView) comments.findViewById(R.id.commentsList)).getAdapter().getCount();
	}

	static void add(Activity comments, String text) {
		((EditText) comments.findViewById(R.id.commentText)).setText(text);
		comments.findViewById(R.id.addCommentBtn).performClick();
		App.settle();
	}

	@Test
	public void theGuestAddsACommentToTheColumnOnShowOnTheFirstRun() throws Exception {
		CommentActivity comments = comments(0);
		assertEquals("140", comments.getIntent().getStringExtra("ColumnId"));
		int before = listed(comments);
		// The count stored for column 140 must match the rows the screen lists.
		String stored = ColumnsActivity.ColDataS.GetColCommentsNumber("140");
		assertEquals(String.valueOf(before), stored);

		add(comments, "Well said.");
		assertEquals("Comment added successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, listed(comments));
		assertEquals(String.valueOf(before + 1), ColumnsActivity.ColDataS.GetColCommentsNumber("140"));
		// Reopening the screen lists the new comment too, so the server kept it.
		assertEquals(before + 1, listed(comments(0)));
	}

	@Test
	public void aColumnWithoutCommentsSaysSoAndAnEmptyCommentIsRefused() throws Exception {
		CommentActivity comments = comments(1);
		// Column 139 has no comments. An empty comment is refused with a toast, and nothing is
		// listed.
		assertEquals("No comments found", ((TextView) comments.findViewById(R.id.loadingText)).getText().toString());
		add(comments, "");
		assertEquals("Enter comment", ShadowToast.getTextOfLatestToast());
		assertEquals(0, listed(comments));
	}

	@Test
	public void aNewsItemsCommentsAreListedAndAdded() throws Exception {
		// The "Parent" value "News" and a newsId switch the screen to a news item's comments.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
				.putExtra("Parent", "News").putExtra("newsId", "7");
		CommentActivity comments = App.start(intent);
		int before = listed(comments);
		assertEquals(true, before >= 1);
		add(comments, "Thanks for the news.");
		assertEquals("Comment added successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, listed(App.start(intent)));
	}
}
