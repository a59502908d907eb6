// Stand-in for the ad library's banner view (not served here): an empty view; loading calls the
// listener's onAdLoaded() at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener = new AdListener();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The library's loadAd takes an AdRequest; this stub takes none.
     */
    public void loadAd() {
        listener.onAdLoaded();
    }
}
