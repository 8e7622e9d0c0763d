/*
 * Builds a banner ad view, picks the widest of three standard banner sizes that fits the screen,
 * and places the ad at the bottom center of a RelativeLayout. All state is in static fields shared
 * by every caller. createBannerView replaces adView, setAdSize sets placementWidth and
 * placementHeight, and addLayout reads all three. Callers must therefore use that order, and
 * addLayout before any createBannerView would dereference a null adView.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

/** AdUtil class consists of Ad initialization and setting size of AD.
 * This class is set as util class for creating and setting Ad view.
 * */

public class AdUtil {
	
	// IAB recommended banner sizes
	private static final int BANNER_AD_HEIGHT = 50; // 50dp
    private static final int BANNER_AD_WIDTH = 320; // 320dp
    private static final int IAB_LEADERBOARD_HEIGHT = 90; // 90dp
    private static final int IAB_LEADERBOARD_WIDTH = 728; // 728dp
    private static final int MED_BANNER_WIDTH = 480; // 480dp
    private static final int MED_BANNER_HEIGHT = 60; // 60dp
    
	/**
	 * Holds only the most recently created view; each activity's createBannerView call overwrites
	 * it.
	 */
	private static MMAdView adView;

	/**
	 * Kept in dp; addLayout converts them to pixels for the layout params.
	 */
	private static int placementHeight;
	private static int placementWidth;

	public static void createBannerView(Activity mActivity) {
		adView = new MMAdView(mActivity);
		adView.setApid("YOUR_BANNER_APID");
		MMRequest request = new MMRequest();
		adView.setMMRequest(request);
		adView.setId(MMSDK.getDefaultAdId());
	}

	public static void setAdSize(Activity mActivity) {

		
		placementWidth = BANNER_AD_WIDTH;
		placementHeight = BANNER_AD_HEIGHT;

		// Sizes are tried from widest to narrowest. A screen 800 dp wide gets 728x90, one 600 dp
		// wide gets 480x60, and one 360 dp wide keeps the 320x50 default.
		if (canFit(IAB_LEADERBOARD_WIDTH, mActivity)) {
			placementWidth = IAB_LEADERBOARD_WIDTH;
			placementHeight = IAB_LEADERBOARD_HEIGHT;
		}
		else if (canFit(MED_BANNER_WIDTH, mActivity)) {
			placementWidth = MED_BANNER_WIDTH;
			placementHeight = MED_BANNER_HEIGHT;
		}
	}


	/**
	 * Converts the dp width to pixels with the screen density and compares it to the screen width
	 * in pixels. For example, 480 dp at density 2.0 is 960 px, so it fits on a 1080 px screen. The
	 * int cast drops any fraction.
	 */
	protected static boolean canFit(int adWidth, Activity mActivity) {
		int adWidthPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, adWidth, mActivity.getResources()
						.getDisplayMetrics());
		DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
		return metrics.widthPixels >= adWidthPx;
	}

	public static void addLayout(Activity mActivity, RelativeLayout rlayout) {

		// The ad view itself receives dp values, while the layout params below receive the
		// converted pixel sizes.
		adView.setWidth(placementWidth);
		adView.setHeight(placementHeight);

		int widthPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, placementWidth, mActivity.getResources()
				.getDisplayMetrics());
		int heightPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, placementHeight, mActivity.getResources()
				.getDisplayMetrics());

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPx,
				heightPx);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adView.setLayoutParams(layoutParams);

		rlayout.addView(adView);
		// The ad is requested only after the view is attached to the layout.
		adView.getAd();

	}

}
