package com.evreren.urducolumns;

import android.content.Context;
import android.content.Intent;

/**
 * Constants and helpers for push notification registration.
 */
public final class CommonUtilities {

	// server registration url
	static final String SERVER_URL = "http://www.columns-portal.example/pushnotification/register.php"; 

	// GCM sender id
	 static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "App GCM";

	static final String DISPLAY_MESSAGE_ACTION ="com.evreren.urducolumns.Pakistan";

	static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
	

}
