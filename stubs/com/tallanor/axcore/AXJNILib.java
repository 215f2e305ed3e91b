// Stand-in for the engine's native bridge (the engine is a host): each script it is handed goes to the log under tag AXJNILib.
package com.tallanor.axcore;

import android.util.Log;

public class AXJNILib {

	public static void postAxScript(String script) {
		Log.d("AXJNILib", script);
	}
}
