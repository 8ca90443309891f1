/*
 * Keeps a single preloaded interstitial in a static field. Each finished load overwrites the field
 * with the new ad, or with null when the load fails, so readers must check for null.
 */
package caldenex.ac_remote.for_york;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds the preloaded interstitial that the list screens show first.
 */
public class MyUtils {
    public static InterstitialAd interstitialAd;

    /**
     * Loads an interstitial with the preload_intertial unit; "11" turns preloading off.
     */
    public static void loadInterstitial(Context context) {
        if (caldenex_splash_screen.preload_intertial.equalsIgnoreCase("11")) {
            return;
        }
        // Loading is asynchronous and the field changes only when a callback arrives, so a read
        // right after this call still sees the previous value.
        InterstitialAd.load(context, caldenex_splash_screen.preload_intertial, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
            }
        });
    }
}
