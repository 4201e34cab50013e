/*
 * Shows one image, whose address arrives as the "path" intent extra, in a full-screen zoomable
 * view. A progress bar stays visible until the image loader reports that loading completed, failed
 * or was cancelled. A banner ad is added only when a connection is detected at creation, and
 * onDestroy releases it.
 */
package com.evreren.urducolumns;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.evreren.urducolumns.clicks.TouchImageView;
import com.evreren.urducolumns.columns.ConnectionDetector;
import com.evreren.urducolumns.columns.VarUtil;

public class ColViewFullScreen extends Activity {
	TouchImageView imgg;
	private LinearLayout adsLayout;
	private AdView adView = null;
	private ConnectionDetector cd;

	@Override
	protected void onDestroy() {
		// adView stays null when loadAds found no connection, so this check avoids calling destroy
		// on nothing.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The shared loader is initialised here with default settings before displayImage uses it.
		imageLoader
				.init(ImageLoaderConfiguration.createDefault(this));
		setContentView(R.layout.image_view_full_screen);

		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		progressBar.setVisibility(View.VISIBLE);
		String image_path = getIntent().getStringExtra("path");
		imgg = (TouchImageView) findViewById(R.id.Col);
		// Raises the zoom limit so the user can magnify far into the image.
		imgg.setMaxZoom(100f);
		// The listener callbacks run once displayImage starts; each of the three end states hides
		// the progress bar.
		imageLoader.displayImage(image_path, imgg, new ImageLoadingListener() {
			@Override
			public void onLoadingCancelled(String arg0, View arg1) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingFailed(String arg0, View arg1,
					FailReason arg2) {
				progressBar.setVisibility(View.GONE);

			}

			@Override
			public void onLoadingStarted(String arg0, View arg1) {
				progressBar.setVisibility(View.VISIBLE);
			}

		});

		cd = new ConnectionDetector(this);
		loadAds();
	}

	private void loadAds() {
		// Without a connection no ad view is created or attached.
		if (cd.isConnectingToInternet()) {
			adsLayout = (LinearLayout) findViewById(R.id.adsLayout);
			adView = new AdView(this);
			adView.setAdUnitId(VarUtil.admobId);
			adView.setAdSize(AdSize.BANNER);
			adsLayout.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}
}
