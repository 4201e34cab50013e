// Plain stand-in for Google Analytics' EasyTracker (an outside service): it tracks nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return instance;
	}

	/**
	 * Does nothing here, unlike EasyTracker, which sends a screen view for the activity.
	 */
	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
