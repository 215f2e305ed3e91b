// Stand-in for AppLovin's ad service (the live service is a host): it serves a new ad
// while the device has a connected network, and answers a no-network error otherwise.
package com.applovin.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppLovinAdService {
	private static final int NO_NETWORK = -103;
	private Context mContext = null;

	AppLovinAdService(Context context) {
		mContext = context;
	}

	/**
	 * Answers the listener before returning, while AppLovin's service answers later, once its
	 * request completes.
	 */
	public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network != null && network.isConnected()) {
			listener.adReceived(new AppLovinAd(size));
		} else {
			listener.failedToReceiveAd(NO_NETWORK);
		}
	}
}
