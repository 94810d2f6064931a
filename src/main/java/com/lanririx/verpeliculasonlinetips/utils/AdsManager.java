/*
 * Fetches ad settings and shows banners. getAdsState sends one uncached GET, to the address in the
 * ads_manager string resource, on its own Volley queue. It reports the network choice and six ad
 * unit ids through an AdsCallback. showBanner reads a stored banner id from ADS_PREFS and adds a
 * banner from the chosen network to a container.
 */
package com.lanririx.verpeliculasonlinetips.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanririx.verpeliculasonlinetips.R;
import com.lanririx.verpeliculasonlinetips.config.APIConstants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AdsManager {
    private Context context;
    public AdsManager(Context context){
        this.context = context;
    }
    /**
     * A network error shows a toast and calls neither callback method; a JSON error is only
     * printed.
     */
    public void getAdsState(final AdsCallback callback) {

        RequestQueue queue = Volley.newRequestQueue(context);
        // Stopped once its request has finished, so its dispatcher threads end with it.
        queue.addRequestFinishedListener(request -> queue.stop());
        // The settings address comes from a string resource, not from APIConstants.
        String url = context.getResources().getString(R.string.ads_manager);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, response -> {

                    if (response != null) {
                        try {
                            // onSuccess fires before any id is read, so a response missing, say,
                            // admob_banner_id still delivers the admob value but never calls
                            // onAdsIdsSuccess.
                            callback.onSuccess(response.getInt("admob"));
                            // Keys in the map repeat the response's own key names.
                            Map<String,String> adIds = new HashMap<>();

                            adIds.put("fb_placement_id", response.getString("fb_placement_id"));
                            adIds.put("fb_placement_interstitial_id",response.getString("fb_placement_interstitial_id"));
                            adIds.put("admob_banner_id",response.getString("admob_banner_id"));
                            adIds.put("admob_rectangle_banner_id", response.getString("admob_rectangle_banner_id"));
                            adIds.put("admob_interstitial_id", response.getString("admob_interstitial_id"));
                            adIds.put("fb_placement_native_id",response.getString("fb_placement_native_id"));

                            callback.onAdsIdsSuccess(adIds);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }



                }, error -> Toast.makeText(context, "Error Loading data.", Toast.LENGTH_SHORT).show());

        // No cache, so every call reads the current settings.
        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * Adds the details screens' banner to container, on the network that adsState picks as in
     * MainActivity.startActivity, with its banner id from ADS_PREFS.
     */
    public void showBanner(ViewGroup container, int adsState) {
        SharedPreferences sharedPref = context.getSharedPreferences(APIConstants.ADS_PREFS, Context.MODE_PRIVATE);
        // 0 selects the Facebook banner; any other value, for example 1 or -1, selects AdMob.
        if (adsState == 0) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
                    sharedPref.getString(APIConstants.FACEBOOK_BANNER_ID, ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            container.addView(adView);
            adView.loadAd();
        } else {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(sharedPref.getString(APIConstants.ADMOB_BANNER_ID, ""));
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
