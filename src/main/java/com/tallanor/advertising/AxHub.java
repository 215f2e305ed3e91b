/*
 * Entry point the engine calls. initialize hands the context, layout and activity to AxAppLovin,
 * AxKiip and AxStartApp, and keeps the context. The Backfill methods post RunMacro scripts to the
 * engine through AXJNILib. GetLocationObject reads the last network fix through the kept context,
 * so initialize must run first.
 */
package com.tallanor.advertising;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.widget.RelativeLayout;

import com.tallanor.axcore.AXJNILib;

public class AxHub {

	private static Context sContext = null;

	public static void initialize(Context context, RelativeLayout layout, Activity activity) {
		sContext = context;
		AxAppLovin.initialize(context, layout, activity);
		AxKiip.initialize(context, layout, activity);
		AxStartApp.initialize(context);
	}

	public static void Backfill300x50() {
		Log.d("AX", "HUB: Backfill 300x50");
		AXJNILib.postAxScript("RunMacro(Backfill300x50)");
	}

	public static void Backfill300x250() {
		Log.d("AX", "HUB: Backfill 300x250");
		AXJNILib.postAxScript("RunMacro(Backfill300x250)");
	}

	public static Location GetLocationObject() {
		// Throws NullPointerException if initialize has not run yet, since sContext is still null.
		LocationManager locationManager = (LocationManager) sContext.getSystemService(Context.LOCATION_SERVICE);
		// Gives null when the network provider has no last fix, so callers must check the result.
		return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
