package com.facebook.ads;

/** Stand-in for the Audience Network SDK (not served in a form that runs here): an ad. */
public interface Ad {
}
