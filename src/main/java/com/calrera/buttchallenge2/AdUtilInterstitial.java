package com.calrera.buttchallenge2;

import android.app.Activity;

import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;

/** AdUtilInterstitial class consists of Ad Initialization.
 * This class is set as util class for creating and setting interstitial Ad view.
 * */

public class AdUtilInterstitial {

	private static AdUtilInterstitial instance = null;
	private static MMInterstitial interstitial = null;

	public static MMInterstitial getInterstitial() {
		return interstitial;
	}

	protected AdUtilInterstitial() {
		//Do nothing
	}

	/**
	 * Created lazily on the first call; the null check is not synchronized.
	 */
	public static AdUtilInterstitial getInstance() {
		if (instance == null) {
			instance = new AdUtilInterstitial();
		}
		return instance;
	}

	/**
	 * Each call replaces the shared interstitial and starts a new fetch. getInterstitial returns
	 * null until this has run once.
	 */
	public static void initialize(Activity mActivity) {

		interstitial = new MMInterstitial(mActivity);
		MMRequest request = new MMRequest();
		interstitial.setMMRequest(request);
		interstitial.setApid("YOUR_INTERSTITIAL_APID");
		interstitial.fetch();

	}

}
