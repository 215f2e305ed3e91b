/*
 * Shows AppLovin ads inside one shared RelativeLayout: a 320x50 banner, a 300x250 MREC and
 * full-screen interstitials. All of this runs through static methods that act on a single instance
 * and do nothing until initialize has run. Each banner size is either loaded straight into a new
 * view that is attached at once, or preloaded through the SDK ad service; in the second case
 * adReceived caches the result and a later show call renders it. Both sizes share that cached ad
 * in m_lastLoadedAd. The small banner schedules its own reload after each display through a
 * Handler, and any preload failure hands both sizes to AxHub backfill.
 */
package com.tallanor.advertising;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AxAppLovin implements AppLovinAdDisplayListener,AppLovinAdLoadListener {
	
	/**
	 * Set once by initialize and never reset here; the Runnable and every callback reach state
	 * through it rather than through this.
	 */
	private static AxAppLovin sInstance = null;
	private Context mContext = null;
	private Activity mActivity = null;
	RelativeLayout Layout = null;
	boolean m_attched300x250ToView = false;
	boolean m_attched300x50ToView = false;

	AppLovinAdView m_banner320x50 = null;
	AppLovinAdView m_banner300x250 = null;

	AppLovinAd m_lastLoadedAd = null;
	/**
	 * Seconds between small-banner reloads; adDisplayed multiplies it by 1000, so 30 gives a 30000
	 * ms delay.
	 */
	int m_refreshRate = 30;
	private Handler m_adHandler = null;
	/**
	 * Runs on the Handler's thread and asks whatever view m_banner320x50 holds at that moment for
	 * its next ad; the null check covers the field being empty when the post fires.
	 */
	private Runnable RefreshAd = new Runnable() {
		@Override
		public void run() {
		
			if(sInstance.m_banner320x50 != null) {
				sInstance.m_banner320x50.loadNextAd();
			}

		}
	};

	/**
	 * Later calls are ignored, so the first context, layout and activity stay in use and cannot be
	 * replaced from here.
	 */
	public static void initialize(Context context, RelativeLayout layout,Activity activity) {
		if (sInstance == null) {
			sInstance = new AxAppLovin(context,layout , activity);
		}

	}

	private AxAppLovin(Context context, RelativeLayout layout,Activity activity) {
		mContext = context;
		mActivity = activity;
		Layout = layout;
		m_attched300x250ToView = false;
		m_attched300x50ToView = false;

		m_banner320x50 = null;
		m_banner300x250 = null;

		m_lastLoadedAd = null;
		m_refreshRate = 30;
		// A Handler built this way binds to the calling thread's Looper, so initialize must run on
		// a thread that has one, normally the UI thread.
		m_adHandler = new Handler();

	}
	
	/**
	 * Maps place 1 to 9 onto a 3x3 grid read by columns: 1 to 3 are the left column, 4 to 6 the
	 * horizontal centre and 7 to 9 the right, each column going top, centre, bottom; for example 6
	 * gives centre-bottom. Any other value adds no rule and keeps only the size.
	 */
	private RelativeLayout.LayoutParams GetAlignment(int place, int width, int height) {
		// place = 1 topleft  
		// place = 2 centerleft  
		// and so on
		RelativeLayout.LayoutParams cAlign = new RelativeLayout.LayoutParams(width, height );
		cAlign.alignWithParent = true;
		
		switch (place) {
			
		case 1:
			// align left and top
			cAlign.addRule(RelativeLayout.ALIGN_LEFT);
			cAlign.addRule(RelativeLayout.ALIGN_TOP);
			break;

		case 2:
			cAlign.addRule(RelativeLayout.ALIGN_LEFT);
			cAlign.addRule(RelativeLayout.CENTER_VERTICAL);
			break;

		case 3:
			cAlign.addRule(RelativeLayout.ALIGN_LEFT);
			cAlign.addRule(RelativeLayout.ALIGN_BOTTOM);
			break;

		case 4:
			cAlign.addRule(RelativeLayout.CENTER_HORIZONTAL);
			cAlign.addRule(RelativeLayout.ALIGN_TOP);
			break;

		case 5:
			// centers the banner
			cAlign.addRule(RelativeLayout.CENTER_HORIZONTAL);
			cAlign.addRule(RelativeLayout.CENTER_VERTICAL);
			break;

		case 6:
			cAlign.addRule(RelativeLayout.CENTER_HORIZONTAL);
			cAlign.addRule(RelativeLayout.ALIGN_BOTTOM);
			break;

		case 7:
			cAlign.addRule(RelativeLayout.ALIGN_RIGHT);
			cAlign.addRule(RelativeLayout.ALIGN_TOP);
			break;

		case 8:
			cAlign.addRule(RelativeLayout.ALIGN_RIGHT);
			cAlign.addRule(RelativeLayout.CENTER_VERTICAL);
			break;

		case 9:
			cAlign.addRule(RelativeLayout.ALIGN_RIGHT);
			cAlign.addRule(RelativeLayout.ALIGN_BOTTOM);
			break;

		default:
			break;
		}
		

		return cAlign;
	}

	public static void request300x250(boolean showNow, int alignment) {

		if (sInstance != null) {
			float Density = sInstance.mContext.getResources().getDisplayMetrics().density;
			float sizeX = 300;
			float sizeY = 250;
			// Converts dp to pixels with truncation: at density 1.5 the MREC becomes 450x375 px.
			int width = (int) (sizeX * Density);
			int height = (int) (sizeY * Density);

			// Clearing first keeps at most one MREC view in the layout; it also drops the cached
			// ad, whatever its size.
			invalidateAll300x250();
			Log.d("AX", "APPLOVIN: Request 300x250");

			// The direct path attaches the view at once and lets it fetch its own ad; no display
			// listener is set on it, so the MREC never joins the refresh cycle.
			if (showNow) {

				AppLovinSdk sdk = AppLovinSdk.getInstance(sInstance.mActivity);
				sInstance.m_banner300x250 = new AppLovinAdView(sdk,
						AppLovinAdSize.MREC, sInstance.mActivity);
				sInstance.m_banner300x250.loadNextAd();

				sInstance.m_attched300x250ToView = true;

				sInstance.Layout.addView(sInstance.m_banner300x250,
						sInstance.GetAlignment(alignment, width, height));
			} else {
				// Preload only: the result arrives in adReceived or failedToReceiveAd, and
				// show300x250 must be called later to put it on screen.
				AppLovinSdk sdk = AppLovinSdk.getInstance(sInstance.mActivity);
				AppLovinAdService adService = sdk.getAdService();
				adService.loadNextAd(AppLovinAdSize.MREC, sInstance);
			}

		}

	}

	public static void show300x250(int alignment)

	{
		if (sInstance != null) {
			float Density = sInstance.mContext.getResources().getDisplayMetrics().density;
			float sizeX = 300;
			float sizeY = 250;
			int width = (int) (sizeX * Density);
			int height = (int) (sizeY * Density);

			// Three outcomes: with no view and no cached MREC ad it requests and shows a fresh
			// one; with a cached ad and nothing attached it renders that ad in a new view; if the
			// MREC is already attached it does nothing.
			if (sInstance.m_banner300x250 == null
					&& (sInstance.m_lastLoadedAd == null || sInstance.m_lastLoadedAd.getSize() != AppLovinAdSize.MREC)) {
				request300x250(true, alignment);
			} else if (sInstance.m_attched300x250ToView == false
					&& sInstance.m_lastLoadedAd != null) {

					AppLovinSdk sdk = AppLovinSdk
							.getInstance(sInstance.mActivity);
					sInstance.m_banner300x250 = new AppLovinAdView(sdk,
							AppLovinAdSize.MREC, sInstance.mActivity);
					sInstance.m_attched300x250ToView = true;
					sInstance.Layout.addView(sInstance.m_banner300x250,
							sInstance.GetAlignment(alignment, width, height));
					sInstance.m_banner300x250.renderAd(sInstance.m_lastLoadedAd);
				
			}

		}

	}

	/**
	 * Does nothing when no MREC view exists; otherwise removes the view only if it was attached,
	 * then drops both the view and the shared cached ad.
	 */
	public static void invalidateAll300x250() {
		if (sInstance != null) {
			if (sInstance.m_banner300x250 != null) {
				if (sInstance.m_attched300x250ToView) {
					sInstance.Layout.removeView(sInstance.m_banner300x250);
					sInstance.m_attched300x250ToView = false;
				}
				sInstance.m_banner300x250.invalidate();
				sInstance.m_banner300x250 = null;
				sInstance.m_lastLoadedAd = null;
			}

		}

	}

	public static void request300x50(boolean showNow, int alignment) {

		if (sInstance != null) {
			float Density = sInstance.mContext.getResources().getDisplayMetrics().density;
			float sizeX = 320;
			float sizeY = 50;
			int width = (int) (sizeX * Density);
			int height = (int) (sizeY * Density);

			// Same flow as the MREC request, but the view is 320x50 dp (480x75 px at density 1.5)
			// and uses the BANNER size.
			invalidateAll300x50();
			Log.d("AX", "APPLOVIN: Request 300x50");

			if (showNow) {

				AppLovinSdk sdk = AppLovinSdk.getInstance(sInstance.mActivity);
				sInstance.m_banner320x50 = new AppLovinAdView(sdk,
						AppLovinAdSize.BANNER, sInstance.mActivity);
				// Registering this instance is what starts the refresh loop: each display posts
				// RefreshAd, which loads the next ad into the same view.
				sInstance.m_banner320x50.setAdDisplayListener(sInstance);
				sInstance.m_banner320x50.loadNextAd();

				sInstance.m_attched300x50ToView = true;

				sInstance.Layout.addView(sInstance.m_banner320x50,
						sInstance.GetAlignment(alignment, width, height));
			} else {
				AppLovinSdk sdk = AppLovinSdk.getInstance(sInstance.mActivity);
				AppLovinAdService adService = sdk.getAdService();
				adService.loadNextAd(AppLovinAdSize.BANNER, sInstance);
			}

		}

	}

	public static void show300x50(int alignment)

	{
		if (sInstance != null) {
			float Density = sInstance.mContext.getResources().getDisplayMetrics().density;
			float sizeX = 320;
			float sizeY = 50;
			int width = (int) (sizeX * Density);
			int height = (int) (sizeY * Density);

			// Same three outcomes as show300x250, keyed on a cached BANNER-size ad.
			if (sInstance.m_banner320x50 == null
					&& (sInstance.m_lastLoadedAd == null || sInstance.m_lastLoadedAd.getSize() != AppLovinAdSize.BANNER)) {
				request300x50(true, alignment);
			} else if (sInstance.m_attched300x50ToView == false
					&& sInstance.m_lastLoadedAd != null) {

				AppLovinSdk sdk = AppLovinSdk.getInstance(sInstance.mActivity);
				sInstance.m_banner320x50 = new AppLovinAdView(sdk,
						AppLovinAdSize.BANNER, sInstance.mActivity);
				sInstance.m_attched300x50ToView = true;
				sInstance.Layout.addView(sInstance.m_banner320x50,
						sInstance.GetAlignment(alignment, width, height));
				sInstance.m_banner320x50.renderAd(sInstance.m_lastLoadedAd);

			}

		}

	}

	public static void invalidateAll300x50() {
		if (sInstance != null) {
			if (sInstance.m_banner320x50 != null) {

				// Cancels any pending reload first; otherwise RefreshAd would later load into a
				// replacement banner ahead of that banner's own schedule.
				sInstance.m_adHandler.removeCallbacks(sInstance.RefreshAd);
				if (sInstance.m_attched300x50ToView) {
					sInstance.Layout.removeView(sInstance.m_banner320x50);
					sInstance.m_attched300x50ToView = false;
				}
				sInstance.m_banner320x50.invalidate();
				// Unlike invalidateAll300x250, this leaves m_lastLoadedAd in place.
				sInstance.m_banner320x50 = null;

			}

		}

	}

	public static void requestFullscreen(boolean showNow) {

		if (sInstance != null) {
			// With showNow false nothing is preloaded or shown.
			if (showNow) {

				AppLovinInterstitialAd.show(sInstance.mActivity);
			}

		}
	}

	public static void showFullscreen()

	{
		if (sInstance != null) {

			AppLovinInterstitialAd.show(sInstance.mActivity);
		}

	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		Log.d("AX", "APPLOVIN AD Displayed");
		// Removing before posting keeps at most one reload queued, so repeated displays restart
		// the 30-second wait instead of stacking.
		if (sInstance.m_banner320x50 != null) {
			sInstance.m_adHandler.removeCallbacks(sInstance.RefreshAd);
			sInstance.m_adHandler.postDelayed(sInstance.RefreshAd,
					sInstance.m_refreshRate * 1000);

		}

	}

	@Override
	public void adHidden(AppLovinAd ad) {

	}

	@Override
	public void adReceived(AppLovinAd ad) {
		Log.d("AX", "APPLOVIN AD Recieved");
		// One slot serves both sizes: a later preload of either size overwrites an earlier one
		// that was never shown.
		sInstance.m_lastLoadedAd = ad;

	}

	@Override
	public void failedToReceiveAd(int errorCode) {

		// Failures arrive only from ad-service preloads, and no size is known here, so both sizes
		// are handed to backfill.
		AxHub.Backfill300x50();
		AxHub.Backfill300x250();
	}
}
