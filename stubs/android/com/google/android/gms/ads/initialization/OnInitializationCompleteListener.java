package com.google.android.gms.ads.initialization;

/** Stand-in for the Mobile Ads SDK: told when initialisation completes. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
