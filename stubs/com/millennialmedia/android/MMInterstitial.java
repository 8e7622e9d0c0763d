// Stand-in for the Millennial Media ads SDK (an ad service, not served here): a full-screen ad that shows nothing.
package com.millennialmedia.android;

import android.app.Activity;

public class MMInterstitial implements MMAd {

	private RequestListener listener;

	public MMInterstitial(Activity activity) {
	}

	public void setMMRequest(MMRequest request) {
	}

	public void setApid(String apid) {
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	/** The request completes at once, so the caller's callback runs. */
	public void fetch() {
		if (listener != null) {
			listener.requestCompleted(this);
		}
	}

	public void display() {
	}
}
