/*
 * Tests the columns screen after a launch: the latest list, paging with the more button,
 * refreshing, choosing a columnist, tapping a newspaper, and falling back to stored columns when
 * there is no network. Every action replaces or extends the static ColumnsActivity.Arr_Columns
 * list, which ids() reads in list order. Each check therefore runs after App.settle, once the
 * background download has finished.
 */
package com.evreren.urducolumns.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evreren.urducolumns.App;
import com.evreren.urducolumns.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColumnsTest {
	ColumnsActivity columns;

	@Before
	public void launch() throws Exception {
		App.reset();
		columns = (ColumnsActivity) App.launch();
	}

	static List<String> ids() {
		List<String> ids = new ArrayList<String>();
		for (Columns column : ColumnsActivity.Arr_Columns)
			ids.add(column.getCol_id());
		return ids;
	}

	void more() {
		columns.findViewById(R.id.btnMoreDownload).performClick();
		App.settle();
	}

	/**
	 * The search starts at 1 because entry 0 is the "Tap for list of columnists" prompt and not a
	 * columnist.
	 */
	int writer(String id) {
		for (int i = 1; i < columns.arr_writter.size(); i++) {
			if (columns.arr_writter.get(i).getWriter_id().equals(id))
				return i;
		}
		throw new AssertionError("no columnist " + id);
	}

	@Test
	public void latestColumnsAreListedStoredAndAligned() {
		// The first page holds the 15 newest columns, 140 down to 126, and all 15 are also stored.
		assertEquals(15, ids().size());
		assertEquals("140", ids().get(0));
		assertEquals("126", ids().get(14));
		assertEquals(15, ColumnsActivity.ColDataS.GetAllColumns().size());

		// Passing a null view makes the adapter build a fresh row. An Urdu row shows its title
		// with the columnist's name, right-aligned. An English row is left-aligned.
		View urdu = ColumnsActivity.ColumnsAdapter.getView(0, null, columns.ColumnsList);
		TextView title = (TextView) urdu.findViewById(R.id.Title);
		assertTrue(title.getText().toString().contains("کالم نمبر 140"));
		assertTrue(title.getText().toString().contains("سلیم احمد"));
		assertEquals(Gravity.RIGHT, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals("09 December 2026", ((TextView) urdu.findViewById(R.id.date)).getText().toString());
		TextView english = (TextView) ColumnsActivity.ColumnsAdapter.getView(1, null, columns.ColumnsList)
				.findViewById(R.id.Title);
		assertTrue(english.getText().toString().contains("Column number 139"));
		assertEquals(Gravity.LEFT, english.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
	}

	@Test
	public void moreLoadsOlderPagesUntilNoneAreLeftAndRefreshReloadsTheLatest() {
		// Pages add 15 columns (down to 111), then 10, then nothing. At that point the count stays
		// at 40 and a toast says so. A refresh goes back to the first 15.
		more();
		assertEquals(30, ids().size());
		assertEquals("111", ids().get(29));
		more();
		assertEquals(40, ids().size());
		more();
		assertEquals(40, ids().size());
		assertEquals("No More Available", ShadowToast.getTextOfLatestToast());

		columns.refreshImg.performClick();
		App.settle();
		assertEquals(15, ids().size());
		assertEquals("140", ids().get(0));
	}

	@Test
	public void columnistsAreFilledPageByPageUrduFirstThenEnglishEachByName() {
		List<ColWriter> writers = columns.arr_writter;
		assertEquals("Tap for list of columnists", writers.get(0).getWriter_Name());
		assertEquals(27, writers.size());
		for (int i = 1; i < writers.size(); i++) {
			// Entries 1 to 14 are Urdu columnists and 15 to 26 English. The name order is checked
			// within each group only, so entry 1 (after the prompt) and entry 15 (the first
			// English name) are not compared with the entry before.
			assertEquals(i <= 14 ? "true" : "false", writers.get(i).getWriter_IsUrdu());
			if (i != 1 && i != 15)
				assertTrue(writers.get(i - 1).getWriter_Name().compareTo(writers.get(i).getWriter_Name()) < 0);
		}
		assertEquals(27, columns.Writers.getAdapter().getCount());
	}

	@Test
	public void choosingAColumnistListsTheirColumnsAndMore() {
		// Selecting in the spinner lists columnist 1's columns. That gives 10 first, and more adds
		// the last 2, ending at column 101.
		columns.Writers.setSelection(writer("1"));
		App.settle();
		assertEquals(10, ids().size());
		for (Columns column : ColumnsActivity.Arr_Columns)
			assertEquals("1", column.getCol_WId());
		more();
		assertEquals(12, ids().size());
		assertEquals("101", ids().get(11));
	}

	@Test
	public void tappingANewspaperListsItsColumnsAndMore() {
		// Gallery item 0 is Jung, which gives 15 columns and then 3 more.
		columns.gal.performItemClick(null, 0, 0);
		App.settle();
		assertEquals(15, ids().size());
		for (Columns column : ColumnsActivity.Arr_Columns)
			assertEquals("Jung", column.getCol_SourceName());
		more();
		assertEquals(18, ids().size());
	}

	@Test
	public void withNoNetworkTheStoredColumnsAreListedAndMoreFollowsThemWhenItIsBack() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) columns.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// A null active network stands for no connection. The relaunch must still list the 15
		// stored columns, and filters then list only the stored matches.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		columns = (ColumnsActivity) App.launch();
		assertEquals(15, ids().size());
		columns.gal.performItemClick(null, 0, 0);
		App.settle();
		assertEquals(List.of("130", "136", "140"), ids());

		columns.Writers.setSelection(writer("1"));
		App.settle();
		assertEquals(List.of("140"), ids());
		// Once the network is back, more fetches 10 of the columnist's columns from the server
		// after the stored one, making 11.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		more();
		assertEquals(11, ids().size());
		assertEquals("1", ColumnsActivity.Arr_Columns.get(10).getCol_WId());

		shadowOf(connectivity).setActiveNetworkInfo(null);
		columns.gal.performItemClick(null, 0, 0);
		App.settle();
		List<String> stored = ids();
		shadowOf(connectivity).setActiveNetworkInfo(network);
		more();
		assertTrue(ids().size() > stored.size());
		// The columns fetched after the stored list must all be older than the first listed stored
		// id.
		for (String id : ids().subList(stored.size(), ids().size()))
			assertTrue(Integer.parseInt(id) < Integer.parseInt(stored.get(0)));
	}
}
