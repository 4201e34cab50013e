/*
 * Opens the column detail by clicking rows on the launched columns screen. It then checks the
 * pager's pages, image loading, the fetch of more columns near the end, the full-screen image with
 * pinch zoom, and the share dialog. Pages are found by their title among the pager's current child
 * views, so a page must be one the pager holds at that moment. Each image check waits in
 * App.waitUntil for the background download.
 */
package com.evreren.urducolumns.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evreren.urducolumns.App;
import com.evreren.urducolumns.ColViewFullScreen;
import com.evreren.urducolumns.R;
import com.evreren.urducolumns.clicks.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColDetailTest {
	ColumnsActivity columns;

	@Before
	public void launch() throws Exception {
		App.reset();
		columns = (ColumnsActivity) App.launch();
	}

	ColDetail open(int index) throws Exception {
		return open(columns, index);
	}

	/** Opens the column detail at a list row, as tapping it does. */
	static ColDetail open(ColumnsActivity columns, int index) throws Exception {
		// The list position is index + 1 because the list has one header row ahead of the columns.
		// The id passed is the column's index.
		columns.ColumnsList.performItemClick(null, index + 1, index);
		return App.start(App.next(columns));
	}

	static View page(ColDetail detail, String title) {
		for (int i = 0; i < detail.ColPager.getChildCount(); i++) {
			View page = detail.ColPager.getChildAt(i);
			if (text(page, R.id.ColTitle).equals(title))
				return page;
		}
		// Fails the test when none of the pages the pager holds has that title.
		throw new AssertionError("no page " + title);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString().trim();
	}

	static ImageView loaded(View page, int id) {
		ImageView image = (ImageView) page.findViewById(id);
		// waitUntil returns quietly after 20 s, so the assertion that follows is what fails on a
		// timeout.
		App.waitUntil(() -> image.getDrawable() != null);
		assertTrue(image.getDrawable() != null);
		return image;
	}

	@Test
	public void detailShowsTheColumnsAndLoadsMoreNearTheEnd() throws Exception {
		ColDetail detail = open(1);
		View english = page(detail, "Column number 139");
		assertEquals("Adil Rahman", text(english, R.id.WriterName));
		assertEquals("Dawn", text(english, R.id.WriterTitle));
		assertEquals("Source : Dawn", text(english, R.id.TxtSource));
		assertEquals("08 December 2026", text(english, R.id.txtV_date));
		assertEquals("This is the text of column 139.", text(english, R.id.txtVColDetailEnglish));
		// An English column fills only the English text view and leaves the Urdu one empty. The
		// Urdu text is right-aligned.
		assertEquals("", text(english, R.id.txtVColDetail));
		View urdu = page(detail, "کالم نمبر 140");
		assertEquals("یہ کالم نمبر 140 کا متن ہے۔", text(urdu, R.id.txtVColDetail));
		assertEquals(Gravity.RIGHT, ((TextView) urdu.findViewById(R.id.txtVColDetail)).getGravity()
				& Gravity.HORIZONTAL_GRAVITY_MASK);
		loaded(english, R.id.IVwriterimage);

		// Moving to item 13 of the 15 loaded columns fetches the next page, which makes 30 in all.
		detail.ColPager.setCurrentItem(13);
		App.settle();
		assertEquals(30, ColumnsActivity.Arr_Columns.size());
	}

	@Test
	public void scannedColumnsShowTheirImageAndMorePages() throws Exception {
		// Row 4 is the scanned column 136, and row 2 is column 138, which has extra page images.
		// Its MoreImages layout holds two rows, the second labelled "Page 3".
		View scan = page(open(4), "کالم نمبر 136");
		loaded(scan, R.id.DetailImage);
		View pages = page(open(2), "کالم نمبر 138");
		loaded(pages, R.id.DetailImage);
		LinearLayout more = (LinearLayout) pages.findViewById(R.id.MoreImages);
		assertEquals(2, more.getChildCount());
		assertEquals("Page 3", text(more.getChildAt(1), R.id.textView1));

		// With a relative src, IsDetailText returns null, and the image's progress bar must end up
		// hidden.
		ColumnsActivity.Arr_Columns.get(0).setCol_Detail("<p><img src=\"/images/colImages/c140.jpg\" /></p>");
		View relative = page(open(0), "کالم نمبر 140");
		assertEquals(View.GONE, relative.findViewById(R.id.progressBarColImageDownload).getVisibility());
	}

	@Test
	public void tappingTheImageOpensItFullScreenWherePinchingZoomsIt() throws Exception {
		ColDetail detail = open(2);
		loaded(page(detail, "کالم نمبر 138"), R.id.DetailImage).performClick();
		Intent intent = App.next(detail);
		// The full-screen screen gets the image URL in the "path" extra.
		assertEquals("http://www.urdu-news.example/images/colImages/c138.jpg", intent.getStringExtra("path"));
		ColViewFullScreen full = App.start(intent);
		TouchImageView image = (TouchImageView) loaded(full.getWindow().getDecorView(), R.id.Col);
		assertEquals(View.GONE, full.findViewById(R.id.progressBar1).getVisibility());

		float before = scale(image);
		pinch(image, 100, 150, 200);
		// The spans 100, 150 and 200 double the finger distance from 200 to 400 px, and the test
		// asks for at least 1.2 times the starting scale.
		assertTrue(scale(image) > before * 1.2f);
	}

	static float scale(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		// values[0] is the matrix's x-scale entry.
		return values[0];
	}

	/**
	 * Builds a two-finger pinch centred at x = 160, y = 200, with the fingers 2 × span apart. For
	 * spans 100, 150 and 200, the fingers sit at 60/260, then 10/310, then -40/360. The first step
	 * sends a one-finger down and then a second-finger down at pointer index 1. Each later step is
	 * a move 20 ms after the one before.
	 */
	static void pinch(View view, float... spans) {
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].y = 200;
		}
		for (int step = 0; step < spans.length; step++) {
			coords[0].x = 160 - spans[step];
			coords[1].x = 160 + spans[step];
			int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
					: MotionEvent.ACTION_MOVE;
			if (step == 0)
				view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
			view.onTouchEvent(MotionEvent.obtain(t, t + step * 20, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	@Test
	public void aColumnWhoseColumnistIsNotStoredYetIsSwipedToAndShared() throws Exception {
		// Column 139 gets a columnist id the database does not hold. Swiping to it and sharing
		// must still show the dialog.
		ColumnsActivity.Arr_Columns.get(1).setCol_WId("999");
		ColDetail detail = open(0);
		detail.ColPager.setCurrentItem(1);
		App.settle();
		detail.ShareLayout.performClick();
		App.settle();
		assertTrue(detail.getSupportFragmentManager().findFragmentByTag("dialog") != null);
	}

	@Test
	public void shareShowsTheDialogThatSendsTheColumn() throws Exception {
		ColDetail detail = open(1);
		detail.ShareLayout.performClick();
		App.settle();
		DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
		((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.settle();
		Intent chooser = App.next(detail);
		// The chooser carries the actual send intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the title, a newline, and a link built from the title with spaces
		// turned into underscores, followed by the column id.
		assertEquals("Column number 139\nhttp://www.columnsite.example/columns/Column_number_139-139",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
