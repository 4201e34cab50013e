package com.evreren.urducolumns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evreren.urducolumns.columns.ColumnsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import webservice.ColumnsWebService;

/** Does the host's part for tests and the launcher: starts activities as Android does and lets their loads finish. */
public class App {

	/** Starts the web service replacement once for this JVM, and clears what a new app process would not hold. */
	public static void reset() throws Exception {
		ColumnsWebService.start();
		// Static fields keep their values between tests in one JVM, so they are set back here
		// before each test.
		ColumnsActivity.Selector = "latest";
		ColumnsActivity.LastColIdLatestDownload = "";
		ColumnsActivity.LastColIdSource = "";
		ColumnsActivity.LastColIdWriter = "";
		LogIn.id = "0";
	}

	/** Launches the manifest's launcher activity and touches its splash screen. */
	public static Activity splash() throws Exception {
		Activity splash = start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evreren.urducolumns"));
		long now = SystemClock.uptimeMillis();
		// The touch wakes the splash thread, which StartTest relies on to see AfterSplash started.
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		return splash;
	}

	/** Launches the app and follows it to the screen it settles on. */
	public static Activity launch() throws Exception {
		Activity activity = splash();
		// This follows started activities until one starts nothing more. A screen that always
		// starts another would never end this loop.
		for (Intent intent; (intent = next(activity)) != null;)
			activity = start(intent);
		return activity;
	}

	/** Builds the activity an intent names, takes it to the resumed state and lets its loads finish. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume and makes it visible.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** The next activity that the app started from this one, or null. */
	public static Intent next(Activity activity) throws InterruptedException {
		// The 50 ms give a background thread time to start the next activity. An intent started
		// later than that is missed, and null comes back.
		Thread.sleep(50);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Lets the background loads (AsyncTask) and what they post to the main thread finish. */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// All three must hold at once, because a finished task may still have results posted to
		// the main looper.
		waitUntil(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
				&& shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Runs the main thread until the condition holds, for at most 20 s. */
	public static void waitUntil(BooleanSupplier condition) {
		// On timeout this returns without failing; callers assert what they expected afterwards.
		long end = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
		// A last idle runs what was posted after the condition became true.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
