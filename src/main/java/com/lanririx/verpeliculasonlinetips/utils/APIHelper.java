/*
 * Turns content-API entries into app models. Each public method sends one GET built by entriesUrl
 * on a fresh Volley queue, walks the JSON response into Movie, Actor and Company objects, and
 * hands the resulting list to a VolleyCallback. The only state kept is the Context, which supplies
 * the API base address, the queues and the toasts, so the methods are independent and can be
 * called in any order. A network error shows a toast and never reaches the callback. A parse error
 * shows a toast, and the callback still gets the items built before it.
 */
package com.lanririx.verpeliculasonlinetips.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lanririx.verpeliculasonlinetips.MainActivity;
import com.lanririx.verpeliculasonlinetips.R;
import com.lanririx.verpeliculasonlinetips.config.APIConstants;
import com.lanririx.verpeliculasonlinetips.models.Actor;
import com.lanririx.verpeliculasonlinetips.models.Company;
import com.lanririx.verpeliculasonlinetips.models.Movie;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIHelper {
    /**
     * Used for the base address, for each request queue and for the error toasts.
     */
    private Context context;

    public APIHelper(Context context) {
        this.context = context;
    }

    /**
     * The space's entries (path "") or one entry ("/" + its id), on the API address that the
     * contentful_api string resource holds.
     */
    private String entriesUrl(String path) {
        // Example: path "/abc" gives base + "/spaces/" + SPACE + "/entries/abc?access_token=" +
        // ACCESS_TOKEN, while "" ends in "/entries?access_token=" and so lists entries instead of
        // naming one.
        return context.getString(R.string.contentful_api) + "/spaces/" + APIConstants.SPACE + "/entries" + path
                + "?access_token=" + APIConstants.ACCESS_TOKEN;
    }

    /**
     * Loads the movies of entry MOVIES_CARD_ENTRY and passes them to callback. Every movie must
     * carry all nine string fields and an actors array of objects with name and image. Unlike the
     * other movie loaders, a movie without an actors key ends parsing here.
     */
    public void getMoviesCard(final VolleyCallback<Movie> callback) {
        // Filled by the response listener; each call gets its own list, so callers never share
        // one.
        final List<Movie> list = new ArrayList<>();

        // Each call builds its own queue from the stored context, so calls do not share a queue.
        // Each queue is stopped once its request has finished, so its dispatcher threads end.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(request -> queue.stop());

        // Volley runs this listener with the parsed JSON once the GET succeeds. A failed request
        // goes to the error lambda instead, which only shows a toast, so the callback is never
        // called in that case.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, entriesUrl("/" + APIConstants.MOVIES_CARD_ENTRY), null, response -> {

                    if (response != null) {
                        try {
                            // Expected shape is {fields:{title, movies:{movies_list:[...]}}}; any
                            // missing key throws JSONException and stops the loop.
                            JSONObject dataObject = response.getJSONObject("fields");
                            String title = dataObject.getString("title");
                            JSONObject moviesObject = dataObject.getJSONObject("movies");
                            JSONArray array = moviesObject.getJSONArray("movies_list");
                            // Movies keep the order of movies_list. If entry i fails to parse,
                            // entries 0 to i-1 are already in the list; for example, when the
                            // third movie has no youtube key, the callback gets the first two.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = (JSONObject) array.get(i);

                                String id = o.getString("id");
                                String movieTitle = o.getString("title");
                                String duration = o.getString("duration");
                                String year = o.getString("year");
                                String genre = o.getString("genre");
                                String synopsis = o.getString("synopsis");
                                String bigImage = o.getString("bigImage");
                                String smallImage = o.getString("smallImage");
                                String youtube = o.getString("youtube");

                                JSONArray jsonArray = o.getJSONArray("actors");
                                // Sized to the actors array, so an empty array gives a zero-length
                                // Actor[] rather than null.
                                Actor[] actors = new Actor[jsonArray.length()];
                                for(int j = 0;j< jsonArray.length(); j++){
                                    JSONObject object = (JSONObject) jsonArray.get(j);
                                    String actorName = object.getString("name");
                                    String actorImage = object.getString("image");
                                    actors[j] = new Actor(actorName,actorImage);
                                }


                                list.add(new Movie(id,movieTitle,duration,year,genre,synopsis,
                                        bigImage,smallImage,youtube,actors));

                            }

                        } catch (JSONException e) {
                            Toast.makeText(context, "Error parsing JSON.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Runs whether parsing finished or stopped early, so the caller always hears
                    // back unless the request itself failed.
                    callback.onSuccess(list);

                }, error -> Toast.makeText(context, "Error Loading data.", Toast.LENGTH_SHORT).show());

        // Each call reads fresh data from the network; nothing is taken from or saved to Volley's
        // cache.
        jsonObjectRequest.setShouldCache(false);
        // Adding the request starts it; the listener above fires later, after this method has
        // already returned.
        queue.add(jsonObjectRequest);
    }

    /**
     * Loads every entry of the space (path "") and builds one Company per item whose fields hold a
     * logo. The logo and image links are resolved to URLs through the response's includes.Asset
     * list. Items without a logo are skipped; for example, items [A with logo, B without, C with
     * logo] give companies for A and C only.
     */
    public void getCompanies(final VolleyCallback<Company> callback) {
        final List<Company> list = new ArrayList<>();

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(request -> queue.stop());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, entriesUrl(""), null, response -> {

                    if (response != null) {
                        try {
                            // items holds every entry returned, of any kind; only those passing
                            // the logo test below become companies.
                            JSONArray items = response.getJSONArray("items");

                            for(int in = 0;in < items.length();in++) {

                                // A new list per item, so each Company owns only its own movies.
                                List<Movie> movies = new ArrayList<>();
                                JSONObject o = (JSONObject) items.get(in);
                                JSONObject dataObject = o.getJSONObject("fields");
                                // The logo test picks company entries out of all entries. A
                                // company entry must also have movies, title and image, or parsing
                                // stops.
                                if(dataObject.has("logo")) {
                                    JSONObject moviesObject = dataObject.getJSONObject("movies");
                                    JSONArray array = moviesObject.getJSONArray("movies_list");

                                    String title = dataObject.getString("title");

                                    JSONObject logoObject = dataObject.getJSONObject("logo");
                                    // Logo and image are links: only their sys.id is here, and the
                                    // URL lives in the matching asset.
                                    JSONObject logoSys = logoObject.getJSONObject("sys");
                                    String logoId = logoSys.getString("id");

                                    JSONObject imageObject = dataObject.getJSONObject("image");
                                    JSONObject imageSys = imageObject.getJSONObject("sys");
                                    String imageId = imageSys.getString("id");

                                    String logo_url = null;
                                    String image_url = null;
                                    // Read again for every company; a response without
                                    // includes.Asset throws here and ends parsing at the first
                                    // company.
                                    JSONObject includeObject = response.getJSONObject("includes");
                                    JSONArray assetArray = includeObject.getJSONArray("Asset");
                                    boolean logoFound = false, imageFound = false;
                                    // Linear scan per company that stops as soon as both ids have
                                    // matched; an id with no matching asset leaves its URL null
                                    // after a full scan.
                                    for(int ia = 0;ia<assetArray.length();ia++){
                                        JSONObject a = (JSONObject) assetArray.get(ia);
                                        JSONObject sysObject = a.getJSONObject("sys");
                                        String assetId = sysObject.getString("id");

                                        if(assetId.equals(logoId)){
                                            JSONObject fieldsObject = a.getJSONObject("fields");
                                            JSONObject fileObject = fieldsObject.getJSONObject("file");
                                            logo_url = fileObject.getString("url");
                                            logoFound = true;
                                        }
                                        // A separate if rather than else-if, so when logo and
                                        // image share one asset id, both URLs come from that
                                        // single match.
                                        if(assetId.equals(imageId)){
                                            JSONObject fieldsObject = a.getJSONObject("fields");
                                            JSONObject fileObject = fieldsObject.getJSONObject("file");
                                            image_url = fileObject.getString("url");
                                            imageFound = true;
                                        }
                                        if(logoFound && imageFound)break;
                                    }

                                    // Movies are parsed only after both URLs are resolved; a movie
                                    // that fails to parse drops the whole company.
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject movieObject = (JSONObject) array.get(i);

                                        String id = movieObject.getString("id");
                                        String movieTitle = movieObject.getString("title");
                                        String duration = movieObject.getString("duration");
                                        String year = movieObject.getString("year");
                                        String genre = movieObject.getString("genre");
                                        String synopsis = movieObject.getString("synopsis");
                                        String bigImage = movieObject.getString("bigImage");
                                        String smallImage = movieObject.getString("smallImage");
                                        String youtube = movieObject.getString("youtube");
                                        // Stays null when the movie has no actors key, so Movie
                                        // may receive a null actors array here, unlike in
                                        // getMoviesCard.
                                        Actor[] actors = null;
                                        if(movieObject.has("actors")) {
                                            JSONArray jsonArray = movieObject.getJSONArray("actors");
                                            actors = new Actor[jsonArray.length()];
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject object = (JSONObject) jsonArray.get(j);
                                                String actorName = object.getString("name");
                                                String actorImage = object.getString("image");
                                                actors[j] = new Actor(actorName, actorImage);
                                            }
                                        }

                                        movies.add(new Movie(id,movieTitle,duration,year,genre,synopsis,
                                                bigImage,smallImage,youtube,actors));

                                    }


                                    // logo_url and image_url may be null when no matching asset
                                    // was included. Companies keep the order of items in the
                                    // response.
                                    list.add(new Company(title,logo_url,image_url,movies));
                                }

                            }

                        } catch (JSONException e) {
                            // A failure drops the company being built and every later item;
                            // companies already added are still delivered.
                            Toast.makeText(context, "Error parsing JSON.", Toast.LENGTH_SHORT).show();
                            Log.d(MainActivity.TAG, "getCompanies: "+e.getMessage());
                        }

                        // Unlike the other loaders, this call sits inside the null check, so the
                        // callback runs only for a non-null response.
                        callback.onSuccess(list);
                    }

                }, error -> Toast.makeText(context, "Error Loading data.", Toast.LENGTH_SHORT).show());

        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * Loads the movies of entry RECOMMENDED_MOVIES_ENTRY from fields.recommended.movies_list. It
     * follows the same order and partial-result rule as getMoviesCard.
     */
    public void getRecommendedMovies(final VolleyCallback<Movie> callback) {
        final List<Movie> list = new ArrayList<>();

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(request -> queue.stop());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, entriesUrl("/" + APIConstants.RECOMMENDED_MOVIES_ENTRY), null, response -> {

                    if (response != null) {
                        try {
                            JSONObject dataObject = response.getJSONObject("fields");
                            String title = dataObject.getString("title");
                            JSONObject moviesObject = dataObject.getJSONObject("recommended");
                            JSONArray array = moviesObject.getJSONArray("movies_list");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = (JSONObject) array.get(i);

                                String id = o.getString("id");
                                String movieTitle = o.getString("title");
                                String duration = o.getString("duration");
                                String year = o.getString("year");
                                String genre = o.getString("genre");
                                String synopsis = o.getString("synopsis");
                                String bigImage = o.getString("bigImage");
                                String smallImage = o.getString("smallImage");
                                String youtube = o.getString("youtube");

                                Actor[] actors = null;
                                // Two actor shapes are accepted: actors as objects with name and
                                // image, or actors_names as plain strings. A movie with neither
                                // key throws and ends parsing.
                                if(o.has("actors")){
                                    JSONArray jsonArray = o.getJSONArray("actors");
                                    actors = new Actor[jsonArray.length()];
                                    for(int j = 0;j< jsonArray.length(); j++){
                                        JSONObject object = (JSONObject) jsonArray.get(j);
                                        String actorName = object.getString("name");
                                        String actorImage = object.getString("image");
                                        actors[j] = new Actor(actorName,actorImage);
                                    }
                                }
                                else {
                                    // Names only, so each Actor gets a null image; for example,
                                    // ["A","B"] gives two actors whose image is null.
                                    JSONArray jsonArray = o.getJSONArray("actors_names");
                                    actors = new Actor[jsonArray.length()];
                                    for(int j = 0;j< jsonArray.length(); j++){
                                        String actorName = jsonArray.getString(j);
                                        actors[j] = new Actor(actorName,null);
                                    }
                                }


                                list.add(new Movie(id,movieTitle,duration,year,genre,synopsis,
                                        bigImage,smallImage,youtube,actors));

                            }

                        } catch (JSONException e) {
                            Toast.makeText(context, "Error parsing JSON.", Toast.LENGTH_SHORT).show();
                            Log.d(MainActivity.TAG, "getRecommendedMovies: "+e.getMessage());
                        }
                    }

                    callback.onSuccess(list);

                }, error -> Toast.makeText(context, "Error Loading data.", Toast.LENGTH_SHORT).show());

        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }

    /**
     * Same walk as getRecommendedMovies, over fields.movies.movies_list of MOVIES_ENTRY, except
     * that bigImage is optional.
     */
    public void getMovies(final VolleyCallback<Movie> callback) {
        final List<Movie> list = new ArrayList<>();

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(request -> queue.stop());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, entriesUrl("/" + APIConstants.MOVIES_ENTRY), null, response -> {

                    if (response != null) {
                        try {
                            JSONObject dataObject = response.getJSONObject("fields");
                            String title = dataObject.getString("title");
                            JSONObject moviesObject = dataObject.getJSONObject("movies");
                            JSONArray array = moviesObject.getJSONArray("movies_list");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = (JSONObject) array.get(i);

                                String id = o.getString("id");
                                String movieTitle = o.getString("title");
                                String duration = o.getString("duration");
                                String year = o.getString("year");
                                String genre = o.getString("genre");
                                String synopsis = o.getString("synopsis");
                                String bigImage = null;
                                // bigImage alone may be missing and then becomes null; every other
                                // string field is required.
                                if(o.has("bigImage"))bigImage = o.getString("bigImage");
                                String smallImage = o.getString("smallImage");
                                String youtube = o.getString("youtube");

                                Actor[] actors = null;
                                if(o.has("actors")){
                                    JSONArray jsonArray = o.getJSONArray("actors");
                                    actors = new Actor[jsonArray.length()];
                                    for(int j = 0;j< jsonArray.length(); j++){
                                        JSONObject object = (JSONObject) jsonArray.get(j);
                                        String actorName = object.getString("name");
                                        String actorImage = object.getString("image");
                                        actors[j] = new Actor(actorName,actorImage);
                                    }
                                }
                                else {
                                    JSONArray jsonArray = o.getJSONArray("actors_names");
                                    actors = new Actor[jsonArray.length()];
                                    for(int j = 0;j< jsonArray.length(); j++){
                                        String actorName = jsonArray.getString(j);
                                        actors[j] = new Actor(actorName,null);
                                    }
                                }



                                list.add(new Movie(id,movieTitle,duration,year,genre,synopsis,
                                        bigImage,smallImage,youtube,actors));

                            }

                        } catch (JSONException e) {
                            Toast.makeText(context, "Error parsing JSON.", Toast.LENGTH_SHORT).show();
                            Log.d(MainActivity.TAG, "getMovies: "+e.getMessage());
                        }
                    }

                    callback.onSuccess(list);

                }, error -> Toast.makeText(context, "Error Loading data.", Toast.LENGTH_SHORT).show());

        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }


    /**
     * Loads series from fields.series.series_list of SERIES_ENTRY into Movie objects, with the
     * same optional bigImage and the same two actor shapes as getMovies.
     */
    public void getSeries(final VolleyCallback<Movie> callback) {
        final List<Movie> list = new ArrayList<>();

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(request -> queue.stop());

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, entriesUrl("/" + APIConstants.SERIES_ENTRY), null, response -> {

                    if (response != null) {
                        try {
                            JSONObject dataObject = response.getJSONObject("fields");
                            String title = dataObject.getString("title");
                            // Series use their own keys, series and series_list, instead of movies
                            // and movies_list.
                            JSONObject moviesObject = dataObject.getJSONObject("series");
                            JSONArray array = moviesObject.getJSONArray("series_list");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = (JSONObject) array.get(i);

                                String id = o.getString("id");
                                String movieTitle = o.getString("title");
                                String duration = o.getString("duration");
                                String year = o.getString("year");
                                String genre = o.getString("genre");
                                String synopsis = o.getString("synopsis");
                                String bigImage = null;
                                if(o.has("bigImage"))bigImage = o.getString("bigImage");
                                String smallImage = o.getString("smallImage");
                                String youtube = o.getString("youtube");

                                Actor[] actors = null;
                                if(o.has("actors")){
                                    JSONArray jsonArray = o.getJSONArray("actors");
                                    actors = new Actor[jsonArray.length()];
                                    for(int j = 0;j< jsonArray.length(); j++){
                                        JSONObject object = (JSONObject) jsonArray.get(j);
                                        String actorName = object.getString("name");
                                        String actorImage = object.getString("image");
                                        actors[j] = new Actor(actorName,actorImage);
                                    }
                                }
                                else{
                                    JSONArray jsonArray = o.getJSONArray("actors_names");
                                    actors = new Actor[jsonArray.length()];
                                    for(int j = 0;j< jsonArray.length(); j++){
                                        String actorName = jsonArray.getString(j);
                                        actors[j] = new Actor(actorName,null);
                                    }
                                }




                                list.add(new Movie(id,movieTitle,duration,year,genre,synopsis,
                                        bigImage,smallImage,youtube,actors));

                            }

                        } catch (JSONException e) {
                            Toast.makeText(context, "Error parsing JSON.", Toast.LENGTH_SHORT).show();
                            Log.d(MainActivity.TAG, "getMovies: "+e.getMessage());
                        }
                    }

                    callback.onSuccess(list);

                }, error -> Toast.makeText(context, "Error Loading data.", Toast.LENGTH_SHORT).show());

        jsonObjectRequest.setShouldCache(false);
        queue.add(jsonObjectRequest);
    }


}
