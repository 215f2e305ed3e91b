// Stand-in for AppLovin's SDK (an ad service): one ad that the ad service served.
package com.applovin.sdk;

public class AppLovinAd {
	private AppLovinAdSize mSize = null;

	AppLovinAd(AppLovinAdSize size) {
		mSize = size;
	}

	public AppLovinAdSize getSize() {
		return mSize;
	}
}
