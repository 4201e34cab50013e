package com.evreren.urducolumns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evreren.urducolumns.columns.ColumnsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static Intent launch() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.evreren.urducolumns", Splash.class.getName());
	}

	static Intent touch(Splash splash) {
		long now = SystemClock.uptimeMillis();
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstStartStoresGuestThenLaterStartsOpenColumns() {
		Splash splash = Robolectric.buildActivity(Splash.class, launch()).setup().get();
		Intent next = touch(splash);
		assertEquals(AfterSplash.class.getName(), next.getComponent().getClassName());

		AfterSplash afterSplash = Robolectric.buildActivity(AfterSplash.class, next).setup().get();
		assertEquals("253", AfterSplash.datasource.getUserbyServerId("253").getServerId());
		next = shadowOf(afterSplash).getNextStartedActivity();
		assertEquals(ColumnsActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<ColumnsActivity> columns = Robolectric.buildActivity(ColumnsActivity.class, next).setup();
		assertTrue(columns.get().getWindow().getDecorView().isShown());

		splash = Robolectric.buildActivity(Splash.class, launch()).setup().get();
		assertEquals("253", LogIn.id);
		next = touch(splash);
		assertEquals(ColumnsActivity.class.getName(), next.getComponent().getClassName());
	}
}
