/*
 * Displays one company taken from the intent: its name, an optional header image, a horizontal
 * list of its movies and an ad banner. onCreate reads the parcelled Company and the ads state once
 * and keeps both in fields. onMovieItemClicked reads those fields later to build the MovieDetails
 * intent, passing along the tapped movie and the same ads state. The activity serves as the click
 * listener of its own movies adapter.
 */
package com.lanririx.verpeliculasonlinetips;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanririx.verpeliculasonlinetips.adapters.CompanyMoviesAdapter;
import com.lanririx.verpeliculasonlinetips.models.Company;
import com.lanririx.verpeliculasonlinetips.utils.AdsManager;

/**
 * Shows the company handed under COMPANIES_PARCELABLE and its movies; a movie opens MovieDetails
 * with the ads state this screen was given.
 */
public class CompanyDetails extends AppCompatActivity implements CompanyMoviesAdapter.OnMovieItemClickListener {

    /**
     * Set once in onCreate; onMovieItemClicked indexes company.movies with adapter positions, so
     * it relies on the adapter showing this same list in this order.
     */
    private Company company;
    private int adsState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details);

        company = getIntent().getParcelableExtra(MainActivity.COMPANIES_PARCELABLE);
        // A missing extra falls back to 0; the value is both given to this screen's banner and
        // forwarded unchanged to MovieDetails.
        adsState = getIntent().getIntExtra(MainActivity.ADS_STATE, 0);

        TextView name = findViewById(R.id.company_name);
        name.setText(company.companyName);
        // Like the logo, the image (null without its asset) starts with "//" and loads over https.
        if (company.image != null) {
            ImageView image = findViewById(R.id.company_image);
            Glide.with(this)
                    .load("https://" + company.image.substring(2))
                    .centerCrop()
                    .into(image);
        }

        RecyclerView moviesRecycler = findViewById(R.id.company_movies_recycler);
        moviesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The second this is the click listener; the adapter reports positions into the same
        // company.movies list used below.
        moviesRecycler.setAdapter(new CompanyMoviesAdapter(company.movies, this, this));

        new AdsManager(this).showBanner(findViewById(R.id.banner_container), adsState);
    }

    @Override
    public void onMovieItemClicked(int position) {
        Intent intent = new Intent(this, MovieDetails.class);
        // The Movie is parcelled into the intent, so MovieDetails receives its own reconstructed
        // object.
        intent.putExtra(MainActivity.MOVIE_PARCELABLE, company.movies.get(position));
        intent.putExtra(MainActivity.ADS_STATE, adsState);
        startActivity(intent);
    }
}
