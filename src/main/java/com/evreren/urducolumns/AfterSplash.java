/*
 * Opens the shared profile store, saves a guest profile under id "253", makes that id the
 * logged-in id, then opens the columns screen. The store is built from the splash screen's
 * context, so Splash must run first.
 */
package com.evreren.urducolumns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Window;

import com.evreren.urducolumns.columns.ColumnsActivity;

public class AfterSplash extends Activity {
	static ProfileDataSource datasource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Allowing every operation lets the database work below run on the main thread without
		// StrictMode penalties.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// The static store is created once and reused on later launches.
			if (datasource == null) {
				datasource = new ProfileDataSource(Splash.SplashContext);
			}
			datasource.open();
		} catch (Exception e) {
		}
		datasource.createProfile("Guest User", "guest@newsportal.example", "", "", "1",
				"", "253");
		LogIn.id = "253";

		goToColumns();
	}

	public void goToColumns() {
		Intent i = new Intent(this, ColumnsActivity.class);
		startActivity(i);
		finish();

	}

}
