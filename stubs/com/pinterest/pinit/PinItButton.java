// Plain stand-in for Pinterest's PinItButton (an outside service): its settings are kept and unused.
package com.pinterest.pinit;

public class PinItButton {
	static String partnerId;
	static boolean debugMode;

	public static void setPartnerId(String id) {
		partnerId = id;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}
}
