/*
 * Loads one app-open ad at a time and shows it when a screen asks through showAdIfAvailable or
 * when the app comes back to the foreground. The foreground case is found by counting started
 * minus stopped activities. AppOpenAdManager holds the ad. After each show, failed show or request
 * with no ad ready, it releases the caller and loads the next ad.
 */
package caldenex.ac_remote.for_york;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps the app-open ad: the splash waits for it, and it shows again whenever the app comes back
 * to the foreground, unless another full-screen ad is up (needToShow).
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static boolean needToShow = false;
    public AppOpenAdManager appOpenAdManager;
    /**
     * Started minus stopped activities, so zero means no screen of the app is visible. For
     * example, pressing home on one screen takes the count from 1 to 0, and the next start sees 0
     * and may show the ad.
     */
    private int startedActivities = 0;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration onActivityStarted and onActivityStopped are never called, and
        // the foreground ad never shows.
        registerActivityLifecycleCallbacks(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    public void showAdIfAvailable(@NonNull Activity activity, @NonNull OnShowAdCompleteListener onShowAdCompleteListener) {
        appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Back in the foreground: the splash shows its own ad.
        if (startedActivities++ == 0 && !needToShow && !(activity instanceof caldenex_splash_screen)) {
            // Nothing waits on this show, so the completion listener does nothing.
            appOpenAdManager.showAdIfAvailable(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public class AppOpenAdManager {
        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;
        /**
         * Set when the last load failed and cleared when a new load starts.
         */
        public boolean isFaildLoadingAd = false;

        public boolean isFaildLoadingAd() {
            return isFaildLoadingAd;
        }

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public void loadAd(Context context) {
            // A load in progress or an ad already held makes this return at once, so at most one
            // ad is held or requested at a time.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            isFaildLoadingAd = false;
            // Uses the ad unit id held in a static field of the splash screen and a request built
            // by the consent SDK.
            AppOpenAd.load(context, caldenex_splash_screen.appopen, ConsentSDK.getAdRequest(context), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    isLoadingAd = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isLoadingAd = false;
                    isFaildLoadingAd = true;
                }
            });
        }

        public void showAdIfAvailable(@NonNull final Activity activity, @NonNull final OnShowAdCompleteListener onShowAdCompleteListener) {
            // A second request while an ad is on screen returns without calling its listener.
            if (isShowingAd) {
                return;
            }
            // With no ad ready the caller is released at once and a load starts, so a later
            // request can find an ad.
            if (!isAdAvailable()) {
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }
            // Dismissal and failure to show are handled alike: drop the spent ad, clear the busy
            // flag, release the caller, then load a replacement.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowingAd = false;
                    onShowAdCompleteListener.onShowAdComplete();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    appOpenAd = null;
                    isShowingAd = false;
                    onShowAdCompleteListener.onShowAdComplete();
                    loadAd(activity);
                }
            });
            // Set before show, so a request that arrives while the ad is up is turned away by the
            // check above.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }
}
