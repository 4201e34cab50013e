/*
 * Keeps the Sherlock theme's style resource id in one public, reassignable static field.
 */
package com.evreren.urducolumns.sharing;

import com.evreren.urducolumns.R;

public class SampleList {
	public static int THEME = R.style.Theme_Sherlock;
}
