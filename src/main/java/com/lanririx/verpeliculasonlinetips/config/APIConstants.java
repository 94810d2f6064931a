/*
 * Holds the account values and entry IDs used to fetch content, a shared-preferences name, and a
 * set of ad-related identifiers. All are static final String fields set from literals, so they are
 * compile-time constants copied into each class that uses them; after a value changes, those
 * classes must be recompiled too.
 */
package com.lanririx.verpeliculasonlinetips.config;

public class APIConstants {
    //CONTENTFUL
    public static final String ACCESS_TOKEN = "YOUR_CONTENTFUL_ACCESS_TOKEN"; // CHANGE !!!

    public static final String MOVIES_ENTRY = "4PfQ7G6uGJJEuuE3rnOpjK"; // CHANGE !!!
    public static final String MOVIES_CARD_ENTRY = "1ohiJsM6Gw4wlCumsyhLXU"; // CHANGE !!!
    public static final String SERIES_ENTRY = "5k1tg0ZFvwUuupCmDpaq6V"; // CHANGE !!!
    public static final String RECOMMENDED_MOVIES_ENTRY = "7pLOPcW5SZK6yYccShiNAe"; // CHANGE !!!

    public static final String SPACE = "YOUR_CONTENTFUL_SPACE_ID"; // CHANGE !!!

    //SHARED PREFERENCES
    public static final String ADS_PREFS = "ADS_PREFS";
    // ADS
    public static final String ADMOB_BANNER_ID = "admob_banner_id";
    public static final String ADMOB_RECTANGLE_BANNER_ID = "admob_rectangle_banner_id";
    public static final String ADMOB_INTERSTITIAL_ID = "admob_interstitial_id";
    public static final String FACEBOOK_NATIVE_ID = "fb_placement_native_id";
    public static final String FACEBOOK_BANNER_ID = "fb_placement_id";
    public static final String FACEBOOK_INTERSTITIAL_ID =  "fb_placement_interstitial_id";
}
