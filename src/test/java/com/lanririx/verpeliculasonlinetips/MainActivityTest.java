/*
 * Checks the main screen's start-up against a local data server. It covers the toolbar, drawer and
 * loading dialog at launch, how the ads settings pick a network and fill the ads preferences, and
 * how the five lists and their labels fill. It also checks that each request queue's dispatcher
 * threads end, and what shows when requests fail, a logo asset is missing or a movie entry lacks a
 * field. Most tests use launchLoaded, which waits for every list adapter and an ads log; the
 * others call launch alone to look at the screen right after setup or without a server.
 */
package com.lanririx.verpeliculasonlinetips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.NetworkDispatcher;
import com.lanririx.verpeliculasonlinetips.config.APIConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;
import java.util.Set;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithToolbarDrawerAndLoadingDialog() throws Exception {
        // No server is started, so only what setup creates right away is checked, including the
        // OneSignal start log.
        launch();
        assertTrue(activity.getSupportActionBar() != null);
        assertTrue(activity.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowLog.getLogsForTag("OneSignal").isEmpty());
    }

    @Test
    public void adsSettingsPickTheNetworkSaveTheIdsAndCloseTheDialog() throws Exception {
        launchLoaded();
        // The stock ads.json selects Audience Network, so the Mobile Ads log stays empty.
        assertFalse(ShadowLog.getLogsForTag("AudienceNetworkAds").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        JSONObject ads = new JSONObject(read("ads.json"));
        // "admob" selects the network and is removed before the comparison, so each remaining key
        // must be saved under the same name with the same string; the preferences hold six entries
        // in all.
        ads.remove("admob");
        SharedPreferences prefs = activity.getSharedPreferences(APIConstants.ADS_PREFS, Context.MODE_PRIVATE);
        assertEquals(6, prefs.getAll().size());
        for (Iterator<String> ids = ads.keys(); ids.hasNext(); ) {
            String id = ids.next();
            assertEquals(ads.getString(id), prefs.getString(id, null));
        }
        // The loading dialog must already be closed once the ads settings are handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsFillFromTheServerAndShowTheirLabels() throws Exception {
        launchLoaded();
        // Of the six entries only the two companies have a logo.
        int[] sizes = {2, 2, 2, 2, 2};
        for (int i = 0; i < LISTS.length; i++) {
            assertEquals(sizes[i], list(LISTS[i]).getAdapter().getItemCount());
        }
        for (int label : new int[]{R.id.recommended_label, R.id.movies_label, R.id.series_label}) {
            assertEquals(View.VISIBLE, activity.findViewById(label).getVisibility());
        }
    }

    @Test
    public void eachRequestsQueueStopsOnceItsRequestHasFinished() throws Exception {
        // Taking a snapshot first limits the check to dispatcher threads started by this launch;
        // join waits up to one second for each to end.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        launchLoaded();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher && !before.contains(thread)) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void aCompanyWhoseLogoAssetIsMissingShowsWithoutItsLogo() throws Exception {
        String silverReel = "entries/silverReelPictures.json";
        // The company's logo now points at an asset id the server lacks.
        launchLoaded(silverReel, read(silverReel).replace("\"silverReelLogo\"", "\"noSuchAsset\""));
        // getChildCount counts laid-out rows, so both companies must actually be bound and shown,
        // not just counted by the adapter.
        assertEquals(2, list(R.id.companies_recycler).getChildCount());
    }

    @Test
    public void everyFailedRequestShowsErrorLoadingData() throws Exception {
        // With no server running every request fails.
        launch();
        // The ads settings and the five lists.
        idleUntil(() -> ShadowToast.shownToastCount() == 6);
        assertEquals("Error Loading data.", ShadowToast.getTextOfLatestToast());
        // The series label stays hidden when its list cannot load.
        assertEquals(View.GONE, activity.findViewById(R.id.series_label).getVisibility());
    }

    @Test
    public void aBadMovieShowsErrorParsingJsonAndKeepsTheOnesBeforeIt() throws Exception {
        String cards = "entries/" + APIConstants.MOVIES_CARD_ENTRY + ".json";
        JSONObject fields = new JSONObject(read(cards));
        // Removing "title" from the second movie makes parsing fail at index 1; the movie at index
        // 0 is kept, so the adapter holds one item.
        fields.getJSONObject("movies").getJSONArray("movies_list").getJSONObject(1).remove("title");
        launchLoaded(cards, fields.toString());
        assertEquals(1, list(R.id.movie_cards_recycler).getAdapter().getItemCount());
        assertTrue(ShadowToast.showedToast("Error parsing JSON."));
    }
}
