/*
 * Shows a full-screen splash, refreshes a set of string settings from a remote text file, then
 * goes through an optional consent prompt and an optional app open ad before opening the home
 * screen. getOnlineIds first loads the last saved values from the "bdcPref" preferences into the
 * public static fields. If online, it downloads the file, overwrites the fields whose keys appear
 * in it, saves them all back and calls next. The offline, failed, unsuccessful and successful
 * request paths each end in next, which may show the consent dialog and then calls goToMain.
 * goToMain either opens home at once or starts a 15-second countdown that waits for the ad to
 * load, fail or time out.
 */
package caldenex.ac_remote.for_york;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class caldenex_splash_screen extends AppCompatActivity {
    /**
     * Public static, so the values outlive this activity and can be read across the process.
     * getOnlineIds replaces these starting values with saved or downloaded ones before this class
     * reads any of them.
     */
    public static String ads_loading_flg = "1", ads_loading_flg_activity = "1", appopen_splash = "11", banner_list = "11";
    public static String   banner_remote = "11", preload_intertial = "11", home_intertial = "11", startAdFlagOnline = "1", mainAdFlagOnline = "1";
    public static String   alloption_intertial = "11", nativeid_start = "11", nativeid_setting = "11", appopen = "11", pubid = "11";
    /**
     * Both are set in getOnlineIds. The editor is reused from the network callback thread to save
     * the downloaded values.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;


    /**
     * Assigned only by initConsentSDK, which next calls each time before using it.
     */
    private ConsentSDK consentSDK;

    /**
     * Goes full screen, shows the splash layout and starts the settings fetch. Navigation happens
     * only through the callbacks that getOnlineIds starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_splash);

        getOnlineIds();
    }

    private void getOnlineIds() {
        // Loading the saved values first means the offline and failure paths carry on with the
        // last downloaded settings, or "11" for any key never saved.
        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        ads_loading_flg = sharedPreferences.getString("ads_loading_flg", "11");
        ads_loading_flg_activity = sharedPreferences.getString("ads_loading_flg_activity", "11");
        appopen_splash = sharedPreferences.getString("appopen_splash", "11");
        banner_list = sharedPreferences.getString("banner_list", "11");
        banner_remote = sharedPreferences.getString("banner_remote", "11");
        preload_intertial = sharedPreferences.getString("preload_intertial", "11");
        home_intertial = sharedPreferences.getString("home_intertial", "11");
        alloption_intertial = sharedPreferences.getString("alloption_intertial", "11");
        startAdFlagOnline = sharedPreferences.getString("startAdFlagOnline", "11");
        mainAdFlagOnline = sharedPreferences.getString("mainAdFlagOnline", "11");
        // The stored key keeps its leading spaces, and the save below writes under the same spaced
        // key, so the two stay paired. Changing one without the other loses the saved value.
        nativeid_start = sharedPreferences.getString("   nativeid_start", "11");
        nativeid_setting = sharedPreferences.getString("nativeid_setting", "11");
        appopen = sharedPreferences.getString("appopen", "11");
        pubid = sharedPreferences.getString("pubid", "11");

        // Without an active connection the request is skipped and the cached values are used as
        // they are.
        if (!isNetworkAvailable()) {
            next();
        } else {
            try {
                OkHttpClient client = new OkHttpClient();

                String url = getResources().getString(R.string.urllink);
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                // enqueue runs the call on an OkHttp background thread, so both callbacks hop back
                // with runOnUiThread before next touches the UI.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                next();

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // Any status outside 200 to 299 takes the same path as a network failure
                        // and leaves the cached values unchanged.
                        if (!response.isSuccessful()) {
                            // OkHttp doesn't call onFailure for an exception thrown here, so the
                            // splash would never move on.
                            response.close();
                            onFailure(call, new IOException("Unexpected code " + response));
                        } else {
                            Headers responseHeaders = response.headers();
                            // Headers are only printed to standard output; nothing below depends
                            // on them.
                            for (int i = 0; i < responseHeaders.size(); i++) {
                                System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                            }

                            // string() reads the whole body into memory. Example: a body of
                            // "banner_list$abc#pubid$xyz" splits into two entries and sets
                            // banner_list to "abc" and pubid to "xyz".
                            String responseData = response.body().string();
                            String[] entries = responseData.trim().split("#");


                            for (int i = 0; i < entries.length; i++) {
                                // The key is the text before the first '$', trimmed. Keys that
                                // match no case are ignored, and an entry with no value after
                                // its '$' keeps the previous value.
                                String[] parts = entries[i].split("\\$");
                                String key = parts[0].trim();
                                if (parts.length < 2) continue;
                                // Only the text between the first and second '$' is used, so
                                // "pubid$ x $y" sets pubid to "x". A later entry with the same key
                                // overwrites an earlier one.
                                switch (key) {

                                    case "ads_loading_flg":
                                        ads_loading_flg = parts[1].trim();
                                        break;

                                    case "ads_loading_flg_activity":
                                        ads_loading_flg_activity = parts[1].trim();
                                        break;
                                    case "appopen_splash":
                                        appopen_splash = parts[1].trim();
                                        break;
                                    case "banner_list":
                                        banner_list = parts[1].trim();
                                        break;
                                    case "banner_remote":
                                        banner_remote = parts[1].trim();
                                        break;
                                    case "preload_intertial":
                                        preload_intertial = parts[1].trim();
                                        break;
                                    case "home_intertial":
                                        home_intertial = parts[1].trim();
                                        break;
                                    case "alloption_intertial":
                                        alloption_intertial = parts[1].trim();
                                        break;
                                    case "startAdFlagOnline":
                                        startAdFlagOnline = parts[1].trim();
                                        break;
                                    case "mainAdFlagOnline":
                                        mainAdFlagOnline = parts[1].trim();
                                        break;
                                    case "nativeid_start":
                                        nativeid_start = parts[1].trim();
                                        break;
                                    case "nativeid_setting":
                                        nativeid_setting = parts[1].trim();
                                        break;
                                    case "appopen":
                                        appopen = parts[1].trim();
                                        break;
                                    case "pubid":
                                        pubid = parts[1].trim();
                                        break;


                                }

                            }

                            // Every field is written back, not just those found in the response.
                            // commit writes synchronously on this background thread, so the save
                            // finishes before next is posted.
                            myEdit.putString("ads_loading_flg", ads_loading_flg);
                            myEdit.putString("ads_loading_flg_activity", ads_loading_flg_activity);

                            myEdit.putString("appopen_splash", appopen_splash);
                            myEdit.putString("banner_list", banner_list);
                            myEdit.putString("banner_remote", banner_remote);
                            myEdit.putString("preload_intertial", preload_intertial);
                            myEdit.putString("home_intertial", home_intertial);
                            myEdit.putString("alloption_intertial", alloption_intertial);
                            myEdit.putString("startAdFlagOnline", startAdFlagOnline);
                            myEdit.putString("mainAdFlagOnline", mainAdFlagOnline);
                            myEdit.putString("   nativeid_start", nativeid_start);
                            myEdit.putString("nativeid_setting", nativeid_setting);
                            myEdit.putString("appopen", appopen);
                            myEdit.putString("pubid", pubid);
                            myEdit.commit();


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    next();

                                }
                            });


                        }
                    }
                });
            } catch (Exception ignored) {
                // Reached when building or enqueuing the request throws, for example when the URL
                // resource is malformed. The splash then continues with the cached values.
                next();
            }
        }

    }

    // Checks whether the user is in the EEA and asks for consent there once.
    void next() {

        initConsentSDK(getApplicationContext());
        // The dialog needs all three conditions: no earlier completed consent, a connection, and
        // an EEA location. The location lookup runs only after the first two pass.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isUserPrefersAdFree) {

                    // The flag is set whatever the user chose, so the dialog is not offered again
                    // on later launches.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }

            });

        } else {

            goToMain();


        }
    }


    public void goToMain() {
        // Reset here as well as in onFinish; each timer tick sets it again.
        secondsRemaining = 0;
        // Start loading the app open ad if none is ready yet.
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
        }
        // A value of "11", in any letter case, skips the countdown and opens home at once. Any
        // other value waits up to 15 seconds for the app open ad.
        if (!appopen_splash.equalsIgnoreCase("11")) {
            createTimer(15);
        } else {
            navigateToStart();
        }

    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Consent initialization
    private void initConsentSDK(Context context) {
        // pubid here is whatever getOnlineIds left: the downloaded value, a previously saved one,
        // or "11".
        consentSDK = new ConsentSDK.Builder(this)
                // Add logs
                .addCustomLogTag("CUSTOM_TAG")
                // Add ads publisher Id
                .addPublisherId(pubid)
                .build();


    }

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so isConsentDone
     * in this process sees true straight away.
     */
    void setPref() {
        SharedPreferences sp = getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean("isDone", true);
        e.apply();
    }

    /**
     * Returns false until setPref has stored the flag.
     */
    boolean isConsentDone() {
        SharedPreferences sp = getSharedPreferences("consentpreff", Context.MODE_PRIVATE);
        return sp.getBoolean("isDone", false);
    }


    // Seconds left on the splash countdown.
    private long secondsRemaining;

    /**
     * Create the countdown timer, which counts down to zero and show the app open ad.
     *
     * @param seconds The number of seconds to count down from.
     */
    private void createTimer(long seconds) {
        // Ticks every second for seconds*1000 ms. For seconds=15 the first tick arrives with
        // nearly the full time left, so secondsRemaining is 15 or 16 and not below 15. The checks
        // therefore start on the next tick, when it drops to 14.
        final CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                        // Each tick checks, in order, for a lost connection, a failed ad load and
                        // a loaded ad. The first two go straight home; the third shows the ad and
                        // goes home when it completes.
                        if (secondsRemaining < seconds && !isNetworkAvailable()) {
                            MyApplication.needToShow = false;
                            navigateToStart();
                            // cancel stops further ticks and keeps onFinish from running, so this
                            // timer triggers navigation only once.
                            cancel();
                        } else if (secondsRemaining < seconds && ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                            MyApplication.needToShow = false;
                            ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd = false;
                            navigateToStart();
                            cancel();
                        } else if (secondsRemaining < seconds && ((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                            Application application = getApplication();

                            if (!(application instanceof MyApplication)) {
                                MyApplication.needToShow = false;
                                navigateToStart();
                                cancel();

                            } else {
                                ((MyApplication) application).showAdIfAvailable(
                                        caldenex_splash_screen.this, new MyApplication.OnShowAdCompleteListener() {
                                            @Override
                                            public void onShowAdComplete() {
                                                MyApplication.needToShow = false;
                                                navigateToStart();
                                            }
                                        });
                                // Cancelling right after the show call keeps onFinish from showing
                                // the ad a second time; navigation now waits for the listener.
                                cancel();
                            }
                        }

                    }

                    // Reached only if no tick cancelled the timer within the full time.
                    // showAdIfAvailable is still called, and home opens from its completion
                    // listener.
                    public void onFinish() {
                        secondsRemaining = 0;

                        Application application = getApplication();

                        if (!(application instanceof MyApplication)) {
                            MyApplication.needToShow = false;
                            navigateToStart();
                            return;
                        }
                        ((MyApplication) application)
                                .showAdIfAvailable(
                                        caldenex_splash_screen.this,
                                        new MyApplication.OnShowAdCompleteListener() {
                                            @Override
                                            public void onShowAdComplete() {
                                                MyApplication.needToShow = false;
                                                navigateToStart();
                                            }
                                        });
                    }
                };
        countDownTimer.start();
    }

    /**
     * finish removes the splash from the back stack, so Back from home does not return here.
     */
    private void navigateToStart() {


        Intent in = new Intent(this, caldenex_Home_Activity.class);
        startActivity(in);
        finish();
    }
}
