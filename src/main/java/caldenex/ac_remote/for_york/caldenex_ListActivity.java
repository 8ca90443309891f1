/*
 * Shows brand names from a bundled SQLite database and filters them as the user types. onCreate
 * starts Copy_database, which puts the database file in place on a background thread if it is
 * missing. Its onPostExecute then starts Fill_ListHelper, which loads and sorts the names off the
 * UI thread and gives them to the adapter. search puts the matches in list1 and swaps that into
 * the adapter, or restores the full list for an empty query. Search_Data and HideEt switch between
 * the title bar and the search bar, and view sizes are scaled from a 1080x1920 design.
 */
package caldenex.ac_remote.for_york;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caldenex.ac_remote.for_york.caldenex_Adapter.caldenex_AcList_Adapter;
import caldenex.ac_remote.for_york.caldenex_DBHelper.caldenex_MyDb;

import com.cunoraz.gifview.library.GifView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class caldenex_ListActivity extends Activity {

    TextView text1;
    ImageView back,btn_search,hide_btn;
    /**
     * Screen size in pixels, read once in onCreate; every size set in resize and progressDialoug
     * is one of these times a fraction of 1080 or 1920.
     */
    int w,h;
    RecyclerView list_Remote_Componey;
    /**
     * Static fields are overwritten by each onCreate, so they point at the views and context of
     * the most recently created instance.
     */
    public static EditText Et1;
    List<String> list = new ArrayList<>();
    /**
     * Holds the matches of the current query; search clears and refills this same list object, so
     * the adapter shows it only until the next search.
     */
    List<String> list1 = new ArrayList<>();
    caldenex_MyDb myDb;
    public static Activity activity;
    RelativeLayout tool_bar,tool2_bar,tool_bar_search;
    private static Context context;
    private FrameLayout adContainerView;
    Dialog dialog;
    /**
     * Returns the context saved by onCreate; it is null only before the first instance is created,
     * which is the case Fill_ListHelper checks for.
     */
    public static Context getmContext(){
        return context;
    }

    caldenex_AcList_Adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_list);

        w = getResources().getDisplayMetrics().widthPixels;
        h = getResources().getDisplayMetrics().heightPixels;

        activity=this;
        context=this;
        myDb=new caldenex_MyDb(this);
        // Starting the chain before the adapter is set below is fine: onPostExecute runs on the
        // main thread, so it cannot run before onCreate returns.
        new Copy_database().execute();
        text1=findViewById(R.id.text_head);
        tool_bar_search=findViewById(R.id.tool_bar_search);
        hide_btn=findViewById(R.id.hide_btn);
        Et1=findViewById(R.id.Et1);
        tool_bar=findViewById(R.id.tool_bar);
        tool2_bar=findViewById(R.id.tool2_bar);
        back=findViewById(R.id.btn_back);
        btn_search=findViewById(R.id.btn_search);
        list_Remote_Componey=findViewById(R.id.list_Remote_Componey);
        // Must follow the findViewById calls and the reading of w and h, since it sizes those
        // views from them.
        resize();
        list_Remote_Componey.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        list_Remote_Componey.setLayoutManager(linearLayoutManager);
        adapter=new caldenex_AcList_Adapter(this,list);
        list_Remote_Componey.setAdapter(adapter);
        Et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, deletions included; list is read at each call, so a
                // query typed before loading ends matches nothing.
                search(Et1.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private void progressDialoug()
    {
        // requestWindowFeature has to be called before setContentView for the title to be removed.
        // The GIF and panel are scaled from the 1080x1920 design; on a 720x1280 screen the GIF is
        // 266x200 and the panel 643x330.
        dialog=new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.caldenex_dialoug_load);
        dialog.setCancelable(false);
        dialog.show();
        GifView gifView1=dialog.findViewById(R.id.gif1);
        RelativeLayout layout_main=dialog.findViewById(R.id.layout_main);
        layout_main.setBackgroundResource(R.drawable.prepair);
        RelativeLayout.LayoutParams relativeParams =new RelativeLayout.LayoutParams(w * 400 / 1080, h * 300 / 1920);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gifView1.setLayoutParams(relativeParams);
        RelativeLayout.LayoutParams relativeParams1 =new RelativeLayout.LayoutParams(w *965 / 1080, h *  496 / 1920);
        layout_main.setLayoutParams(relativeParams1);
    }
    /**
     * Integer division rounds each size down; on a 720x1280 screen the toolbar is 720x158, the
     * bottom margin 58 and each icon 34x33.
     */
    private void resize() {
        Typeface font1 = ResourcesCompat.getFont(getApplicationContext(), R.font.montserratalternates_regular);
        text1.setTypeface(font1);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                w * 1080 / 1080, h * 238 / 1920);
        tool_bar.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams_tool2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_tool2.setMargins(0,0,0,h * 88 / 1920);
        tool2_bar.setLayoutParams(layoutParams_tool2);

        // tool2_bar and tool_bar_search share one LayoutParams object, so both fill their parent
        // with the same bottom margin.
        tool_bar_search.setLayoutParams(layoutParams_tool2);

        RelativeLayout.LayoutParams layoutParams_arrow = new RelativeLayout.LayoutParams(
                w * 52 / 1080, h * 50 / 1920);
        layoutParams_arrow.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The three icons share one LayoutParams object, so each is centered in its own parent at
        // the same size.
        back.setLayoutParams(layoutParams_arrow);
        hide_btn.setLayoutParams(layoutParams_arrow);
        btn_search.setLayoutParams(layoutParams_arrow);

        RelativeLayout.LayoutParams layoutParams_Et = new RelativeLayout.LayoutParams(w * 997 / 1080, h * 80 / 1920);
        layoutParams_Et.addRule(RelativeLayout.RIGHT_OF,R.id.lay_hideet);
        layoutParams_Et.addRule(RelativeLayout.CENTER_VERTICAL);
        Et1.setLayoutParams(layoutParams_Et);
    }

    private void fillList() {
    // This replaces the list object rather than filling it, so the adapter must be handed the new
    // list afterwards. It is sorted first, so a search on the UI thread never sees it half sorted.
    List<String> brands=myDb.getBrand();
    Collections.sort(brands);
    list=brands;
    }

    /**
     * Second stage of the load chain: doInBackground runs fillList off the UI thread, and
     * onPostExecute, on the UI thread, hands the new list to the adapter and closes the loading
     * dialog only if progressDialoug showed one.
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
            if (caldenex_ListActivity.getmContext() != null) {
                adapter.setList(list);
                adapter.notifyDataSetChanged();
                if (dialog != null && dialog.isShowing()) {
                    // Dismiss the dialog
                    dialog.dismiss();
                }
            }
        }

    }

    /**
     * First stage of the load chain: the bundled database is copied only when no ACLOCAL.sqlite
     * file exists, so later launches go straight to loading. onPostExecute starts Fill_ListHelper
     * whether the copy succeeded, failed or was skipped; a failure is only logged.
     */
    class Copy_database extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            File dbFile = getDatabasePath("ACLOCAL.sqlite");
            if (!dbFile.exists()) {
                myDb.getReadableDatabase();
                if (myDb.copyDataBase(caldenex_ListActivity.this)) {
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
     * Case-insensitive substring match; Pattern.quote makes the query literal, so characters like
     * '.' or '(' match only themselves. E.g. with list [Alpha, Beta, Gamma], "A" gives all three
     * and "ph" gives [Alpha].
     */
    private void search(String s) {
        list1.clear();
        // An empty query puts the full list back instead of filtering.
        if (s.equals("")) {
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < list.size(); i++) {
                Pattern p =Pattern.compile(Pattern.quote(s),Pattern.CASE_INSENSITIVE);

                if (p.matcher(list.get(i)).find()) {
                    list1.add(list.get(i));
                }
            }
            adapter.setList(list1);
            adapter.notifyDataSetChanged();
        }
    }
    public void Back(View view) {
        finish();
    }
    public void Search_Data(View view) {
        tool2_bar.setVisibility(View.GONE);
        findViewById(R.id.lay_Search).setVisibility(View.VISIBLE);
    }
    public void HideEt(View view) {
        // Clearing the text fires onTextChanged, which restores the full list before the search
        // bar is hidden.
        Et1.setText("");
        findViewById(R.id.lay_Search).setVisibility(View.GONE);
        tool2_bar.setVisibility(View.VISIBLE);
        hideKeyboard(activity);
    }
    /**
     * Takes the activity whose window has focus; hideSoftInputFromWindow with flags 0 hides the
     * keyboard for that window's token.
     */
    public static void hideKeyboard(Activity activity) {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
