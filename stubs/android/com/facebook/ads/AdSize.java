package com.facebook.ads;

/** Stand-in for the Audience Network SDK: the banner sizes that the app asks for. */
public enum AdSize {
    BANNER_HEIGHT_50
}
