/*
 * Shows the remote codes for one brand, named by the "acname" intent extra, together with an
 * adaptive banner ad. onCreate starts Mobile Ads, adds and loads the banner, then starts
 * Copy_database, which copies the bundled database if its file is missing. Its onPostExecute
 * starts Fill_ListHelper, which reads the brand's codes off the UI thread, keeps one per fragment,
 * sorts them and hands them to the adapter. Back ignores taps that come within a second of the
 * last accepted one.
 */
package caldenex.ac_remote.for_york;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caldenex.ac_remote.for_york.caldenex_Adapter.caldenex_AcList_Adapter;
import caldenex.ac_remote.for_york.caldenex_DBHelper.caldenex_MyDb;
import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_AcCodes;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.cunoraz.gifview.library.GifView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class caldenex_Subcategory extends AppCompatActivity {

    ImageView back;
    /**
     * elapsedRealtime of the last accepted Back tap; starting at 0 lets the first tap through.
     */
    public long mLastClickTime = 0;
    TextView Label_Ac;
    int w, h;
    Dialog dialog;

    RecyclerView list_Remote_Componey;
    /**
     * list holds one code per distinct fragment and is what the adapter shows; fetched_list holds
     * every row getCode returned.
     */
    List<caldenex_AcCodes> list = new ArrayList<>();
    List<caldenex_AcCodes> fetched_list = new ArrayList<>();
    caldenex_MyDb myDb;
    RelativeLayout tool_bar, tool2_bar;
    String brand;
    caldenex_AcList_Adapter adapter;
    private static Context context;
    private FrameLayout adContainerView;
    AdView adView;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_subcategory);

        w = getResources().getDisplayMetrics().widthPixels;
        h = getResources().getDisplayMetrics().heightPixels;

        context = this;

        // Initialization is asynchronous and the completion callback is empty, so the banner
        // request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(caldenex_splash_screen.banner_list);
        // The AdView is added to the container before loadBanner sizes it and requests an ad.
        adContainerView.addView(adView);
        loadBanner();


        myDb = new caldenex_MyDb(this);
        // onPostExecute runs on the main thread only after onCreate returns, so brand and adapter,
        // set below, are ready before fillList or the adapter update uses them.
        new Copy_database().execute();


        tool_bar = findViewById(R.id.tool_bar1);
        back = findViewById(R.id.btn_back1);
        tool2_bar = findViewById(R.id.tool2_bar2);
        Label_Ac = findViewById(R.id.Label_Ac);
        list_Remote_Componey = findViewById(R.id.list_Remote_Componey1);
        resize();
        brand = getIntent().getStringExtra("acname");
        // A missing extra leaves brand null, and string concatenation then shows "null AC
        // Remotes".
        Label_Ac.setText(brand + " AC Remotes");
        list_Remote_Componey.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        list_Remote_Componey.setLayoutManager(linearLayoutManager);
        adapter = new caldenex_AcList_Adapter(list, this);
        list_Remote_Componey.setAdapter(adapter);
    }

    private void progressDialoug() {
        // Builds a non-cancellable, titleless loading dialog; requestWindowFeature must precede
        // setContentView, and the GIF and panel are scaled from the 1080x1920 design.
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.caldenex_dialoug_load);
        dialog.setCancelable(false);
        dialog.show();
        GifView gifView1 = dialog.findViewById(R.id.gif1);
        RelativeLayout layout_main = dialog.findViewById(R.id.layout_main);
        layout_main.setBackgroundResource(R.drawable.prepair);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(w * 400 / 1080, h * 300 / 1920);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gifView1.setLayoutParams(relativeParams);
        RelativeLayout.LayoutParams relativeParams1 = new RelativeLayout.LayoutParams(w * 965 / 1080, h * 496 / 1920);
        layout_main.setLayoutParams(relativeParams1);

    }

    /**
     * Integer scaling rounds down; on a 1080x2340 screen the toolbar is 1080x290, the back arrow
     * 52x60 and the bottom margin 107.
     */
    private void resize() {


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                w * 1080 / 1080, h * 238 / 1920);
        tool_bar.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams_arrow = new RelativeLayout.LayoutParams(
                w * 52 / 1080, h * 50 / 1920);
        layoutParams_arrow.addRule(RelativeLayout.CENTER_IN_PARENT);
        back.setLayoutParams(layoutParams_arrow);

        RelativeLayout.LayoutParams layoutParams_tool2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_tool2.setMargins(0,0,0,h * 88 / 1920);
        tool2_bar.setLayoutParams(layoutParams_tool2);
    }


    /**
     * Keeps the first row seen for each fragment value, compared with equals so case matters, and
     * drops later rows with the same fragment. list is not cleared first, so a second run keeps
     * earlier entries and adds only rows with new fragments.
     */
    private void fillList() {
        fetched_list = myDb.getCode(brand);
        for (int i = 0; i < fetched_list.size(); i++) {
            // The first row is added here and then found by the scan below, so it is not added
            // twice; e.g. fragments [a, b, a] leave [a, b].
            if (list.size() == 0) {
                list.add(fetched_list.get(i));
            }

            boolean exists = false;
            // The scan does not stop at a match; it only sets the flag, so each row is compared
            // with every kept entry.
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getFragment().equals(fetched_list.get(i).getFragment())) {
                    exists = true;
                }
            }

            if (!exists) {
                list.add(fetched_list.get(i));
            }
        }

        // Collections.sort is stable, so rows with equal brand strings keep the order in which
        // they were kept.
        Collections.sort(list, new Comparator<caldenex_AcCodes>() {
            @Override
            public int compare(caldenex_AcCodes lhs, caldenex_AcCodes rhs) {
                return lhs.getBrand().compareTo(rhs.getBrand());
            }
        });

    }

    public void Back(View view) {
        // Taps under 1000 ms after the last accepted one return early. With taps at 5000, 5600 and
        // 6100 ms, the first and third go through and the second is dropped.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Copies the bundled database only when ACLOCAL.sqlite is missing, then starts Fill_ListHelper
     * in onPostExecute whether the copy succeeded, failed or was skipped; a failure is only
     * logged.
     */
    class Copy_database extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            File dbFile = getDatabasePath("ACLOCAL.sqlite");
            if (!dbFile.exists()) {
                myDb.getReadableDatabase();
                if (myDb.copyDataBase(caldenex_Subcategory.this)) {
                    Log.e("Database Status", "Database Copied");
                } else {
                    Log.e("Database Status", "Database Copy error");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new Fill_ListHelper().execute();
        }
    }

    /**
     * doInBackground runs fillList off the UI thread; onPostExecute, on the UI thread, passes list
     * to the adapter through setList1 and closes the loading dialog only if progressDialoug showed
     * one.
     */
    class Fill_ListHelper extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            fillList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (caldenex_Subcategory.getContext() != null) {
                adapter.setList1(list);
                adapter.notifyDataSetChanged();
                if (dialog != null && dialog.isShowing()) {
                    // Dismiss the dialog
                    dialog.dismiss();
                }
            }
        }

    }

    /**
     * The ad size has to be set on the AdView before loadAd, so getAdSize runs first.
     */
    private void loadBanner() {
        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the ad size on the AdView.
        adView.setAdSize(adSize);

        // Create an AdRequest for the adView.
        AdRequest adRequest = ConsentSDK.getAdRequest(this);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Adaptive banners take a width in dp, so the pixel width is divided by density and truncated;
     * e.g. 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
