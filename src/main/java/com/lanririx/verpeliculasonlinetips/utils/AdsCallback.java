/*
 * Receives the ad settings that AdsManager.getAdsState loads, in two steps.
 */
package com.lanririx.verpeliculasonlinetips.utils;

import java.util.Map;

public interface AdsCallback {
    void onSuccess(int ads);
    void onAdsIdsSuccess(Map<String, String> adIds);
}
