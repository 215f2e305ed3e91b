// Stand-in for AppLovin's full-screen ad (an ad service): it loads through the ad service
// and shows the ad as a full-screen dialog holding a plain orange placeholder.
package com.applovin.adview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {

	public static void show(final Activity activity) {
		AppLovinSdk.getInstance(activity).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
			@Override
			public void adReceived(AppLovinAd ad) {
				View placeholder = new View(activity);
				placeholder.setBackgroundColor(Color.rgb(230, 120, 20));
				Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				dialog.setContentView(placeholder);
				dialog.show();
			}

			@Override
			public void failedToReceiveAd(int errorCode) {
			}
		});
	}
}
