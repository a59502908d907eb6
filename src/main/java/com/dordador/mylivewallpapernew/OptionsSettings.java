/*
 * Settings screen that stores its values under StartActivity.prefsName and hands its two entries
 * to their click listeners. It loads an interstitial ad at once and adds a banner ad as the list's
 * footer.
 */
package com.dordador.mylivewallpapernew;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The wallpaper's settings screen: the heart photo and the background photo.
 */
public class OptionsSettings extends PreferenceActivity {
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before addPreferencesFromResource so that the entries bind to the named
        // preferences, not the default ones.
        getPreferenceManager().setSharedPreferencesName(StartActivity.prefsName);
        addPreferencesFromResource(R.xml.settings);
        findPreference("heartPhoto").setOnPreferenceClickListener(new ChoosePhotoPreferenceListener(this));
        findPreference("backgroundPhoto").setOnPreferenceClickListener(new WallpaperPhotoPreferenceListener(this));
        this.interstitial = new InterstitialAd(this);
        // The listener goes on before the first load so that its onAdLoaded is not missed.
        this.interstitial.setAdListener(new OptionsAdListener(this));
        requestInterstitialAd();
        AdView banner = new AdView(this, null);
        banner.setAdListener(new OptionsAdDismissListener(this));
        banner.loadAd();
        getListView().addFooterView(banner);
    }

    void requestInterstitialAd() {
        this.interstitial.loadAd();
    }
}
