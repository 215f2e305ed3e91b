// Stand-in for the Kiip SDK (a rewards service, which is a host): each request goes to the
// log under tag Kiip, and the service's pushes arrive as the broadcasts me.kiip.api.SWARM
// (extra id) and me.kiip.api.CONTENT (extras name, quantity, transactionId, signature).
package me.kiip.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.util.Log;

public class Kiip {

	public interface RequestListener {
		void onFinished(Kiip kiip, Object response);

		void onError(Kiip kiip, KiipException e);
	}

	public interface SwarmListener {
		void onSwarm(String id);
	}

	public interface ContentListener {
		void onReceiveContent(String name, int quantity, String transactionId, String signature);
	}

	private static Kiip sInstance = null;
	private SwarmListener mSwarmListener = null;
	private ContentListener mContentListener = null;

	private BroadcastReceiver mPushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent push) {
			if ("me.kiip.api.SWARM".equals(push.getAction())) {
				if (mSwarmListener != null) {
					mSwarmListener.onSwarm(push.getStringExtra("id"));
				}
			} else if (mContentListener != null) {
				mContentListener.onReceiveContent(push.getStringExtra("name"), push.getIntExtra("quantity", 0),
						push.getStringExtra("transactionId"), push.getStringExtra("signature"));
			}
		}
	};

	/**
	 * appKey and appSecret are ignored here, while the Kiip SDK uses them to identify the app to
	 * its service.
	 */
	public static void init(Context context, String appKey, String appSecret) {
		sInstance = new Kiip();
		IntentFilter pushes = new IntentFilter("me.kiip.api.SWARM");
		pushes.addAction("me.kiip.api.CONTENT");
		context.registerReceiver(sInstance.mPushReceiver, pushes, Context.RECEIVER_EXPORTED);
	}

	public static Kiip getInstance() {
		return sInstance;
	}

	public void setSwarmListener(SwarmListener listener) {
		mSwarmListener = listener;
	}

	public void setContentListener(ContentListener listener) {
		mContentListener = listener;
	}

	public void startSession(Activity activity, RequestListener listener) {
		send("startSession", listener);
	}

	public void endSession(Activity activity, RequestListener listener) {
		send("endSession", listener);
	}

	public void saveLeaderboard(String leaderboardId, int score, RequestListener listener) {
		send("saveLeaderboard " + leaderboardId + " " + score, listener);
	}

	public void unlockAchievement(String achievementId, RequestListener listener) {
		send("unlockAchievement " + achievementId, listener);
	}

	public void setUserLocation(Location location, RequestListener listener) {
		send("setUserLocation " + location.getLatitude() + "," + location.getLongitude(), listener);
	}

	/**
	 * Only logs and reports success at once, and never calls onError, while the Kiip SDK sends
	 * each request to its service and answers later.
	 */
	private void send(String request, RequestListener listener) {
		Log.d("Kiip", request);
		if (listener != null) {
			listener.onFinished(this, request);
		}
	}
}
