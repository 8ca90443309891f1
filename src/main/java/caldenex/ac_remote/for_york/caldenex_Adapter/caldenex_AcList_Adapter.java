/*
 * Binds one text row per item for three screens and, on a tap, sends the user onward, sometimes
 * through a full-screen interstitial ad first. The Context type given at construction picks both
 * the data list and the tap target. Plain strings open caldenex_Subcategory, while
 * caldenex_AcCodes rows open caldenex_Remote_Activity with the type "All" or "Fav". Each tap
 * passes a one-second debounce, then the static mainAdFlag counter decides whether this tap tries
 * an ad. An ad try uses the preloaded MyUtils.interstitialAd if there is one, or may load one on
 * the spot behind a progress dialog, and each exit from that flow requests a fresh preload and
 * then navigates. The counter is static, so its parity carries over between adapters on different
 * screens.
 */
package caldenex.ac_remote.for_york.caldenex_Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import caldenex.ac_remote.for_york.MyApplication;
import caldenex.ac_remote.for_york.MyUtils;
import caldenex.ac_remote.for_york.R;
import caldenex.ac_remote.for_york.caldenex_FavList;
import caldenex.ac_remote.for_york.caldenex_ListActivity;
import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_AcCodes;
import caldenex.ac_remote.for_york.caldenex_Remote_Activity;
import caldenex.ac_remote.for_york.caldenex_Subcategory;
import caldenex.ac_remote.for_york.caldenex_splash_screen;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for one row layout shared by three screens. The type of the Context passed in decides
 * which list is shown and where a tap leads: caldenex_ListActivity uses the String list, while
 * caldenex_Subcategory and caldenex_FavList use the caldenex_AcCodes list. Any other Context shows no
 * rows.
 */
public class caldenex_AcList_Adapter extends RecyclerView.Adapter<caldenex_Recycler_ViewHolder> {
    /**
     * Rows for the list screen. It defaults to an empty list so that an adapter built with the
     * caldenex_AcCodes constructor still holds a non-null list here.
     */
    List<String> list = new ArrayList<>();
    /**
     * Rows for the subcategory and favourites screens. Each item gives its display text through
     * getFragment() and its brand through getBrand(). It is empty by default, like list.
     */
    List<caldenex_AcCodes> list1 = new ArrayList<>();
    /**
     * Held for the adapter's whole life. It inflates rows, reads display metrics and fonts, and is
     * tested with instanceof to pick the branch. It is also cast to Activity to show ads and used
     * to start the next screen.
     */
    private Context context;
    // Click counter; an interstitial is tried on every even count
    public static int mainAdFlag = 0;
    /**
     * Uptime in milliseconds of the last accepted tap, kept per adapter instance unlike the static
     * mainAdFlag. A tap within 1000 ms of it is dropped. SystemClock.elapsedRealtime() is used, so
     * changes to the wall clock don't move the window.
     */
    public long mLastClickTime = 0;

    /**
     * List-screen constructor. list1 stays an empty list, so only a caldenex_ListActivity context
     * gives this adapter rows.
     */
    public caldenex_AcList_Adapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Constructor for the caldenex_AcCodes screens. The swapped parameter order is what tells the
     * two overloads apart. Here list stays empty, so rows appear only when the context is
     * caldenex_Subcategory or caldenex_FavList.
     */
    public caldenex_AcList_Adapter(List<caldenex_AcCodes> list1, Context context) {
        this.context = context;
        this.list1 = list1;

    }

    @Override
    public caldenex_Recycler_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored. attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        return new caldenex_Recycler_ViewHolder(LayoutInflater.from(context).inflate(R.layout.caldenex_list_item, parent, false));

    }

    @Override
    public void onBindViewHolder(caldenex_Recycler_ViewHolder holder, int position) {

        // Row size scales from a 1080 x 1920 reference, so on that screen the row is 1019 px wide
        // and 140 px tall. On a 720 x 1280 screen, integer division gives 720*1019/1080 = 679 and
        // 1280*140/1920 = 93.
        int width = context.getResources().getDisplayMetrics().widthPixels * 1019 / 1080;
        int height = context.getResources().getDisplayMetrics().heightPixels * 140 / 1920;
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                width, height);
        // height is reused for the vertical margin only after parms has copied the row height, so
        // parms keeps the 140-based value. 10/1920 of the screen height gives 10 px on a 1920
        // screen and 1280*10/1920 = 6 px on a 1280 screen, applied above and below.
        height = context.getResources().getDisplayMetrics().heightPixels * 10 / 1920;
        parms.setMargins(0, height, 0, height);
        parms.gravity = Gravity.CENTER_HORIZONTAL;
        // Layout params are set on every bind, so recycled views always get sizes from the current
        // display metrics.
        holder.ac_item.setLayoutParams(parms);

        // Branch on the Context type. These checks match getItemCount, so only positions inside
        // the chosen list are ever bound.
        if (context instanceof caldenex_ListActivity) {
            // The list screen shows the plain string, and the same string is passed on as the
            // acname extra.
            holder.ac_item.setText(list.get(position));
            // The listener captures position from this bind. Every path below reads
            // list.get(position) only when it runs, which may be after an ad has been closed.
            holder.ac_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap within one second of the last accepted one returns before
                    // touching mainAdFlag, so it neither opens a screen nor advances the counter.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // When startAdFlagOnline is "0", the counter is reset before the parity test,
                    // so every tap takes the ad path.
                    if (caldenex_splash_screen.startAdFlagOnline.equalsIgnoreCase("0")) {
                        mainAdFlag = 0;
                    }
                    // Even counts try an ad and odd counts navigate directly. Starting from 0,
                    // taps go ad, direct, ad, direct, because mainAdFlag is incremented after
                    // either path.
                    if (mainAdFlag % 2 == 0) {
                        // Any exception thrown inside the ad attempt lands in the catch below,
                        // which still opens the next screen.
                        try {
                            // First choice is the preloaded shared ad. It is skipped when
                            // alloption_intertial equals "11", and that same value also rules out
                            // the on-demand load below.
                            if (MyUtils.interstitialAd != null && !caldenex_splash_screen.alloption_intertial.equalsIgnoreCase("11")) {
                                // needToShow is raised before show() and lowered by the dismiss
                                // and failure callbacks, which brackets the time the interstitial
                                // is up.
                                MyApplication.needToShow = true;
                                // The callback is attached to the shared ad right before show(),
                                // replacing any callback set on it before. This ties this tap's
                                // navigation to the ad closing.
                                MyUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        // Request the next preload before leaving, so
                                        // MyUtils.interstitialAd can be filled again for a later
                                        // even tap.
                                        MyUtils.loadInterstitial(context.getApplicationContext());
                                        caldenex_ListActivity.hideKeyboard(caldenex_ListActivity.activity);
                                        Intent intent1 = new Intent(context, caldenex_Subcategory.class);
                                        intent1.putExtra("acname", list.get(position));
                                        // Navigation waits for the user to close the ad, so the
                                        // subcategory screen opens only after that.
                                        context.startActivity(intent1);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // If the ad can't be shown, the same cleanup and
                                        // navigation run at once, so the tap still leads
                                        // somewhere.
                                        MyApplication.needToShow = false;
                                        MyUtils.loadInterstitial(context.getApplicationContext());
                                        caldenex_ListActivity.hideKeyboard(caldenex_ListActivity.activity);

                                        Intent intent1 = new Intent(context, caldenex_Subcategory.class);
                                        intent1.putExtra("acname", list.get(position));
                                        context.startActivity(intent1);

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Clear the shared reference as soon as the ad appears, so
                                        // the same ad object is not shown again. The preload
                                        // requested on dismiss or failure refills it.
                                        MyUtils.interstitialAd = null;
                                    }
                                });
                                // show() takes an Activity, hence the cast of context.
                                MyUtils.interstitialAd.show((Activity) context);
                            } else if (!caldenex_splash_screen.alloption_intertial.equalsIgnoreCase("11") && caldenex_splash_screen.ads_loading_flg.equalsIgnoreCase("1")) {

                                // On-demand load, reached when no ad is preloaded and
                                // ads_loading_flg is "1". A non-cancelable dialog covers the
                                // screen while the ad loads.
                                final ProgressDialog progressDialog = new ProgressDialog(context);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Showing Ads...");
                                progressDialog.show();

                                // The ad unit is alloption_intertial and the request comes from
                                // ConsentSDK.getAdRequest. load() gets the application context,
                                // while show() later gets the Activity.
                                InterstitialAd.load(context.getApplicationContext(), caldenex_splash_screen.alloption_intertial, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                                        // The freshly loaded ad is used only for this tap and is
                                        // not stored in MyUtils.interstitialAd. Its callbacks
                                        // mirror the preloaded case, but
                                        // onAdShowedFullScreenContent has no shared reference to
                                        // clear.
                                        interstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.needToShow = false;
                                                MyUtils.loadInterstitial(context.getApplicationContext());


                                                caldenex_ListActivity.hideKeyboard(caldenex_ListActivity.activity);


                                                Intent intent1 = new Intent(context, caldenex_Subcategory.class);
                                                intent1.putExtra("acname", list.get(position));
                                                context.startActivity(intent1);

                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                MyApplication.needToShow = false;
                                                MyUtils.loadInterstitial(context.getApplicationContext());


                                                caldenex_ListActivity.hideKeyboard(caldenex_ListActivity.activity);


                                                Intent intent1 = new Intent(context, caldenex_Subcategory.class);
                                                intent1.putExtra("acname", list.get(position));
                                                context.startActivity(intent1);

                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });

                                        // needToShow is raised only once the ad has loaded, so the
                                        // load-failure path below has no flag to lower.
                                        MyApplication.needToShow = true;
                                        interstitialAd1.show((Activity) context);

                                        // The dialog is closed right after show() is called.
                                        // isShowing() guards the case where it is already gone.
                                        if (progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }

                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        // On a load failure, the dialog is closed, a new preload
                                        // is requested and the user goes straight to the
                                        // subcategory screen.
                                        if (progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                        MyUtils.loadInterstitial(context.getApplicationContext());

                                        caldenex_ListActivity.hideKeyboard(caldenex_ListActivity.activity);


                                        Intent intent1 = new Intent(context, caldenex_Subcategory.class);
                                        intent1.putExtra("acname", list.get(position));
                                        context.startActivity(intent1);

                                    }
                                });

                            } else {

                                // Neither ad route applies, so only a preload is requested and
                                // navigation happens at once.
                                MyUtils.loadInterstitial(context.getApplicationContext());


                                caldenex_ListActivity.hideKeyboard(caldenex_ListActivity.activity);


                                Intent intent1 = new Intent(context, caldenex_Subcategory.class);
                                intent1.putExtra("acname", list.get(position));
                                context.startActivity(intent1);

                            }
                        } catch (Exception e) {
                            // Fallback for any exception in the block above: request a preload and
                            // navigate as if no ad were available.
                            MyUtils.loadInterstitial(context.getApplicationContext());


                            caldenex_ListActivity.hideKeyboard(caldenex_ListActivity.activity);


                            Intent intent1 = new Intent(context, caldenex_Subcategory.class);
                            intent1.putExtra("acname", list.get(position));
                            context.startActivity(intent1);

                        }

                    } else {

                        // Odd count: no ad and no preload request; open the subcategory screen
                        // directly.
                        caldenex_ListActivity.hideKeyboard(caldenex_ListActivity.activity);


                        Intent intent1 = new Intent(context, caldenex_Subcategory.class);
                        intent1.putExtra("acname", list.get(position));
                        context.startActivity(intent1);

                    }

                    // Counted after both paths, including an ad route whose navigation is still
                    // waiting in a callback.
                    mainAdFlag++;

                }
            });
        } else if (context instanceof caldenex_Subcategory) {
            // Subcategory rows show getFragment(), and taps send both the brand and the fragment
            // to the remote screen.
            holder.ac_item.setText(list1.get(position).getFragment());
            holder.ac_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same one-second debounce and counter reset as on the list screen.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (caldenex_splash_screen.startAdFlagOnline.equalsIgnoreCase("0")) {
                        mainAdFlag = 0;
                    }
                    // mainAdFlag is static, so its parity here continues from taps on the other
                    // screens. For example, an ad shown on the list screen makes the next tap here
                    // open the remote directly.
                    if (mainAdFlag % 2 == 0) {
                        try {
                            // Same ad flow as on the list screen, but the target is
                            // caldenex_Remote_Activity and the keyboard is not hidden.
                            if (MyUtils.interstitialAd != null && !caldenex_splash_screen.alloption_intertial.equalsIgnoreCase("11")) {
                                MyApplication.needToShow = true;
                                MyUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        MyUtils.loadInterstitial(context.getApplicationContext());

                                        // The remote screen gets type "All" plus brand, and the
                                        // fragment as acname. Every exit of this branch sends
                                        // these same three extras.
                                        Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                        intent1.putExtra("type", "All");
                                        intent1.putExtra("brand", list1.get(position).getBrand());
                                        intent1.putExtra("acname", list1.get(position).getFragment());
                                        context.startActivity(intent1);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // A show failure goes straight to cleanup and the remote
                                        // screen, as in the list branch.
                                        MyApplication.needToShow = false;
                                        MyUtils.loadInterstitial(context.getApplicationContext());

                                        Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                        intent1.putExtra("type", "All");
                                        intent1.putExtra("brand", list1.get(position).getBrand());
                                        intent1.putExtra("acname", list1.get(position).getFragment());
                                        context.startActivity(intent1);

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // As on the list screen, the shared ad is dropped once it
                                        // is on screen.
                                        MyUtils.interstitialAd = null;
                                    }
                                });
                                MyUtils.interstitialAd.show((Activity) context);
                            } else if (!caldenex_splash_screen.alloption_intertial.equalsIgnoreCase("11")&& caldenex_splash_screen.ads_loading_flg.equalsIgnoreCase("1")) {
                                // On-demand load behind a blocking dialog, under the same
                                // conditions as on the list screen.
                                final ProgressDialog progressDialog = new ProgressDialog(context);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Showing Ads...");
                                progressDialog.show();
                                InterstitialAd.load(context.getApplicationContext(), caldenex_splash_screen.alloption_intertial, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                                        // Callbacks for the freshly loaded ad, which is not kept
                                        // after this tap.
                                        interstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.needToShow = false;
                                                MyUtils.loadInterstitial(context.getApplicationContext());
                                                Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                                intent1.putExtra("type", "All");
                                                intent1.putExtra("brand", list1.get(position).getBrand());
                                                intent1.putExtra("acname", list1.get(position).getFragment());
                                                context.startActivity(intent1);

                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                MyApplication.needToShow = false;
                                                MyUtils.loadInterstitial(context.getApplicationContext());

                                                Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                                intent1.putExtra("type", "All");
                                                intent1.putExtra("brand", list1.get(position).getBrand());

                                                intent1.putExtra("acname", list1.get(position).getFragment());
                                                context.startActivity(intent1);

                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });
                                        // Raised just before show(); the dialog is closed right
                                        // after.
                                        MyApplication.needToShow = true;
                                        interstitialAd1.show((Activity) context);
                                        if (progressDialog.isShowing()){

                                            progressDialog.dismiss();
                                        }

                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                                        // A load failure closes the dialog, requests a preload and
                                        // opens the remote at once.
                                        if (progressDialog.isShowing()){

                                            progressDialog.dismiss();
                                        }
                                        MyUtils.loadInterstitial(context.getApplicationContext());

                                        Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                        intent1.putExtra("type", "All");
                                        intent1.putExtra("brand", list1.get(position).getBrand());
                                        intent1.putExtra("acname", list1.get(position).getFragment());
                                        context.startActivity(intent1);

                                    }
                                });

                            } else {

                                // No ad route applies: request a preload and open the remote.
                                MyUtils.loadInterstitial(context.getApplicationContext());

                                Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                intent1.putExtra("type", "All");
                                intent1.putExtra("brand", list1.get(position).getBrand());
                                intent1.putExtra("acname", list1.get(position).getFragment());
                                context.startActivity(intent1);

                            }
                        } catch (Exception e) {

                            // An exception in the ad attempt falls back to a preload plus
                            // navigation.
                            MyUtils.loadInterstitial(context.getApplicationContext());

                            Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                            intent1.putExtra("type", "All");
                            intent1.putExtra("brand", list1.get(position).getBrand());
                            intent1.putExtra("acname", list1.get(position).getFragment());
                            context.startActivity(intent1);

                        }
                    } else {


                        // Odd count: open the remote directly, with no preload request.
                        Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                        intent1.putExtra("type", "All");
                        intent1.putExtra("brand", list1.get(position).getBrand());
                        intent1.putExtra("acname", list1.get(position).getFragment());
                        context.startActivity(intent1);

                    }

                    // Advance the shared counter after either path.
                    mainAdFlag++;

                }
                
            });

        } else if (context instanceof caldenex_FavList) {
            // Favourite rows read the same caldenex_AcCodes fields as subcategory rows.
            holder.ac_item.setText(list1.get(position).getFragment());
            // Set on every bind of a favourites row, so caldenex_FavList sees it as soon as any row
            // has been shown.
            caldenex_FavList.isRefresh = true;
            // The tap flow matches the subcategory branch step for step; only the type extra
            // differs.
            holder.ac_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Same one-second debounce, counter reset and parity rule as the other two
                    // branches.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (caldenex_splash_screen.startAdFlagOnline.equalsIgnoreCase("0")) {
                        mainAdFlag = 0;
                    }
                    if (mainAdFlag % 2 == 0) {
                        try {
                            if (MyUtils.interstitialAd != null && !caldenex_splash_screen.alloption_intertial.equalsIgnoreCase("11")) {
                                MyApplication.needToShow = true;
                                MyUtils.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        MyUtils.loadInterstitial(context.getApplicationContext());

                                        Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                        // The type "Fav" instead of "All" is the one difference
                                        // from the subcategory branch, and every exit here sends
                                        // it.
                                        intent1.putExtra("type", "Fav");
                                        intent1.putExtra("brand", list1.get(position).getBrand());
                                        intent1.putExtra("acname", list1.get(position).getFragment());
                                        context.startActivity(intent1);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        // A show failure still clears the flag, requests a preload
                                        // and opens the remote.
                                        MyApplication.needToShow = false;
                                        MyUtils.loadInterstitial(context.getApplicationContext());


                                        Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                        intent1.putExtra("type", "Fav");
                                        intent1.putExtra("brand", list1.get(position).getBrand());
                                        intent1.putExtra("acname", list1.get(position).getFragment());
                                        context.startActivity(intent1);

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Drop the shared ad once it is shown, as in the other
                                        // branches.
                                        MyUtils.interstitialAd = null;
                                    }
                                });
                                MyUtils.interstitialAd.show((Activity) context);
                            } else if (!caldenex_splash_screen.alloption_intertial.equalsIgnoreCase("11") && caldenex_splash_screen.ads_loading_flg.equalsIgnoreCase("1")) {
                                // On-demand load behind a non-cancelable dialog while the ad is
                                // fetched.
                                final ProgressDialog progressDialog = new ProgressDialog(context);
                                progressDialog.setCancelable(false);
                                progressDialog.setMessage("Showing Ads...");
                                progressDialog.show();
                                InterstitialAd.load(context.getApplicationContext(), caldenex_splash_screen.alloption_intertial, ConsentSDK.getAdRequest(context), new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                                        // Callbacks for this one-off ad. They navigate with type
                                        // "Fav" once it closes or fails to show.
                                        interstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                                            @Override
                                            public void onAdDismissedFullScreenContent() {
                                                MyApplication.needToShow = false;
                                                MyUtils.loadInterstitial(context.getApplicationContext());


                                                Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                                intent1.putExtra("type", "Fav");
                                                intent1.putExtra("brand", list1.get(position).getBrand());
                                                intent1.putExtra("acname", list1.get(position).getFragment());
                                                context.startActivity(intent1);

                                            }

                                            @Override
                                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                                MyApplication.needToShow = false;
                                                MyUtils.loadInterstitial(context.getApplicationContext());


                                                Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                                intent1.putExtra("type", "Fav");
                                                intent1.putExtra("brand", list1.get(position).getBrand());
                                                intent1.putExtra("acname", list1.get(position).getFragment());
                                                context.startActivity(intent1);

                                            }

                                            @Override
                                            public void onAdShowedFullScreenContent() {
                                            }
                                        });

                                        // Raised just before show(); the dialog is closed
                                        // afterwards if it is still up.
                                        MyApplication.needToShow = true;
                                        interstitialAd1.show((Activity) context);
                                        if (progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }

                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        // A load failure closes the dialog, requests a preload and
                                        // opens the remote right away.
                                        if (progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                        MyUtils.loadInterstitial(context.getApplicationContext());

                                        Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                        intent1.putExtra("type", "Fav");
                                        intent1.putExtra("brand", list1.get(position).getBrand());
                                        intent1.putExtra("acname", list1.get(position).getFragment());
                                        context.startActivity(intent1);


                                    }
                                });

                            } else {

                                // No ad route applies: request a preload and navigate at once.
                                MyUtils.loadInterstitial(context.getApplicationContext());


                                Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                                intent1.putExtra("type", "Fav");
                                intent1.putExtra("brand", list1.get(position).getBrand());
                                intent1.putExtra("acname", list1.get(position).getFragment());
                                context.startActivity(intent1);

                            }
                        } catch (Exception e) {

                            // An exception in the ad attempt falls back to a preload plus
                            // navigation.
                            MyUtils.loadInterstitial(context.getApplicationContext());

                            Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                            intent1.putExtra("type", "Fav");
                            intent1.putExtra("brand", list1.get(position).getBrand());
                            intent1.putExtra("acname", list1.get(position).getFragment());
                            context.startActivity(intent1);

                        }
                    } else {


                        // Odd count: open the remote directly, with no preload request.
                        Intent intent1 = new Intent(context, caldenex_Remote_Activity.class);
                        intent1.putExtra("type", "Fav");
                        intent1.putExtra("brand", list1.get(position).getBrand());
                        intent1.putExtra("acname", list1.get(position).getFragment());
                        context.startActivity(intent1);

                    }

                    // Advance the shared counter, so the next tap on any screen flips between the
                    // ad and direct paths.
                    mainAdFlag++;

                }
            });
        }
        // Applied after the branch, so rows on all three screens get the same font. It is looked
        // up again on each bind.
        Typeface draw_normal = ResourcesCompat.getFont(context, R.font.montserratalternates_regular);
        holder.ac_item.setTypeface(draw_normal);

    }

    @Override
    public int getItemCount() {
        // Counts follow the same Context checks as onBindViewHolder. A context of any other type
        // yields 0 rows, so onBindViewHolder is never called for it.
        if (context instanceof caldenex_ListActivity) {
            return list.size();
        } else if (context instanceof caldenex_Subcategory) {
            return list1.size();
        } else if (context instanceof caldenex_FavList) {
            return list1.size();
        } else {
            return 0;
        }
    }

    /**
     * Swaps the list screen's strings without a change notification, so the caller has to notify
     * the adapter before RecyclerView redraws. Listeners already bound read this field when
     * tapped, so they look up the new list at their captured position.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Replaces the caldenex_AcCodes list used by the subcategory and favourites screens. This also
     * sends no change notification.
     */
    public void setList1(List<caldenex_AcCodes> list) {
        this.list1 = list;
    }
}
