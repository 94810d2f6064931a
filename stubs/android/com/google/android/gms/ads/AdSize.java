package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads SDK: the banner sizes that the app asks for. */
public enum AdSize {
    BANNER
}
