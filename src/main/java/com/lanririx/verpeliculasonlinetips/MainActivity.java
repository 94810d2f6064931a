/*
 * Builds the home screen of a movie-browsing app: five horizontal lists that APIHelper fills
 * asynchronously, a navigation drawer with rate, share, privacy-policy and exit actions, and an
 * interstitial ad shown before each detail screen opens. onCreate shows a blocking progress
 * dialog, asks AdsManager for an ads mode and for ad unit ids, stores the ids in
 * SharedPreferences, and dismisses the dialog once both replies have arrived. Clicks from the
 * three adapter listener interfaces all go through the private startActivity overload. That
 * overload reads the stored ids, loads an Audience Network or AdMob interstitial depending on the
 * ads mode, and opens MovieDetails or CompanyDetails after the ad closes or fails.
 */
package com.lanririx.verpeliculasonlinetips;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.lanririx.verpeliculasonlinetips.adapters.CompaniesAdapter;
import com.lanririx.verpeliculasonlinetips.adapters.MoviesAdapter;
import com.lanririx.verpeliculasonlinetips.adapters.MoviesCardAdapter;
import com.lanririx.verpeliculasonlinetips.config.APIConstants;
import com.lanririx.verpeliculasonlinetips.models.Company;
import com.lanririx.verpeliculasonlinetips.models.Movie;
import com.lanririx.verpeliculasonlinetips.utils.APIHelper;
import com.lanririx.verpeliculasonlinetips.utils.AdsCallback;
import com.lanririx.verpeliculasonlinetips.utils.AdsManager;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements MoviesCardAdapter.OnCardItemClickListener, CompaniesAdapter.OnCompanyItemClickListener, MoviesAdapter.OnMovieItemClickListener {

    /**
     * Last star value picked in the rating dialog. It is a field that starts at 0 and is only
     * updated by the bar's change listener, so pressing OK without touching the bar reuses the
     * value from an earlier opening, or 0 the first time.
     */
    private float ratingValue;
    /**
     * Backing list for the card carousel. It is replaced when getMoviesCard answers and is read by
     * position in the ad callbacks for source 1, so it starts as an empty list rather than null.
     */
    private List<Movie> moviesCardList = new ArrayList<>();
    private List<Movie> recommendedMoviesList = new ArrayList<>();
    private List<Movie> moviesList = new ArrayList<>();
    private List<Movie> seriesList = new ArrayList<>();

    /**
     * Backing list for the companies row, replaced by getCompanies and indexed by position for
     * source 2 clicks.
     */
    private List<Company> companiesList = new ArrayList<>();

    private RecyclerView moviesCardRecycler;
    private RecyclerView.Adapter moviesCardAdapter;

    private RecyclerView recommendedMoviesRecycler;
    private RecyclerView.Adapter recommendedMoviesAdapter;

    private RecyclerView moviesRecycler;
    private RecyclerView.Adapter moviesAdapter;

    private RecyclerView seriesRecycler;
    private RecyclerView.Adapter seriesAdapter;

    private RecyclerView companiesRecycler;
    private RecyclerView.Adapter companiesAdapter;

    DrawerLayout drawerLayout;
    ActionBarDrawerToggle toggle;

    public static final String MOVIE_PARCELABLE = "MOVIE_PARCELABLE";
    public static final String COMPANIES_PARCELABLE = "COMPANIES_PARCELABLE";
    public static final String ADS_STATE = "ADS_STATE";
    public static String TAG = "MainActivity";
    /**
     * One progress dialog, created in onCreate and reused: every click shows it again, and the ad
     * callbacks dismiss it.
     */
    private ProgressDialog dialog;
    /**
     * Ads mode delivered by AdsManager. It stays 0 until that reply arrives. startActivity takes
     * the Audience Network branch for 0 and the AdMob branch for any other value.
     */
    private int adsState ;
    /**
     * Audience Network interstitial for the current click; each click in mode 0 replaces it with a
     * new instance.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial for the current click; each click in a nonzero mode replaces it.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky immersive mode hides the status and navigation bars, and the layout flags let
        // content draw behind them so the layout does not jump when the bars reappear.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // An empty title leaves the toolbar free of text while it still acts as the action bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Compares the running package name with a fixed name built from concatenated pieces and
        // throws at startup if they differ, so the activity only runs under that application id.
        if (!getPackageName().equals("com.guiadevd" + "ieoder.verpelicul" + "asonlinetips")) {
            throw new RuntimeException("This is a crash");
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the action bar home button. syncState makes the icon match
        // the drawer's current state, and onOptionsItemSelected forwards taps to the toggle.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.navigation_view);
        // Shows the home button that the drawer toggle turns into its open and close icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupDrawerContent(navigationView);

        // Starts OneSignal push handling. Notifications that arrive while the app is in front are
        // shown as regular system notifications, and the device is unsubscribed when the user
        // disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Each of the five recyclers gets its own horizontal LinearLayoutManager, because a layout
        // manager can be attached to only one RecyclerView. setHasFixedSize tells the view that
        // changes to its items do not resize the recycler itself.
        LinearLayoutManager managerHorizontalCard = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        moviesCardRecycler = findViewById(R.id.movie_cards_recycler);
        moviesCardRecycler.setHasFixedSize(true);
        moviesCardRecycler.setLayoutManager(managerHorizontalCard);

        LinearLayoutManager managerHorizontalCompanies = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        companiesRecycler = findViewById(R.id.companies_recycler);
        companiesRecycler.setHasFixedSize(true);
        companiesRecycler.setLayoutManager(managerHorizontalCompanies);

        LinearLayoutManager managerHorizontalRecommendedMovies = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recommendedMoviesRecycler = findViewById(R.id.recommended_movies_recycler);
        recommendedMoviesRecycler.setHasFixedSize(true);
        recommendedMoviesRecycler.setLayoutManager(managerHorizontalRecommendedMovies);

        LinearLayoutManager managerHorizontalMovies = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        moviesRecycler = findViewById(R.id.movies_recycler);
        moviesRecycler.setHasFixedSize(true);
        moviesRecycler.setLayoutManager(managerHorizontalMovies);

        LinearLayoutManager managerHorizontalSeries = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        seriesRecycler = findViewById(R.id.series_recycler);
        seriesRecycler.setHasFixedSize(true);
        seriesRecycler.setLayoutManager(managerHorizontalSeries);
        // An indeterminate dialog that cannot be cancelled blocks the screen until both AdsManager
        // callbacks arrive, while the lists fill in behind it.
        dialog = ProgressDialog.show(this, "", "Loading. Please wait...", true);

        final APIHelper apiHelper = new APIHelper(this);

        // The two flags in this anonymous callback record which reply has arrived, and whichever
        // reply comes second dismisses the dialog. For example, if onAdsIdsSuccess runs first,
        // adsStateLoaded is still false, so nothing is dismissed; when onSuccess runs later, it
        // sees adsIdsLoaded true and dismisses. If either reply never comes, the dialog stays.
        new AdsManager(this).getAdsState(new AdsCallback() {
            boolean adsStateLoaded = false;
            boolean adsIdsLoaded = false;
            @Override
            public void onSuccess(int adsState) {
                // Stores the mode on the activity so the click handlers can choose the ad network.
                // Mode 1 initializes Mobile Ads; any other value initializes Audience Network.
                MainActivity.this.adsState = adsState;
                if (adsState != 1) {
                    AudienceNetworkAds.initialize(getBaseContext());
                    Log.d(TAG, "onCreate: "+adsState);

                }
                else {
                    MobileAds.initialize(getBaseContext(), new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                }
                adsStateLoaded = true;
                if(adsIdsLoaded)dialog.dismiss();
            }

            @Override
            public void onAdsIdsSuccess(Map<String,String> ids) {
                //save Ids into SharedPrefs
                SharedPreferences sharedPref = getBaseContext().getSharedPreferences(APIConstants.ADS_PREFS, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();

                editor.putString(APIConstants.ADMOB_BANNER_ID,ids.get(APIConstants.ADMOB_BANNER_ID));
                editor.putString(APIConstants.ADMOB_RECTANGLE_BANNER_ID,ids.get(APIConstants.ADMOB_RECTANGLE_BANNER_ID));
                editor.putString(APIConstants.ADMOB_INTERSTITIAL_ID,ids.get(APIConstants.ADMOB_INTERSTITIAL_ID));
                editor.putString(APIConstants.FACEBOOK_BANNER_ID,ids.get(APIConstants.FACEBOOK_BANNER_ID));
                editor.putString(APIConstants.FACEBOOK_INTERSTITIAL_ID,ids.get(APIConstants.FACEBOOK_INTERSTITIAL_ID));
                editor.putString(APIConstants.FACEBOOK_NATIVE_ID,ids.get(APIConstants.FACEBOOK_NATIVE_ID));
                editor.apply();
                Log.d(TAG, "onAdsIdsSuccess: "+ids.get(APIConstants.ADMOB_RECTANGLE_BANNER_ID));

                adsIdsLoaded=true;
                if(adsStateLoaded)dialog.dismiss();
            }
        });

        final TextView recommendedLabel = findViewById(R.id.recommended_label);
        final TextView moviesLabel = findViewById(R.id.movies_label);
        final TextView seriesLabel = findViewById(R.id.series_label);


        // Each API callback replaces its list field, builds a new adapter over the result with
        // this activity as both context and click listener, and attaches it. The click handlers
        // then index whichever list was delivered last.
        apiHelper.getMoviesCard(result -> {
            moviesCardList = result;

            moviesCardAdapter = new MoviesCardAdapter(result, MainActivity.this, MainActivity.this);
            moviesCardRecycler.setAdapter(moviesCardAdapter);
            moviesCardAdapter.notifyDataSetChanged();
        });

        apiHelper.getCompanies(result -> {
            companiesList = result;
            companiesAdapter = new CompaniesAdapter(result, MainActivity.this, MainActivity.this);
            companiesRecycler.setAdapter(companiesAdapter);
            companiesAdapter.notifyDataSetChanged();
        });

        apiHelper.getRecommendedMovies(result -> {
            recommendedMoviesList = result;
            // The section label stays hidden until its data arrives, so an empty row never shows a
            // heading; the movies and series callbacks do the same with their labels.
            recommendedLabel.setVisibility(View.VISIBLE);
            recommendedMoviesAdapter = new MoviesAdapter(recommendedMoviesList, MainActivity.this, MainActivity.this);
            recommendedMoviesRecycler.setAdapter(recommendedMoviesAdapter);
            recommendedMoviesAdapter.notifyDataSetChanged();
        });

        apiHelper.getMovies(result -> {
            moviesList = result;
            moviesLabel.setVisibility(View.VISIBLE);
            moviesAdapter = new MoviesAdapter(moviesList, MainActivity.this, MainActivity.this);
            moviesRecycler.setAdapter(moviesAdapter);
            moviesAdapter.notifyDataSetChanged();

        });

        apiHelper.getSeries(result -> {
            seriesList = result;
            seriesLabel.setVisibility(View.VISIBLE);
            seriesAdapter = new MoviesAdapter(seriesList, MainActivity.this, MainActivity.this);
            seriesRecycler.setAdapter(seriesAdapter);
            seriesAdapter.notifyDataSetChanged();
        });
    }



    /**
     * Source code 1: a card click, resolved by index into moviesCardList.
     */
    @Override
    public void onCardItemClicked(final int position) {
        startActivity(adsState,1, position, null);
    }

    /**
     * Source code 2: a company click, resolved by index into companiesList.
     */
    @Override
    public void onCompanyItemClicked(final int position) {
        startActivity(adsState,2, position, null);
    }

    /**
     * Source code 3 carries the Movie object itself, so the position argument 0 is ignored.
     */
    @Override
    public void onMovieItemClicked(final Movie movie) {
        startActivity(adsState,3, 0, movie);
    }

    /**
     * Shows the progress dialog, loads an interstitial for the stored mode, and navigates only
     * from the ad callbacks, never directly. The one-element intent array lets the anonymous
     * listeners assign the Intent from inside their methods. The adsState parameter hides the
     * field of the same name.
     */
    private void startActivity(final int adsState,final int source, final int position, final Movie movie){
        dialog.show();
        final Intent[] intent = new Intent[1];
        SharedPreferences sharedPref = getBaseContext().getSharedPreferences(APIConstants.ADS_PREFS, Context.MODE_PRIVATE);


        // Audience Network branch. onAdLoaded shows the ad at once, onInterstitialDisplayed
        // dismisses the dialog, and navigation runs when the ad is dismissed. On an error, the
        // dialog is dismissed and navigation runs immediately.
        if(adsState==0){
            String interstitialPlacementId =  sharedPref.getString(APIConstants.FACEBOOK_INTERSTITIAL_ID, "");
            interstitialAd = new InterstitialAd(getBaseContext(), interstitialPlacementId);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    dialog.dismiss();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Builds the target Intent from the source code. Callers pass only 1, 2 or 3;
                    // any other value would leave intent[0] null before putExtra.
                    switch (source){
                        case 1:
                            intent[0] = new Intent(getBaseContext(), MovieDetails.class);
                            intent[0].putExtra(MOVIE_PARCELABLE, moviesCardList.get(position));
                            break;
                        case 2:
                            intent[0] = new Intent(getBaseContext(), CompanyDetails.class);
                            intent[0].putExtra(COMPANIES_PARCELABLE, companiesList.get(position));
                            break;
                        case 3:
                            intent[0] = new Intent(getBaseContext(), MovieDetails.class);
                            intent[0].putExtra(MOVIE_PARCELABLE, movie);
                            break;
                    }
                    // Forwards the ads mode so the detail screen receives the same value.
                    intent[0].putExtra(ADS_STATE,adsState);
                    startActivity(intent[0]);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    dialog.dismiss();
                    switch (source){
                        case 1:
                            intent[0] = new Intent(getBaseContext(), MovieDetails.class);
                            intent[0].putExtra(MOVIE_PARCELABLE, moviesCardList.get(position));
                            break;
                        case 2:
                            intent[0] = new Intent(getBaseContext(), CompanyDetails.class);
                            intent[0].putExtra(COMPANIES_PARCELABLE, companiesList.get(position));
                            break;
                        case 3:
                            intent[0] = new Intent(getBaseContext(), MovieDetails.class);
                            intent[0].putExtra(MOVIE_PARCELABLE, movie);
                            break;
                    }
                    intent[0].putExtra(ADS_STATE,adsState);
                    startActivity(intent[0]);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows the ad as soon as it is ready, which leads to onInterstitialDisplayed
                    // and then onInterstitialDismissed.
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // Attaches the listener through the load config. Loading is asynchronous, so this
            // method returns while the dialog is still showing.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }else{

            // AdMob branch. onAdLoaded shows the ad and dismisses the dialog right away,
            // onAdClosed navigates, and onAdFailedToLoad dismisses the dialog and navigates
            // without an ad. The listener is set after loadAd is called but before any load result
            // is handled.
            String interstitialAdUnitId =  sharedPref.getString(APIConstants.ADMOB_INTERSTITIAL_ID, "");
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getBaseContext());
            mInterstitialAd.setAdUnitId(interstitialAdUnitId);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();
                    dialog.dismiss();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    dialog.dismiss();
                    // Same source switch as the other callbacks, so a failed load still opens the
                    // screen the user tapped.
                    switch (source){
                        case 1:
                            intent[0] = new Intent(getBaseContext(), MovieDetails.class);
                            intent[0].putExtra(MOVIE_PARCELABLE, moviesCardList.get(position));
                            break;
                        case 2:
                            intent[0] = new Intent(getBaseContext(), CompanyDetails.class);
                            intent[0].putExtra(COMPANIES_PARCELABLE, companiesList.get(position));
                            break;
                        case 3:
                            intent[0] = new Intent(getBaseContext(), MovieDetails.class);
                            intent[0].putExtra(MOVIE_PARCELABLE, movie);
                            break;
                    }
                    intent[0].putExtra(ADS_STATE,adsState);
                    startActivity(intent[0]);
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClicked() {
                }
                @Override
                public void onAdLeftApplication() {
                }


                @Override
                public void onAdClosed() {
                    // Navigation happens only after the user closes the ad, so the detail screen
                    // opens behind nothing.
                    switch (source){
                        case 1:
                            intent[0] = new Intent(getBaseContext(), MovieDetails.class);
                            intent[0].putExtra(MOVIE_PARCELABLE, moviesCardList.get(position));
                            break;
                        case 2:
                            intent[0] = new Intent(getBaseContext(), CompanyDetails.class);
                            intent[0].putExtra(COMPANIES_PARCELABLE, companiesList.get(position));
                            break;
                        case 3:
                            intent[0] = new Intent(getBaseContext(), MovieDetails.class);
                            intent[0].putExtra(MOVIE_PARCELABLE, movie);
                            break;
                    }
                    intent[0].putExtra(ADS_STATE,adsState);
                    startActivity(intent[0]);
                }
            });
        }



    }

    /**
     * Every drawer action first closes the drawer. Returning true marks the tapped item as handled
     * and shows it as selected.
     */
    private void setupDrawerContent(final NavigationView view) {
        view.setNavigationItemSelectedListener(
                item -> {
                    drawerLayout.closeDrawer(Gravity.START);
                    switch (item.getItemId()) {
                        case R.id.rate_us:
                            showRateDialog();
                            break;
                        case R.id.exit:
                            finish();
                            break;
                        case R.id.privacy_policy:
                            // The privacy policy address comes from a string resource and is
                            // opened with a generic ACTION_VIEW intent.
                            String url = getString(R.string.privacy_policy_url);
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);
                            break;
                        case R.id.share:
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            // The share text ends with a store link built from this app's package
                            // name. createChooser is given a null title, so the system supplies
                            // its own.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download this application to watch some very wonderful and the latest movies : http://play.google.com/store/apps/details?id=" + getPackageName());
                            shareIntent.setType("text/plain");
                            startActivity(Intent.createChooser(shareIntent, null));
                            break;
                    }
                    return true;
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer; any other item
        // goes to the default handling.
        if (toggle.onOptionsItemSelected(item))
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only when the drawer is closed does it leave the
        // activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    public void showRateDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = new LinearLayout(this);

        RatingBar ratingBar = new RatingBar(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin values are raw pixels, which puts a 24 px gap above the stars.
        params.setMargins(0, 24, 0, 0);
        ratingBar.setLayoutParams(params);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        linearLayout.addView(ratingBar);
        linearLayout.setGravity(Gravity.CENTER);
        builder.setTitle("Add Rating: ");
        builder.setView(linearLayout);

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            ratingValue = rating;
            System.out.println("Rated val:" + rating);
        });

        builder.setPositiveButton(android.R.string.ok, ((rateDialog, which) -> {
            if (ratingValue >= 3) {
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            } else {
                Toast.makeText(getBaseContext(), "Thank you.", Toast.LENGTH_SHORT).show();
            }
            // Both OK outcomes end by dismissing the dialog; Cancel closes it without reading the
            // rating.
            rateDialog.dismiss();
        })).setNegativeButton("Cancel", ((rateDialog, which) -> rateDialog.cancel()));

        builder.create();
        builder.show();

    }
}
