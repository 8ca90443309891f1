package caldenex.ac_remote.for_york;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Runs the main looper until the splash starts its next screen, or fails after 10 s. */
    static Intent nextScreen(caldenex_splash_screen splash) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the splash opened no screen");
    }

    @Test
    public void launchReachesHomeWithItsButtons() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("caldenex.ac_remote.for_york");
        caldenex_splash_screen splash = Robolectric.buildActivity(caldenex_splash_screen.class, launcher).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(caldenex_Home_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        caldenex_Home_Activity home = Robolectric.buildActivity(caldenex_Home_Activity.class, next).setup().get();
        for (int id : new int[]{R.id.start_btn, R.id.rate_btn, R.id.share_btn, R.id.more_btn, R.id.policy_btn, R.id.brand_btn, R.id.fav_btn}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }
}
