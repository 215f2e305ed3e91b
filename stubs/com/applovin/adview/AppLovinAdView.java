// Stand-in for AppLovin's banner view (an ad service): it loads through the ad service
// and shows each ad it gets as a plain blue placeholder.
package com.applovin.adview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends View {
	private AppLovinSdk mSdk = null;
	private AppLovinAdSize mSize = null;
	private AppLovinAdDisplayListener mDisplayListener = null;

	public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Activity activity) {
		super(activity);
		mSdk = sdk;
		mSize = size;
	}

	public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
		mDisplayListener = listener;
	}

	public void loadNextAd() {
		mSdk.getAdService().loadNextAd(mSize, new AppLovinAdLoadListener() {
			@Override
			public void adReceived(AppLovinAd ad) {
				renderAd(ad);
			}

			@Override
			public void failedToReceiveAd(int errorCode) {
			}
		});
	}

	public void renderAd(AppLovinAd ad) {
		setBackgroundColor(Color.rgb(30, 90, 200));
		if (mDisplayListener != null) {
			mDisplayListener.adDisplayed(ad);
		}
	}
}
