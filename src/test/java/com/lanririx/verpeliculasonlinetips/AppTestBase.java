package com.lanririx.verpeliculasonlinetips;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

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
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import contentful.ContentfulServer;

/**
 * Starts the stand-in server of stubs/server on the port that the app's settings name, and the app
 * from the launcher activity of its manifest, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final Path DATA = Paths.get("stubs/server/data");
    protected ContentfulServer server;
    protected MainActivity activity;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Serves the stand-in data, with each named file (a path in it, then its content) replaced. */
    protected void serve(String... replaced) throws Exception {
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
        Context context = RuntimeEnvironment.getApplication();
        server = new ContentfulServer(Uri.parse(context.getString(R.string.contentful_api)).getPort(), data);
    }

    protected static String read(String file) throws Exception {
        return new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8);
    }

    protected MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        activity = (MainActivity) Robolectric.buildActivity(launcherClass, launcher).setup().get();
        return activity;
    }

    /** Launches the app and waits for its five lists and the ads settings' network. */
    protected MainActivity launchLoaded() throws Exception {
        launch();
        idleUntil(() -> {
            for (int id : new int[]{R.id.movie_cards_recycler, R.id.companies_recycler, R.id.recommended_movies_recycler,
                    R.id.movies_recycler, R.id.series_recycler}) {
                if (list(id).getAdapter() == null) {
                    return false;
                }
            }
            return !ShadowLog.getLogsForTag("AudienceNetworkAds").isEmpty() || !ShadowLog.getLogsForTag("MobileAds").isEmpty();
        });
        return activity;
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

    /** Clicks an item of a list on the given screen and returns the activity that it starts. */
    protected static Intent click(Activity screen, int listId, int position) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Starts the activity that intent names as the system would: its extras pass through a parcel. */
    protected static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(activityClass, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }
}
