/*
 * Exposes one public, non-final static string, so any code can read or reassign it.
 */
package com.evreren.urducolumns.columns;

public class VarUtil {
	public static String admobId = "YOUR_ADMOB_AD_UNIT_ID";

}
