/*
 * Shows the splash layout and reads the stored profiles to decide whether a user is signed in.
 * After two seconds or on the first touch, whichever comes first, it opens either the sign-in flow
 * or the columns list. onCreate opens the shared profile data source and sets LogIn.id, which both
 * exit paths read. The timer thread and the touch handler lock the same Thread object and check
 * isFinishing before calling finish, so only the first of them to get the lock goes on.
 */
package com.evreren.urducolumns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.evreren.urducolumns.columns.ColumnsActivity;

import java.util.ArrayList;

public class Splash extends Activity {

	RelativeLayout.LayoutParams logoParam;
	private Thread mSplashThread;
	static Context SplashContext;
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		SplashContext = getApplicationContext();
		// The data source is opened here and kept in a static field of AfterSplash, where other
		// screens can reach it.
		AfterSplash.datasource = new ProfileDataSource(getApplicationContext());
		AfterSplash.datasource.open();

		ArrayList<Profile> values = AfterSplash.datasource.getAllProfiles();
		// "0" means no stored profile; the loop overwrites it with each profile's server id, so
		// with several rows the last one read wins.
		LogIn.id = "0";

		Log.e("database rec", "" + values.size());
		for (Profile profile : values) {
			LogIn.id = profile.getServerId();
			Log.i("profile.getServerId()", "" + profile.getUserId());
			Log.i("profile.getServerId()", "" + profile.getServerId());
			Log.i("profile.getServerId()", "" + profile.getEmail());
		}

		
		// Shows the splash screen for a while, then opens the next screen.
		mSplashThread = new Thread() {
			public void run() {
				try {
					// Inside run, this is the thread itself, the same object onTouchEvent locks
					// and notifies, so a touch wakes this wait early.
					synchronized (this) {
						// Wait 2 seconds
						wait(2000);
						// a touch may have opened the next screen already
						if (isFinishing())
							return;
						finish();
					}
				} catch (InterruptedException ex) {
				}

				Log.w("LogIn.id", "" + LogIn.id);

				// Same routing as in onTouchEvent: id "0" goes to the sign-in screen with a slide
				// animation, and any other id goes to the columns list.
				if (LogIn.id.equals("0")) {
					Intent intent = new Intent();
					intent.setClass(Splash.this, AfterSplash.class);
					startActivity(intent);
					overridePendingTransition(R.anim.right_slide_in, R.anim.hold);
					finish();
				} else {

					Intent intent = new Intent();
					intent.setClass(Splash.this, ColumnsActivity.class);
					startActivity(intent);
					finish(); 
				}
			}
		};
		
		mSplashThread.start();
	}


	/**
	 * Processes splash screen touch events
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			synchronized (mSplashThread) {
				// the splash thread may have opened the next screen already
				if (isFinishing())
					return true;
				finish();
				// Wakes the waiting splash thread, which then sees isFinishing and returns without
				// opening a second screen.
				mSplashThread.notifyAll();
			}
			if (LogIn.id.equals("0")) {
				Intent intent = new Intent();
				intent.setClass(this, AfterSplash.class);
				startActivity(intent);
				overridePendingTransition(R.anim.right_slide_in, R.anim.hold);
				finish();
			} else {
				Intent intent = new Intent();
				intent.setClass(this, ColumnsActivity.class);
				startActivity(intent);
				finish(); 
			}
		}
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) { 
		// Returning false keeps the options menu from showing on this screen.
		return false;
	}


}
