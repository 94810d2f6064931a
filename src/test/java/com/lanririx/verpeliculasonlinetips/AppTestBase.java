package com.lanririx.verpeliculasonlinetips;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import contentful.ContentfulServer;

/** Starts the stand-in server on the port of the app's settings, and the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final Path DATA = Paths.get("stubs/server/data");
    protected static final int[] LISTS = {R.id.movie_cards_recycler, R.id.companies_recycler,
            R.id.recommended_movies_recycler, R.id.movies_recycler, R.id.series_recycler};
    protected ContentfulServer server;
    protected MainActivity activity;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected static String read(String file) throws Exception {
        return new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8);
    }

    protected void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (MainActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();
    }

    /**
     * Serves the stand-in data, with each named file (a path in it, then its content) replaced,
     * launches the app and waits for its five lists and for the network of its ads settings.
     */
    protected void launchLoaded(String... replaced) throws Exception {
        Path data = DATA;
        if (replaced.length > 0) {
            data = Files.createTempDirectory("data");
            try (Stream<Path> files = Files.walk(DATA)) {
                for (Path file : files.collect(Collectors.toList())) {
                    Files.copy(file, data.resolve(DATA.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            for (int i = 0; i < replaced.length; i += 2) {
                Files.write(data.resolve(replaced[i]), replaced[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        String api = RuntimeEnvironment.getApplication().getString(R.string.contentful_api);
        server = new ContentfulServer(Uri.parse(api).getPort(), data);
        launch();
        idleUntil(() -> Arrays.stream(LISTS).allMatch(id -> list(id).getAdapter() != null)
                && !(ShadowLog.getLogsForTag("AudienceNetworkAds").isEmpty() && ShadowLog.getLogsForTag("MobileAds").isEmpty()));
    }

    /** Runs the main looper, where Volley and the ad stand-ins answer, until done holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks an item of a list on the given screen and returns the activity that it starts. */
    protected static Intent click(Activity screen, int listId, int position) throws InterruptedException {
        ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the activity as the system would: the intent's extras pass through a parcel. */
    protected static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(activityClass, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }
}
