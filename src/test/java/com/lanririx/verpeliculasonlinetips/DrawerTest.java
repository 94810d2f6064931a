/*
 * Drives the main screen's navigation drawer under Robolectric. It covers the rating dialog,
 * sharing, the privacy policy page, exit, the toolbar button that opens and closes the drawer, and
 * the back key. Each test starts from a fully loaded main screen. Menu items are fired through the
 * NavigationView's menu rather than by tapping, and the checks read the toasts, started intents
 * and finishing state that the shadows record.
 */
package com.lanririx.verpeliculasonlinetips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

public class DrawerTest extends AppTestBase {

    @Before
    public void start() throws Exception {
        launchLoaded();
    }

    /**
     * performIdentifierAction runs the item's handler as a selection would, so the drawer need not
     * be open for menu tests.
     */
    private void select(int item) {
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** Lets the drawer's animation run to its end. */
    private boolean drawerOpen() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Twenty 50 ms steps advance one second of looper time; computeScroll after each step
        // carries the drawer's settling forward, since no frames are drawn here.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    private void rate(float stars) {
        select(R.id.rate_us);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(0)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the posted click work finish before the toast or started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateUsOpensTheStoreFromThreeStarsAndThanksBelow() {
        // Two stars stay below the threshold: a thank-you toast and no started activity. Three
        // stars are the lowest rating that opens the store page.
        rate(2);
        assertEquals("Thank you.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        rate(3);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        select(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; only its text ending is
        // checked.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        select(R.id.privacy_policy);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), page.getDataString());
    }

    @Test
    public void exitFinishes() {
        select(R.id.exit);
        assertTrue(activity.isFinishing());
    }

    /** The toolbar's home button, found while the drawer is closed. */
    private View homeButton() {
        ArrayList<View> home = new ArrayList<>();
        // Matches the content description R.string.open, which the button carries while the drawer
        // is closed; get(0) throws if nothing matches.
        activity.findViewById(R.id.my_toolbar).findViewsWithText(home, activity.getString(R.string.open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return home.get(0);
    }

    @Test
    public void theHomeButtonTogglesTheDrawer() {
        View home = homeButton();
        home.performClick();
        assertTrue(drawerOpen());
        home.performClick();
        assertFalse(drawerOpen());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeItLeaves() {
        homeButton().performClick();
        assertTrue(drawerOpen());
        // The first back press only closes the open drawer; the second, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed();
        assertFalse(drawerOpen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
