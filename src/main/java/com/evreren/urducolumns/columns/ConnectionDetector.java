/*
 * Reports whether the device has a connected active network, using the ConnectivityManager of the
 * context given at construction.
 */
package com.evreren.urducolumns.columns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is up, and that case counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}
}
