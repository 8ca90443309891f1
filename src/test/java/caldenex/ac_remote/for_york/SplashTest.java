package caldenex.ac_remote.for_york;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by tests that serve settings; stopServer shuts it down when set.
     */
    private MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /** Serves the settings text where R.string.urllink points (this machine). */
    private void serve(MockResponse response) throws Exception {
        server = new MockWebServer();
        server.enqueue(response);
        // The port is fixed, so each server must be shut down before the next test can bind it.
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
    }

    private caldenex_splash_screen launch() {
        // The package's launch intent starts the splash as the launcher would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(caldenex_splash_screen.class, launcher).setup().get();
    }

    /** Runs the main looper until the splash starts its next screen, or fails after 10 s. */
    static Intent nextScreen(android.app.Activity activity) throws InterruptedException {
        // About 10 s at most: 1000 rounds of idling and 10 ms sleeps. getNextStartedActivity
        // removes the intent it returns, so each intent is seen once.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no screen was opened");
    }

    private void assertOpensHome(caldenex_splash_screen splash) throws InterruptedException {
        assertEquals(caldenex_Home_Activity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchReachesHomeWithItsButtons() throws Exception {
        caldenex_splash_screen splash = launch();
        Intent next = nextScreen(splash);
        assertEquals(caldenex_Home_Activity.class.getName(), next.getComponent().getClassName());

        caldenex_Home_Activity home = Robolectric.buildActivity(caldenex_Home_Activity.class, next).setup().get();
        for (int id : new int[]{R.id.start_btn, R.id.rate_btn, R.id.share_btn, R.id.more_btn, R.id.policy_btn, R.id.brand_btn, R.id.fav_btn}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void fetchedSettingsAreParsedSavedAndHomeOpens() throws Exception {
        // Entries are split on '#' and key from value on '$', with spaces trimmed. "unknown" is
        // ignored, and "banner_remote$" and "startAdFlagOnline", which have no value, keep "11".
        serve(new MockResponse().setBody(" banner_list$ban-1#pubid$pub-2 # nativeid_start$nat-3#unknown$x#banner_remote$#startAdFlagOnline\n"));
        assertOpensHome(launch());

        // Only the body's parse is asserted below, so this checks the request path as well.
        assertEquals("/settings.txt", server.takeRequest().getPath());
        assertEquals("ban-1", caldenex_splash_screen.banner_list);
        assertEquals("pub-2", caldenex_splash_screen.pubid);
        assertEquals("nat-3", caldenex_splash_screen.nativeid_start);
        // Entries without a value keep the value in use.
        assertEquals("11", caldenex_splash_screen.startAdFlagOnline);
        assertEquals("11", caldenex_splash_screen.banner_remote);
        SharedPreferences prefs = app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        assertEquals("ban-1", prefs.getString("banner_list", null));
        // Checked under a key with leading spaces, as the splash stores it; home_intertial is
        // saved as "11" although the body never mentions it.
        assertEquals("nat-3", prefs.getString("   nativeid_start", null));
        assertEquals("11", prefs.getString("home_intertial", null));
    }

    @Test
    public void withoutConnectionOrOnAFailedFetchTheSavedSettingsAreUsed() throws Exception {
        // Saves a banner_list value, then removes the active network so no fetch is tried; pubid,
        // which has no saved value, reads "11".
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("banner_list", "saved").commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertOpensHome(launch());
        assertEquals("saved", caldenex_splash_screen.banner_list);
        assertEquals("11", caldenex_splash_screen.pubid);

        shadowOf(connectivity).setActiveNetworkInfo(connected);
        // Setting the field to "other" shows that the failed fetch reloads the saved value and
        // does not apply the 500 body.
        caldenex_splash_screen.banner_list = "other";
        serve(new MockResponse().setResponseCode(500).setBody("banner_list$not-used"));
        assertOpensHome(launch());
        assertEquals("saved", caldenex_splash_screen.banner_list);
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void consentIsAskedOnceInTheEea() throws Exception {
        caldenex_splash_screen splash = launch();
        AlertDialog consent = null;
        for (int i = 0; i < 1000 && consent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            consent = (AlertDialog) ShadowDialog.getLatestDialog();
            Thread.sleep(10);
        }
        assertTrue(consent.isShowing());
        // The negative button means ad-free in the stub. Afterwards the home screen opens, the
        // stub's static dialog is closed, and "isDone" is stored in "consentpreff".
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertOpensHome(splash);
        assertFalse(ConsentSDK.Builder.dialog.isShowing());
        assertTrue(app.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));

        // Clears the dialog record so that the second launch can be shown to open no dialog, now
        // that consent is stored.
        ShadowDialog.reset();
        assertOpensHome(launch());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void splashWaitsForTheAppOpenAdUntilItsLoadFails() throws Exception {
        // A saved app-open unit id makes the splash load an app-open ad, and the stub fails that
        // load on a later looper turn.
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("appopen_splash", "ca-app-open").commit();
        caldenex_splash_screen splash = launch();
        MyApplication.AppOpenAdManager manager = ((MyApplication) app).appOpenAdManager;
        for (int i = 0; i < 1000 && !manager.isFaildLoadingAd(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.isFaildLoadingAd());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The home screen opens only once the looper clock has moved 2 s past the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpensHome(splash);
    }
}
