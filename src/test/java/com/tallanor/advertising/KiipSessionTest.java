/*
 * Checks that every Kiip session start sends the last known network location. It also checks that
 * a session still starts, without a location, when there is no fix.
 */
package com.tallanor.advertising;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

public class KiipSessionTest extends EngineHost {

	@Test
	public void eachSessionStartSendsTheKnownLocation() {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(48.5);
		here.setLongitude(2.25);
		ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
		// Set before start, because initializing AxHub already starts the first session, and the
		// expected log shows that session with the location.
		locations.simulateLocation(here);

		start();
		AxKiip.AxStop();
		AxKiip.AxStart();
		// initialize, AxStop and AxStart are expected to log start, end and start again, with each
		// start followed by the location.
		assertEquals("startSession\nsetUserLocation 48.5,2.25\nendSession\nstartSession\nsetUserLocation 48.5,2.25\n",
				log("Kiip"));

		ShadowLog.clear();
		// With no last fix, GetLocationObject returns null and only startSession is expected in
		// the log.
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		AxKiip.AxStart();
		assertEquals("startSession\n", log("Kiip"));
	}
}
