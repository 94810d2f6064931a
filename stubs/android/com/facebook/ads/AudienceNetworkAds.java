package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Audience Network SDK's start: it only logs that it was initialised. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialized");
    }
}
