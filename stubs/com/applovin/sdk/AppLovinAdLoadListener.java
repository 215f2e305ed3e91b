// Stand-in for AppLovin's SDK (an ad service): told whether an ad load was served.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
