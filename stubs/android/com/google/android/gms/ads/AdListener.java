package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK (not served in a form that runs here): what an ad reports. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
