/*
 * Shows a de-duplicated, brand-sorted list of favourite AC code entries read from a local
 * database. onCreate sizes the views from the screen size, attaches an adapter over the shared
 * list, and starts Copy_database. Copy_database puts ACLOCAL.sqlite in place when it is missing,
 * then chains into Fill_ListHelper. Fill_ListHelper shows a loading dialog, rebuilds the list off
 * the main thread through fillList, and hands it to the adapter. onResume repeats that reload only
 * when the static isRefresh flag is set.
 */
package caldenex.ac_remote.for_york;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caldenex.ac_remote.for_york.caldenex_Adapter.caldenex_AcList_Adapter;
import caldenex.ac_remote.for_york.caldenex_DBHelper.caldenex_MyDb;
import caldenex.ac_remote.for_york.caldenex_Modal.caldenex_AcCodes;

import com.cunoraz.gifview.library.GifView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class caldenex_FavList extends AppCompatActivity {

    RecyclerView list_Remote_Componey;
    /**
     * The same instance is given to the adapter; fillList clears and refills it in place.
     */
    List<caldenex_AcCodes> list = new ArrayList<>();
    List<caldenex_AcCodes> fetched_list = new ArrayList<>();
    caldenex_MyDb myDb;
    /**
     * When true at onResume, the favourites are reloaded once and the flag is cleared.
     */
    public static boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.caldenex_activity_fav_list);
        // Sizes below are scaled as value*w/1080 and value*h/1920.
        w = getResources().getDisplayMetrics().widthPixels;
        h = getResources().getDisplayMetrics().heightPixels;
        context=this;
        myDb = new caldenex_MyDb(this);
        // The adapter is created below, after this task starts. That still works because AsyncTask
        // delivers onPostExecute on the main thread only after onCreate has returned.
        new caldenex_FavList.Copy_database().execute();

        tool_bar = findViewById(R.id.tool_bar3);
        tool2_bar = findViewById(R.id.tool2_bar1);
        back = findViewById(R.id.btn_back3);
        list_Remote_Componey = findViewById(R.id.list_Remote_Componey3);

        resize();
        brand = getIntent().getStringExtra("acname");

        list_Remote_Componey.setHasFixedSize(true);
        list_Remote_Componey.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new caldenex_AcList_Adapter(list,this);
        list_Remote_Componey.setAdapter(adapter);
    }

    Dialog dialog;
    /**
     * onPreExecute shows the dialog on the main thread, doInBackground runs fillList on a worker
     * thread, and onPostExecute dismisses the dialog and refreshes the adapter.
     */
    class Fill_ListHelper extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            fillList();
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialoug();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(dialog!=null && dialog.isShowing()){
                dialog.dismiss();
            }
            adapter.setList1(list);
            adapter.notifyDataSetChanged();
        }
    }

    private  void progressDialoug(){
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.caldenex_dialoug_load);
        // Not cancelable, so it stays up until onPostExecute dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        GifView gifView1=dialog.findViewById(R.id.gif1);
        RelativeLayout layout=dialog.findViewById(R.id.layout_main);
        layout.setBackgroundResource(R.drawable.prepair);

        // On a 720x1280 screen the GIF gets 400*720/1080 = 266 by 300*1280/1920 = 200 pixels.
        // Multiplying before dividing keeps integer precision.
        RelativeLayout.LayoutParams layout_param=new RelativeLayout.LayoutParams(w*400/1080,h*300/1920);
        layout_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gifView1.setLayoutParams(layout_param);

        RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(w*965/1080,h*496/1920);
        layout.setLayoutParams(rl);

    }

    private void resize()
    {
        LinearLayout.LayoutParams tool_layout=new LinearLayout.LayoutParams(w*1080/1080,h*238/1920);
        tool_bar.setLayoutParams(tool_layout);

        RelativeLayout.LayoutParams tool2_layout=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        tool2_layout.setMargins(0,0,0,h*88/1920);
        tool2_bar.setLayoutParams(tool2_layout);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(w*52/1080,h*50/1920);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        back.setLayoutParams(layoutParams1);
    }

    /**
     * Keeps only the first entry for each getFragment() value, then sorts by getBrand(). For
     * fragments A, B, A the list becomes A, B. When the database returns nothing, the list stays
     * empty.
     */
    private void fillList() {
        list.clear();
        fetched_list=myDb.getCodeFav();
        if(fetched_list.size()!=0) {
            for (int i = 0; i < fetched_list.size(); i++){
                // Seeds an empty list with the current entry; the scan below then finds it, so it
                // is not added twice.
                if (list.size() == 0)
                    list.add(fetched_list.get(i));
                boolean exists=false;
                for (int j = 0; j < list.size(); j++) {
                    if(list.get(j).getFragment().equals(fetched_list.get(i).getFragment())){
                        exists=true;
                    }
                }
                if(!exists)
                    list.add(fetched_list.get(i));
            }
            // Sorting runs after de-duplication, so which entry survives for a fragment depends on
            // database order, not brand.
            Collections.sort(list, new Comparator<caldenex_AcCodes>() {
                @Override
                public int compare(caldenex_AcCodes o1, caldenex_AcCodes o2) {
                    return o1.getBrand().compareTo(o2.getBrand());
                }
            });
        }
    }

    ImageView back;
    caldenex_AcList_Adapter adapter;
    RelativeLayout tool_bar,tool2_bar;
    int w, h;
    String brand;
    public void Back(View view) {
        finish();
    }

    private static Context context;
    private static Context getContext() {
        return context;
    }

    class Copy_database extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The copy runs only when the file is absent from the app's databases directory.
            if (!getDatabasePath("ACLOCAL.sqlite").exists()) {
                myDb.getReadableDatabase();
                if(myDb.copyDataBase(caldenex_FavList.this)) {
                    Log.e("Database Status","Database Copied" );
                } else {
                    Log.e("Database Status","Database Copy error");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Chained here so the list is read only after any copy has finished.
            new Fill_ListHelper().execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isRefresh){
            new Fill_ListHelper().execute();
            isRefresh=false;
        }
    }
}
