package com.facebook.ads;

/** Stand-in for the Audience Network SDK: why an ad failed to load. */
public class AdError {
}
