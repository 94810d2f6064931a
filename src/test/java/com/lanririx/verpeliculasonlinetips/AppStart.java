package com.lanririx.verpeliculasonlinetips;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start (README): the stand-in server and the launcher activity; prints what the main
 * screen shows and saves its picture. Surefire's plain run leaves it out by its name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        launchLoaded();
        for (int id : LISTS) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": " + list(id).getAdapter().getItemCount() + " items");
        }
        for (int label : new int[]{R.id.recommended_label, R.id.movies_label, R.id.series_label}) {
            View text = activity.findViewById(label);
            System.out.println(text(activity, label) + " label " + (text.getVisibility() == View.VISIBLE ? "shows" : "hidden"));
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
