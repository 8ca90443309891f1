/*
 * Robolectric tests of the home screen's buttons and of the exit dialog. Each test starts from a
 * fresh home activity with its ad flags reset. It clicks real views after the double-tap guard and
 * checks the activity each click starts, the dialogs shown and the views changed.
 */
package caldenex.ac_remote.for_york;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private caldenex_Home_Activity home;

    @Before
    public void openHome() {
        // Static ad state outlives each activity, so it is reset before every test to keep one
        // test's taps from shifting the ad count of the next.
        caldenex_Home_Activity.startAdFlag = 0;
        caldenex_splash_screen.startAdFlagOnline = "1";
        caldenex_splash_screen.home_intertial = "11";
        home = Robolectric.buildActivity(caldenex_Home_Activity.class).setup().get();
    }

    /** Clicks after the screen's one-second double-tap guard has passed. */
    private Intent tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        // Runs the posted work so the click's startActivity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private void assertOpensYorkList(Intent intent) {
        assertEquals(caldenex_Subcategory.class.getName(), intent.getComponent().getClassName());
        assertEquals("York", intent.getStringExtra("acname"));
    }

    @Test
    public void startOpensTheYorkListWithTheInterstitialEveryOtherTap() {
        // The native ad frame must stay hidden both before and after the taps.
        assertEquals(View.GONE, home.findViewById(R.id.flNativeAds).getVisibility());
        caldenex_splash_screen.home_intertial = "ca-home";
        caldenex_splash_screen.ads_loading_flg = "1";
        View start = home.findViewById(R.id.start_btn);
        String[] flags = {"1", "0"};
        // Expected ad on each tap for each online flag. With "1" the loading dialog appears on the
        // first and third taps, with "0" it appears on every tap, and the York list opens each
        // time.
        boolean[][] adTaps = {{true, false, true}, {true, true, true}};
        for (int f = 0; f < flags.length; f++) {
            caldenex_splash_screen.startAdFlagOnline = flags[f];
            // The counter is reset for each flag so both sequences start again from the first tap.
            caldenex_Home_Activity.startAdFlag = 0;
            for (boolean ad : adTaps[f]) {
                ShadowDialog.reset();
                assertOpensYorkList(tap(start));
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The ad path is recognised by a ProgressDialog, which must already be closed once
                // the list has opened.
                assertEquals(ad, dialog instanceof ProgressDialog);
                if (ad) {
                    assertFalse(dialog.isShowing());
                }
            }
        }
        assertEquals(View.GONE, home.findViewById(R.id.flNativeAds).getVisibility());
    }

    @Test
    public void rateDialogNeedsAStarBeforeOpeningTheStore() {
        // Rate starts no activity; it only shows the rating dialog.
        assertNull(tap(home.findViewById(R.id.rate_btn)));
        Dialog rating = ShadowDialog.getLatestDialog();
        // Once 2600 ms have passed, the rating row must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(View.VISIBLE, rating.findViewById(R.id.linear_rate).getVisibility());

        // Rate now with no star chosen shows a toast and leaves the dialog open.
        rating.findViewById(R.id.ratenow).performClick();
        assertEquals("Please choose proper rating before rate now", ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isShowing());

        // With four stars picked, rate now opens the store page for this package and closes the
        // dialog.
        rating.findViewById(R.id.star4).performClick();
        rating.findViewById(R.id.ratenow).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=caldenex.ac_remote.for_york", store.getDataString());
        assertFalse(rating.isShowing());

        // A second rating dialog must close on not now.
        tap(home.findViewById(R.id.rate_btn));
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.notnow).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void shareMoreAndPolicyOpenTheirTargets() {
        // Share wraps a text intent that carries the store link in a chooser.
        Intent chooser = tap(home.findViewById(R.id.share_btn));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=caldenex.ac_remote.for_york", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent more = tap(home.findViewById(R.id.more_btn));
        // More opens the address held in the more string resource.
        assertEquals(home.getString(R.string.more), more.getDataString());

        Intent policy = tap(home.findViewById(R.id.policy_btn));
        // The policy screen is built from the intent the home screen started, and it must load the
        // bundled policy page.
        caldenex_Policy page = Robolectric.buildActivity(caldenex_Policy.class, policy).setup().get();
        WebView web = page.findViewById(R.id.web);
        assertEquals("file:///android_asset/policy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backAsksToExitAndNoReturnsHome() {
        // Back finishes the home screen and opens Exit in its place.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exitIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(Exit.class.getName(), exitIntent.getComponent().getClassName());

        // No must start a new home screen and finish Exit.
        Exit exit = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(caldenex_Home_Activity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // Yes must start nothing and finish Exit.
        Exit yes = Robolectric.buildActivity(Exit.class, exitIntent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(yes).getNextStartedActivity());
        assertTrue(yes.isFinishing());
    }
}
