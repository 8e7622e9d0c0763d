// Stand-in for the Millennial Media ads SDK (an ad service, not served here): the targeting of an ad request.
package com.millennialmedia.android;

public class MMRequest {
}
