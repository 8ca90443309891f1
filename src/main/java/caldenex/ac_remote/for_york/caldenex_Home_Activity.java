/*
 * Home screen of the remote app. It sizes its buttons from the screen's pixel dimensions, loads a
 * native ad into a container that stays hidden until an ad arrives, and routes taps to the
 * subcategory, policy, share, store and rating screens. The start button switches between trying
 * an interstitial and going straight on, using the static startAdFlag counter together with flags
 * read from caldenex_splash_screen; each ad branch, whether the ad shows, fails or throws, still
 * ends by opening caldenex_Subcategory. The rating dialog rebinds the star fields each time it is
 * built, and PressClick draws into whichever dialog was built last.
 */
package caldenex.ac_remote.for_york;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import caldenex.ac_remote.for_york.caldenex_Adapter.caldenex_AcList_Adapter;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class caldenex_Home_Activity extends AppCompatActivity {
    /**
     * RatePriority is set by PressClick and read by the Rate now button; w and h hold the display
     * size in pixels, set in onCreate before resize reads them.
     */
    int RatePriority,h,w;
    /**
     * Time of the last accepted tap, shared by the start, rate, policy and share buttons, so a tap
     * on any one of them blocks all four for one second.
     */
    public long mLastClickTime = 0;
    /**
     * Static, so the count survives between instances of this screen; an even value makes the next
     * start tap try an interstitial, and onBackPressed resets it to 0.
     */
    public static int startAdFlag = 0;
    ImageView start_btn,rate_btn,share_btn,more_btn,policy_btn,logo;
    LinearLayout below_layout;
    LinearLayout btm;
    ImageView star1, star2, star3, star4, star5;
    /**
     * Drawables swapped onto the five stars by PressClick.
     */
    int starUnpressed = R.drawable.star_unpress;
    int starPressed = R.drawable.star_press;
    /**
     * 1 once a star has been tapped in the current rating dialog; RatingLayout resets it to 0, and
     * the Rate now button refuses to proceed while it is 0.
     */
    int R_or_Not = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_home_screen);

        Help.width=this.getResources().getDisplayMetrics().widthPixels;
        Help.height=this.getResources().getDisplayMetrics().heightPixels;

        flNativeAds = findViewById(R.id.flNativeAds);
        // Hidden until onNativeAdLoaded makes it visible, so a failed load leaves no empty ad
        // space.
        flNativeAds.setVisibility(View.GONE);

        // The ad load is asynchronous, so its result arrives after onCreate has returned.
        initNativeAdvanceAds();

        start_btn = findViewById(R.id.start_btn);
        share_btn = findViewById(R.id.share_btn);
        rate_btn = findViewById(R.id.rate_btn);
        below_layout = findViewById(R.id.below_layout);
        more_btn = findViewById(R.id.more_btn);
        policy_btn = findViewById(R.id.policy_btn);
        logo = findViewById(R.id.logo);

        w = this.getResources().getDisplayMetrics().widthPixels;
        h = this.getResources().getDisplayMetrics().heightPixels;

        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1000 ms of the last accepted tap are dropped, e.g. a double tap 300
                // ms apart opens the next screen only once.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // A remote value of "0" pins the counter to 0 before the parity test, so every tap
                // tries an ad; otherwise taps 1, 3, 5 (counter 0, 2, 4) try one and taps 2, 4, 6
                // go straight through.
                if (caldenex_splash_screen.startAdFlagOnline.equalsIgnoreCase("0")) {
                    startAdFlag = 0;
                }

                if (startAdFlag % 2 == 0) {
                    try {
                        // First choice is an interstitial already loaded by MyUtils; a
                        // home_intertial value of "11" turns interstitials off for this branch and
                        // the on-demand branch below.
                        if (MyUtils.interstitialAd != null && !caldenex_splash_screen.home_intertial.equalsIgnoreCase("11")) {
                            // needToShow is true while a full-screen ad is up, and both the
                            // dismiss and failed-to-show callbacks clear it.
                            MyApplication.needToShow = true;
                            MyUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    MyUtils.loadInterstitial(getApplicationContext());
                                    // Only the dismiss path sets mainAdFlag; a failed show moves
                                    // on without it.
                                    caldenex_AcList_Adapter.mainAdFlag=1;
                                    Intent in=new Intent(caldenex_Home_Activity.this,caldenex_Subcategory.class);
                                    in.putExtra("acname","York");
                                    startActivity(in);

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    MyApplication.needToShow = false;
                                    MyUtils.loadInterstitial(getApplicationContext());
                                    Intent in=new Intent(caldenex_Home_Activity.this,caldenex_Subcategory.class);
                                    in.putExtra("acname","York");
                                    startActivity(in);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Drops the shared reference once the ad is on screen, so the
                                    // null check above will not pick up the same ad again; the
                                    // dismiss callback then calls loadInterstitial for a fresh
                                    // one.
                                    MyUtils.interstitialAd = null;
                                }
                            });
                            MyUtils.interstitialAd.show(caldenex_Home_Activity.this);
                        } else if (!caldenex_splash_screen.home_intertial.equalsIgnoreCase("11") && caldenex_splash_screen.ads_loading_flg.equalsIgnoreCase("1")) {
                            // No ad is cached, so when ads_loading_flg is "1" one is loaded on
                            // demand with home_intertial as the ad unit ID, behind a dialog that
                            // cannot be cancelled, so the user waits for the result.
                            final ProgressDialog progressDialog = new ProgressDialog(caldenex_Home_Activity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setMessage("Showing Ads...");
                            progressDialog.show();

                            InterstitialAd.load(caldenex_Home_Activity.this, caldenex_splash_screen.home_intertial, ConsentSDK.getAdRequest(caldenex_Home_Activity.this), new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            MyApplication.needToShow = false;
                                            MyUtils.loadInterstitial(getApplicationContext());
                                            caldenex_AcList_Adapter.mainAdFlag=1;
                                            Intent in=new Intent(caldenex_Home_Activity.this,caldenex_Subcategory.class);
                                            in.putExtra("acname","York");
                                            startActivity(in);


                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            MyApplication.needToShow = false;
                                            MyUtils.loadInterstitial(getApplicationContext());
                                            Intent in=new Intent(caldenex_Home_Activity.this,caldenex_Subcategory.class);
                                            in.putExtra("acname","York");
                                            startActivity(in);

                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                        }
                                    });

                                    // Set just before show so the flag is already true when the ad
                                    // takes the screen; the progress dialog is closed after show
                                    // is called.
                                    MyApplication.needToShow = true;
                                    interstitialAd.show(caldenex_Home_Activity.this);
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                }


                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // The dialog must be closed on failure too, since it is not
                                    // cancellable and would otherwise block the screen.
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    MyUtils.loadInterstitial(getApplicationContext());
                                    Intent in=new Intent(caldenex_Home_Activity.this,caldenex_Subcategory.class);
                                    in.putExtra("acname","York");
                                    startActivity(in);
                                }
                            });
                        } else {
                            // Interstitials off, or on-demand loading disabled: loadInterstitial
                            // is called for later use and the next screen opens at once.
                            MyUtils.loadInterstitial(getApplicationContext());
                            Intent in=new Intent(caldenex_Home_Activity.this,caldenex_Subcategory.class);
                            in.putExtra("acname","York");
                            startActivity(in);

                        }
                    } catch (Exception e) {
                        // Any exception from the ad calls falls back to the same navigation, so an
                        // ad error thrown here does not stop the tap from opening the next screen.
                        MyUtils.loadInterstitial(getApplicationContext());
                        Intent in=new Intent(caldenex_Home_Activity.this,caldenex_Subcategory.class);
                        in.putExtra("acname","York");
                        startActivity(in);

                    }
                } else {
                    // Odd counter: no ad attempt and no loadInterstitial call, just the next
                    // screen.
                    Intent in=new Intent(caldenex_Home_Activity.this,caldenex_Subcategory.class);
                    in.putExtra("acname","York");
                    startActivity(in);


                }
                // Incremented after every accepted tap, whichever branch ran; the ad callbacks run
                // later and do not touch it.
                startAdFlag++;
            }
        });

        rate_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                RatingLayout();
            }
        });

        policy_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(caldenex_Home_Activity.this, caldenex_Policy.class);
                startActivity(intent);
            }
        });


        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The share text is a Play Store link built from this app's own package name.
                final String appPackageName = getPackageName();

                String strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, strAppLink);
                // Wrapped in a chooser so the user picks the target app each time.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));


            }
        });

        more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target address comes from the string resource "more"; this button has no
                // one-second debounce.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more)));
                startActivity(intent);
            }
        });


        // Must follow the findViewById calls and the w/h assignments, since resize reads both.
        resize();
    }


    private void resize(){
        // Sizes scale from a 1080 x 1920 reference layout, multiplying before the integer
        // division; on a 720 x 1280 screen the start button is 720*513/1080 = 342 by 1280*203/1920
        // = 135 px.
        RelativeLayout.LayoutParams cd = new RelativeLayout.LayoutParams(w * 513 / 1080, h * 203 / 1920);
        cd.addRule(RelativeLayout.CENTER_HORIZONTAL);
        cd.addRule(RelativeLayout.ABOVE, R.id.below_layout);
        start_btn.setLayoutParams(cd);

        // The four small buttons share one params object and so get the same size, e.g.
        // 720*253/1080 = 168 by 1280*112/1920 = 74 px on a 720 x 1280 screen.
        RelativeLayout.LayoutParams cd1 = new RelativeLayout.LayoutParams(w * 253 / 1080, h * 112 / 1920);
        cd1.addRule(RelativeLayout.CENTER_IN_PARENT);
        share_btn.setLayoutParams(cd1);
        rate_btn.setLayoutParams(cd1);
        more_btn.setLayoutParams(cd1);
        policy_btn.setLayoutParams(cd1);

        // Full-width bottom bar, 301/1920 of the screen height; the start button is kept above it
        // by its ABOVE rule.
        RelativeLayout.LayoutParams cddebg = new RelativeLayout.LayoutParams(w, h * 301 / 1920);
        cddebg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        below_layout.setLayoutParams(cddebg);

    }

    // The brand list and favourites buttons, set by android:onClick in the layout.
    public void Brands(View view) {
        startActivity(new Intent(this, caldenex_ListActivity.class));
    }

    public void Favourites(View view) {
        startActivity(new Intent(this, caldenex_FavList.class));
    }

    @Override
    public void onBackPressed() {
        // Resets the counter so the first start tap on the next visit to this screen tries an ad,
        // then opens Exit and finishes this screen.
        startAdFlag=0;
        Intent exit = new Intent(caldenex_Home_Activity.this, Exit.class);
        startActivity(exit);
        finish();
    }

    /**
     * Builds a new rating dialog on each call. The star fields are rebound to this dialog's views,
     * and no star counts as chosen until one is tapped in this dialog.
     */
    public void RatingLayout() {
        // Cleared for each new dialog so a star tapped in an earlier dialog does not let Rate now
        // through.
        R_or_Not = 0;
        Dialog xDialog = new Dialog(caldenex_Home_Activity.this);
        xDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        xDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable: only Not now, or Rate now after a star is chosen, closes it.
        xDialog.setCancelable(false);
        xDialog.setContentView(R.layout.dialog_rating);
        LinearLayout popuplay = xDialog.findViewById(R.id.popuplay);
        final ImageView notnow = xDialog.findViewById(R.id.notnow);
        final ImageView ratenow = xDialog.findViewById(R.id.ratenow);
        final ImageView mygif = xDialog.findViewById(R.id.mygif);
        btm = xDialog.findViewById(R.id.btm);
        this.star1 = xDialog.findViewById(R.id.star1);
        this.star2 = xDialog.findViewById(R.id.star2);
        this.star3 = xDialog.findViewById(R.id.star3);
        this.star4 = xDialog.findViewById(R.id.star4);
        this.star5 = xDialog.findViewById(R.id.star5);

        ResizeUtils.SetUILinearVivo(caldenex_Home_Activity.this, popuplay, 860, 850);
        ResizeUtils.SetUILinear(caldenex_Home_Activity.this, notnow, 280, 110);
        ResizeUtils.SetUILinear(caldenex_Home_Activity.this, ratenow, 280, 110);
        ResizeUtils.SetUILinear(caldenex_Home_Activity.this, star1, 63, 60);
        ResizeUtils.SetUILinear(caldenex_Home_Activity.this, star2, 63, 60);
        ResizeUtils.SetUILinear(caldenex_Home_Activity.this, star3, 63, 60);
        ResizeUtils.SetUILinear(caldenex_Home_Activity.this, star4, 63, 60);
        ResizeUtils.SetUILinear(caldenex_Home_Activity.this, star5, 63, 60);
        Help.setMargin(ratenow, 0, 0, 30, 0, true);
        Help.setMargin(notnow, 30, 0, 0, 0, true);
        Help.setMargin(btm, 0, 0, 0, 30, false);
        ResizeUtils.SetUILinear(caldenex_Home_Activity.this, xDialog.findViewById(R.id.starlayout), 400, 100);

        Glide.with(caldenex_Home_Activity.this)
                .load(R.drawable.popgif)
                .into(mygif);
        // new Handler() uses the calling thread's looper, here the main thread, so the runnable
        // may touch views; after 2600 ms it hides the animation and shows linear_rate, and it runs
        // even if the dialog was closed first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mygif.setVisibility(View.GONE);
                xDialog.findViewById(R.id.linear_rate).setVisibility(View.VISIBLE);


            }
        }, 2600);

        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xDialog.dismiss();
            }
        });

        ratenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Proceeds only once a star is chosen; every star in this dialog passes 1 as the
                // priority, so a chosen rating opens the store listing.
                if (R_or_Not == 1) {
                    if (RatePriority == 1) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (Exception unused) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    } else {
                        Toast.makeText(caldenex_Home_Activity.this, "Thank you for your Feedback !", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed only after a rating was chosen; with none chosen the dialog stays
                    // open and shows a hint.
                    xDialog.dismiss();
                } else {
                    Toast.makeText(caldenex_Home_Activity.this, "Please choose proper rating before rate now", Toast.LENGTH_SHORT).show();
                }


            }
        });


        this.star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stars fill left to right.
                PressClick(starPressed, starUnpressed, starUnpressed, starUnpressed, starUnpressed, 1);

            }
        });
        this.star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PressClick(starPressed, starPressed, starUnpressed, starUnpressed, starUnpressed, 1);

            }
        });
        this.star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PressClick(starPressed, starPressed, starPressed, starUnpressed, starUnpressed, 1);

            }
        });
        this.star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PressClick(starPressed, starPressed, starPressed, starPressed, starUnpressed, 1);

            }
        });
        this.star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PressClick(starPressed, starPressed, starPressed, starPressed, starPressed, 1);

            }
        });

        // Shown last, after every listener is attached.
        xDialog.show();
    }

    /**
     * Marks a rating as chosen, stores prio for Rate now, and sets one drawable per star in order;
     * the star fields point to the views of the dialog RatingLayout built most recently.
     */
    public void PressClick(int a, int b, int c, int d, int e, int prio) {
        R_or_Not = 1;
        RatePriority = prio;
        this.star1.setImageResource(a);
        this.star2.setImageResource(b);
        this.star3.setImageResource(c);
        this.star4.setImageResource(d);
        this.star5.setImageResource(e);
    }


    //nativeads
    private FrameLayout flNativeAds;
    /**
     * Looked up in initNativeAdvanceAds, where its asset views are registered;
     * populateNativeAdView then fills them.
     */
    public NativeAdView nativeAdView;
    /**
     * Kept as a field so the load callback can ask whether loading is still in progress.
     */
    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();


    private void initNativeAdvanceAds() {
        // Asset views must be registered before populateNativeAdView, which reads them back
        // through the getters and casts them.
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        // The ad unit ID comes from caldenex_splash_screen.nativeid_start; a failed load is only
        // logged, which leaves the container hidden.
        adLoader = new AdLoader.Builder(this, caldenex_splash_screen.nativeid_start).withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                super.onAdFailedToLoad(i);
                Log.i("TAG", "onAdFailedToLoad: ");
            }

        }).withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {

                        // Fills the view only when the loader reports no load still running; the
                        // container is made visible just before the view is filled.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(unifiedNativeAd, nativeAdView);
                        }
                    }
                }).build();

        // The request comes from ConsentSDK, as for the interstitial loads.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        VideoController vc = nativeAd.getMediaContent().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Headline, body and call to action are set without checks, and the casts need a TextView
        // and a Button in the layout; the icon, star rating and advertiser are optional and set to
        // INVISIBLE when absent, which keeps their space in the layout.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registered last, after every asset view has its content, so the ad is bound to the view
        // as filled above.
        adView.setNativeAd(nativeAd);
    }
}
