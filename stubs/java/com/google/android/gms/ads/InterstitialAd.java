// Stand-in for the ad library's InterstitialAd (not served here): it shows no ad; loading marks it
// loaded at once, and showing it ends as when the user closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the library's loadAd(AdRequest), this one takes no request and never fails.
     */
    public void loadAd() {
        loaded = true;
        listener.onAdLoaded();
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad, which must then be loaded again. */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}
