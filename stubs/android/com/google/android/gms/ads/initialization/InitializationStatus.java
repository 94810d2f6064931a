package com.google.android.gms.ads.initialization;

/** Stand-in for the Mobile Ads SDK: the state handed on when initialisation completes. */
public class InitializationStatus {
}
