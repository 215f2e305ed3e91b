/*
 * Wraps the Kiip SDK behind static calls that do nothing until initialize has built the single
 * instance. Construction initializes Kiip, registers this object for swarm and content callbacks
 * and opens a session; AxStart and AxStop reopen and close that session. Game events go out as
 * leaderboard scores and achievements, and Kiip callbacks come back as script commands posted
 * through AXJNILib.
 */
package com.tallanor.advertising;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.tallanor.axcore.AXJNILib;

import me.kiip.api.Kiip;
import me.kiip.api.KiipException;

public class AxKiip implements Kiip.RequestListener, Kiip.SwarmListener, Kiip.ContentListener {
	String kiip_app_key = "YOUR_KIIP_APP_KEY";
	String kiip_app_secret = "YOUR_KIIP_APP_SECRET";

	private static AxKiip sInstance = null;
	private Context mContext = null;
	private Activity mActivity = null;
	RelativeLayout Layout = null;

	public static void initialize(Context context, RelativeLayout layout,Activity activity) {
		if (sInstance == null) {
			sInstance = new AxKiip(context,layout , activity);
		}

	}

	private AxKiip(Context context, RelativeLayout layout,Activity activity) {
		mContext = context;
		mActivity = activity;
		Layout = layout;
		Kiip.init(mContext, kiip_app_key, kiip_app_secret);
		Kiip.getInstance().setSwarmListener(this);
		Kiip.getInstance().setContentListener(this);
		// Passing this as the request listener routes the session result to onFinished or onError.
		Kiip.getInstance().startSession(mActivity, this);

	}
	
	public static void AxStart(){
		if (sInstance != null) {
	        Kiip.getInstance().startSession(sInstance.mActivity, sInstance);
		}
	}
	
	public static void AxStop(){
		if (sInstance != null) {
	        // No listener is given, so ending a session produces no callback here.
	        Kiip.getInstance().endSession(sInstance.mActivity, null);
		}
	}
	
	public static void LeaderboardEvent(String leaderBoardUid, int amount){
		if (sInstance != null) {
			try {
				// Ids must have 1 to 99 characters and others are dropped silently; a null id
				// throws on length() and is caught and logged below.
				if((leaderBoardUid.length() > 0) && (leaderBoardUid.length() < 100)){
					Kiip.getInstance().saveLeaderboard(leaderBoardUid, amount, null);
				}
			} catch (NullPointerException e) {
				Log.e("AX","LeaderboardEvent cant find:" + leaderBoardUid);
			} catch (java.lang.OutOfMemoryError e) {
				Log.e("AX","LeaderboardEvent memory error:" + leaderBoardUid);
			}
		}
	}
	
	public static void AchievementEvent(String AchivementUid){
		if (sInstance != null) {
			try {
				if((AchivementUid.length() > 0) && (AchivementUid.length() < 100)){

					Kiip.getInstance().unlockAchievement(AchivementUid, null);
				}
			} catch (NullPointerException e) {
				Log.e("AX","unlockAchievement cant find:" + AchivementUid);
			} catch (java.lang.OutOfMemoryError e) {
				Log.e("AX","unlockAchievement memory error:" + AchivementUid);
			}
			
		}
	}
	
	@Override
	public void onError(Kiip kiip, KiipException e) {
		Log.e("AX","Kiip onError");
	}

	@Override
	public void onFinished(Kiip kiip, Object obj) {
		if (AxHub.GetLocationObject() != null) {
			// Once a session request finishes, the location from AxHub, if there is one, is sent
			// to Kiip.
			Kiip.getInstance().setUserLocation(AxHub.GetLocationObject(), null);
		}
	}

	@Override
	public void onSwarm(String data) {
		// The data string is inserted unchanged as the macro's third argument.
		AXJNILib.postAxScript("RunMacro(TournamentEvent,1,"+data+")");
	}

	@Override
	public void onReceiveContent(String name, int quantity, String transactionId, String signature) {
		Log.d("AX","onReceiveContent called kiip:"+ quantity);
        // The reward quantity becomes the macro's last argument; name, transactionId and signature
        // are not used.
        AXJNILib.postAxScript("RunMacro(EARNEDCURRENCYPIPE2,759,"+ quantity+")");

	}
}
