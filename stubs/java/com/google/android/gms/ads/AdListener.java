// Stand-in for the ad library's AdListener (not served here): the two callbacks that the app overrides.
package com.google.android.gms.ads;

public class AdListener {
    /** An ad has loaded. */
    public void onAdLoaded() {
    }

    /** The user has closed the ad. */
    public void onAdClosed() {
    }
}
