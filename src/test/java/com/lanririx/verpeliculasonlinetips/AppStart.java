package com.lanririx.verpeliculasonlinetips;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start here (README): `mvn -q test -Dtest=AppStart` starts the stand-in server and the
 * launcher activity, prints what the main screen shows once its lists have arrived and saves a
 * picture of it to target/main-screen.png. Surefire's plain run leaves it out by its name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        serve();
        launchLoaded();
        String[] names = {"featured cards", "companies", "recommended", "movies", "series"};
        int[] lists = {R.id.movie_cards_recycler, R.id.companies_recycler, R.id.recommended_movies_recycler,
                R.id.movies_recycler, R.id.series_recycler};
        for (int i = 0; i < lists.length; i++) {
            System.out.println(names[i] + ": " + list(lists[i]).getAdapter().getItemCount() + " items");
        }
        for (int label : new int[]{R.id.recommended_label, R.id.movies_label, R.id.series_label}) {
            TextView text = activity.findViewById(label);
            System.out.println("label " + text.getText() + (text.getVisibility() == View.VISIBLE ? " shows" : " hidden"));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/main-screen.png");
    }
}
