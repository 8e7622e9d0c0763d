// Stand-in for the Millennial Media ads SDK (an ad service, not served here): a banner view that shows no ad.
package com.millennialmedia.android;

import android.app.Activity;
import android.view.View;

public class MMAdView extends View implements MMAd {

	public MMAdView(Activity activity) {
		super(activity);
	}

	public void setApid(String apid) {
	}

	public void setMMRequest(MMRequest request) {
	}

	/** Banner width in dp; the layout params give the view its size. */
	public void setWidth(int width) {
	}

	public void setHeight(int height) {
	}

	public void getAd() {
	}
}
