// Stand-in for AppLovin's SDK (an ad service): the SDK's one instance and its ad service.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private static AppLovinSdk sInstance = null;
	private AppLovinAdService mAdService = null;

	private AppLovinSdk(Context context) {
		mAdService = new AppLovinAdService(context);
	}

	public static AppLovinSdk getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AppLovinSdk(context.getApplicationContext());
		}
		return sInstance;
	}

	public AppLovinAdService getAdService() {
		return mAdService;
	}
}
