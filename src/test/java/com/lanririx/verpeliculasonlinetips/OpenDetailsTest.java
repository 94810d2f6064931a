/*
 * Follows clicks from the main screen into the detail screens. Each click yields the intent for
 * MovieDetails or CompanyDetails, and open() replays it through a Parcel to build the target
 * activity the way the system would. The checks cover the texts shown, the banner class chosen by
 * ADS_STATE and the trailer intent. They also check that a movie still opens when its interstitial
 * cannot load, and that actors, including a null image, survive parcelling.
 */
package com.lanririx.verpeliculasonlinetips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.lanririx.verpeliculasonlinetips.models.Actor;
import com.lanririx.verpeliculasonlinetips.models.Company;
import com.lanririx.verpeliculasonlinetips.models.Movie;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class OpenDetailsTest extends AppTestBase {

    /**
     * The first child of banner_container is the banner view AdsManager added; its class shows
     * which network was picked.
     */
    private static Object banner(Activity details) {
        return ((ViewGroup) details.findViewById(R.id.banner_container)).getChildAt(0);
    }

    @Test
    public void aCardOpensItsMovieAfterAnAudienceNetworkInterstitial() throws Exception {
        launchLoaded();
        // click returns the intent the card started, and open rebuilds it from a Parcel before
        // creating the screen.
        MovieDetails details = open(MovieDetails.class, click(activity, R.id.movie_cards_recycler, 0));
        assertEquals("The Quiet Harbor", text(details, R.id.movie_title));
        assertEquals("A lighthouse keeper finds a letter.", text(details, R.id.movie_synopsis));
        assertEquals("Ana Ruiz, Tom Hale", text(details, R.id.movie_actors));
        // The stock ads settings select Audience Network, so the banner is that SDK's AdView.
        assertTrue(banner(details) instanceof com.facebook.ads.AdView);

        details.findViewById(R.id.trailer_button).performClick();
        Intent trailer = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        // The trailer URI is the movie's youtube string, unchanged.
        assertEquals("https://www.youtube.com/watch?v=m1", trailer.getDataString());
    }

    @Test
    public void aSeriesOpensItsMovieAfterAMobileAdsInterstitial() throws Exception {
        // Only the network switch changes to 1; the ids in ads.json stay, so the Mobile Ads
        // interstitial loads.
        launchLoaded("ads.json", new JSONObject(read("ads.json")).put("admob", 1).toString());
        assertFalse(ShadowLog.getLogsForTag("MobileAds").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AudienceNetworkAds").isEmpty());
        Intent intent = click(activity, R.id.series_recycler, 0);
        // A default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(1, intent.getIntExtra(MainActivity.ADS_STATE, -1));
        MovieDetails details = open(MovieDetails.class, intent);
        assertEquals("Night Shift", text(details, R.id.movie_title));
        assertEquals("A hospital between midnight and dawn.", text(details, R.id.movie_synopsis));
        assertEquals("Eva Stern, Luis Mora", text(details, R.id.movie_actors));
        assertTrue(banner(details) instanceof com.google.android.gms.ads.AdView);
    }

    // Without ids in the ads settings none is saved and the interstitial fails to load: the movie
    // opens all the same, with the loading dialog closed.
    private void failedInterstitialOpens(int admob, int listId, int position, String title) throws Exception {
        launchLoaded("ads.json", "{\"admob\": " + admob + "}");
        Intent intent = click(activity, listId, position);
        // The intent must still carry the clicked movie, for example "Glass Road" at position 1 of
        // the recommended list.
        assertEquals(title, ((Movie) intent.getParcelableExtra(MainActivity.MOVIE_PARCELABLE)).title);
        // The loading dialog shown while the interstitial loads must be dismissed even after the
        // load fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedAudienceNetworkInterstitialStillOpensTheMovie() throws Exception {
        failedInterstitialOpens(0, R.id.recommended_movies_recycler, 1, "Glass Road");
    }

    @Test
    public void aFailedMobileAdsInterstitialOpensTheMovieAndClosesTheDialog() throws Exception {
        failedInterstitialOpens(1, R.id.movies_recycler, 1, "Deep Signal");
    }

    @Test
    public void aCompanyOpensItsScreenWhoseMoviesOpenTheirDetails() throws Exception {
        launchLoaded();
        Intent intent = click(activity, R.id.companies_recycler, 1);
        Company company = intent.getParcelableExtra(MainActivity.COMPANIES_PARCELABLE);
        // Both addresses keep their leading "//" in the parcel; CompanyDetails adds the scheme
        // only when it loads the image.
        assertEquals("//127.0.0.1:18080/img/silver-reel-logo.png", company.logo);
        assertEquals("//127.0.0.1:18080/img/silver-reel.png", company.image);

        CompanyDetails companyDetails = open(CompanyDetails.class, intent);
        assertEquals("Silver Reel Pictures", text(companyDetails, R.id.company_name));
        assertTrue(banner(companyDetails) instanceof com.facebook.ads.AdView);
        // Movie position 1, "Blue Hour", has no actors, so its actor line is empty.
        MovieDetails details = open(MovieDetails.class, click(companyDetails, R.id.company_movies_recycler, 1));
        assertEquals("Blue Hour", text(details, R.id.movie_title));
        assertEquals("", text(details, R.id.movie_actors));
    }

    @Test
    public void actorsAndTheirNullImagesArriveThroughTheIntent() {
        Actor[] actors = {new Actor("Ana Ruiz", "ana.jpg"), new Actor("Omar Field", null)};
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetails.class);
        // The Movie is built here without the server, so only parcelling and display are tested;
        // actors holds one image and one null.
        intent.putExtra(MainActivity.MOVIE_PARCELABLE, new Movie("m", "T", "1h", "2020", "Drama", "S", null, "m.jpg", "y", actors));
        MovieDetails details = open(MovieDetails.class, intent);
        assertEquals("Ana Ruiz, Omar Field", text(details, R.id.movie_actors));
        Movie arrived = details.getIntent().getParcelableExtra(MainActivity.MOVIE_PARCELABLE);
        assertEquals("ana.jpg", arrived.actors[0].image);
        // A null image written with writeString must come back as null, not as an empty string.
        assertNull(arrived.actors[1].image);
    }
}
