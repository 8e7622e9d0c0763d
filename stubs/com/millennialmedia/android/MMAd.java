// Stand-in for the Millennial Media ads SDK (an ad service, not served here): an ad that was requested.
package com.millennialmedia.android;

public interface MMAd {
}
