/*
 * Follows a first start from the splash screen to AfterSplash, which stores a guest user with
 * server id 253. From there it goes on to the columns screen and checks that its list shows rows.
 * A second splash in the same test finds the stored guest and goes straight to the columns screen.
 * Everything runs in one test so that the stored database carries through.
 */
package com.evreren.urducolumns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.evreren.urducolumns.columns.ColumnsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartStoresGuestThenLaterStartsOpenColumns() throws Exception {
		App.reset();
		Activity splash = App.splash();
		assertTrue(splash instanceof Splash);
		Intent next = App.next(splash);
		assertEquals(AfterSplash.class.getName(), next.getComponent().getClassName());
		// The touch that ends the splash wait must not queue a second start.
		assertNull("the splash thread, woken by the touch, starts nothing more", App.next(splash));

		AfterSplash afterSplash = App.start(next);
		assertEquals("Guest User", AfterSplash.datasource.getUserbyServerId("253").getFullName());
		next = App.next(afterSplash);
		assertEquals(ColumnsActivity.class.getName(), next.getComponent().getClassName());
		ListView list = (ListView) App.start(next).findViewById(R.id.ColList);
		assertTrue("the columns list is laid out with a height", list.getHeight() > 0);
		// A positive height shows the list was laid out. A last visible position past the header
		// count shows that column rows, not just the header, are on screen.
		assertTrue("it shows column rows below its header", list.getLastVisiblePosition() > list.getHeaderViewsCount());

		next = App.next(App.splash());
		assertEquals("253", LogIn.id);
		assertEquals(ColumnsActivity.class.getName(), next.getComponent().getClassName());
	}
}
