// Plain stand-in for Google ads' AdSize (an outside service).
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
