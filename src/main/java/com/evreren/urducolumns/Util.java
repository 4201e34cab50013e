/*
 * Holds two static helpers: one checks with a HEAD request whether a URL answers 200, and the
 * other turns a relative image path into a full image URL on the news site.
 */
package com.evreren.urducolumns;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
	
	public static boolean exists(String URLName) {
		boolean result = false;
		try {
			// This setting is static, so it turns off redirect following for every
			// HttpURLConnection in the process; a redirect then counts as not found because its
			// code is not 200.
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection con = (HttpURLConnection) new URL(URLName)
					.openConnection();
			con.setRequestMethod("HEAD");
			if (con.getResponseCode() == 200) {
				result = true;
			}
		} catch (Exception e) {
			// Any failure, including a malformed URL, leaves result false.
			e.printStackTrace();
		}
		return result;
	}
	
	public static String doesImageExist(String path,String dateStr,String sizeText) {
		Log.e("Date:", dateStr);
	
		// Paths that already contain a scheme are returned unchanged.
		if (!path.contains("http:") && !path.contains("https:")) { // local

			if (path
					.contains("express-news-image")) {
				SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
				Date date = null, changeDate = null;
				try {
					date = formatter.parse(dateStr);
					changeDate = formatter.parse("22 January 2014");
				} catch (ParseException e1) {

					e1.printStackTrace();
				}

				String newUrl = "http://www.news-portal.example/images/newsImages/"
						+ sizeText + path;
				// Images of this kind dated before 22 January 2014 have no size folder, so dateStr
				// "10 January 2014" gives base + path. "01 March 2014", or a date that fails to
				// parse, gives base + sizeText + path.
				if (date != null && changeDate != null && date.before(changeDate)) {
					newUrl = "http://www.news-portal.example/images/newsImages/" + path;
				}
				path = newUrl;
			}

			else {
				path = "http://www.news-portal.example/images/newsImages/"
						+ sizeText + path;
			}
		}

		return path;

		
	}

	

}
