// Stand-in for the Millennial Media ads SDK (an ad service, not served here): told when an ad request ends.
package com.millennialmedia.android;

public interface RequestListener {

	void requestCompleted(MMAd mmAd);

	/** Does nothing; callers override what they need. */
	class RequestListenerImpl implements RequestListener {
		@Override
		public void requestCompleted(MMAd mmAd) {
		}
	}
}
