/*
 * Renders one movie taken from the intent: a header image, the title, a year, duration and genre
 * line, the synopsis, the actor names joined by commas, a trailer button and an ad banner. Every
 * field comes from the Movie parcelled under MOVIE_PARCELABLE, which onCreate reads once. The
 * trailer button opens the movie's youtube string with a VIEW intent. The ads state, 0 when the
 * extra is missing, picks the banner through AdsManager.
 */
package com.lanririx.verpeliculasonlinetips;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanririx.verpeliculasonlinetips.models.Actor;
import com.lanririx.verpeliculasonlinetips.models.Movie;
import com.lanririx.verpeliculasonlinetips.utils.AdsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the movie handed under MOVIE_PARCELABLE, with the banner of the network that ADS_STATE
 * picks.
 */
public class MovieDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);

        // Declared final so the trailer click lambda can capture it after onCreate returns.
        final Movie movie = getIntent().getParcelableExtra(MainActivity.MOVIE_PARCELABLE);

        ImageView image = findViewById(R.id.movie_big_image);
        // getMovies and getSeries allow a movie without a big image: the small one stands in.
        Glide.with(this)
                .load(movie.bigImage != null ? movie.bigImage : movie.smallImage)
                .centerCrop()
                .into(image);

        TextView title = findViewById(R.id.movie_title);
        title.setText(movie.title);
        TextView info = findViewById(R.id.movie_info);
        // String concatenation joins the parts, so year "2020", duration "1h" and genre "Drama"
        // show as "2020 | 1h | Drama", and a null field shows as the text "null".
        info.setText(movie.year + " | " + movie.duration + " | " + movie.genre);
        TextView synopsis = findViewById(R.id.movie_synopsis);
        synopsis.setText(movie.synopsis);

        // actors is null for a company's movie without "actors".
        List<String> names = new ArrayList<>();
        if (movie.actors != null) {
            for (Actor actor : movie.actors) {
                names.add(actor.name);
            }
        }
        TextView actors = findViewById(R.id.movie_actors);
        // For Ana Ruiz and Tom Hale this gives "Ana Ruiz, Tom Hale"; with no actors the list is
        // empty and the text is "".
        actors.setText(TextUtils.join(", ", names));

        // The system chooses which app handles the parsed URI; the string is used as it is, with
        // nothing added.
        findViewById(R.id.trailer_button).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(movie.youtube))));

        new AdsManager(this).showBanner(findViewById(R.id.banner_container),
                getIntent().getIntExtra(MainActivity.ADS_STATE, 0));
    }
}
