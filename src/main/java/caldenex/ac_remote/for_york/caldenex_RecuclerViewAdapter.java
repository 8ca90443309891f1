/*
 * Binds a list of strings to RecyclerView rows. Each row's text is sized from the screen, and
 * tapping a row opens caldenex_Remote_Activity with that string as the "acname" extra.
 */
package caldenex.ac_remote.for_york;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class caldenex_RecuclerViewAdapter extends RecyclerView.Adapter<caldenex_ViewHolder> {

    private Context mContext;
    ArrayList<String> myList = new ArrayList<>();


    public caldenex_RecuclerViewAdapter(Context mContext, ArrayList<String> myList) {
        this.mContext = mContext;
        // Keeps the caller's list object, so changes the caller makes show after
        // notifyDataSetChanged.
        this.myList = myList;
    }

    @Override
    public caldenex_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, which RecyclerView does itself.
        View view = layoutInflater.inflate(R.layout.caldenex_list_item, parent, false);
        return new caldenex_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(caldenex_ViewHolder viewHolder, final int position) {

        viewHolder.textView.setText(myList.get(position));


        // Row size is recomputed from the current screen on every bind: on 720x1280 the text view
        // is 673x106.
        int w = mContext.getResources().getDisplayMetrics().widthPixels;
        int h = mContext.getResources().getDisplayMetrics().heightPixels;
        //layout_param

        LinearLayout.LayoutParams layout_item = new LinearLayout.LayoutParams(w*1010/1080 ,h*160/1920);
        viewHolder.textView.setLayoutParams(layout_item);

        Typeface font1 = ResourcesCompat.getFont(mContext, R.font.montserratalternates_regular);
        viewHolder.textView.setTypeface(font1);

        // A new listener is set on each bind; it reads myList at the position captured then and
        // passes that string to the next activity.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, caldenex_Remote_Activity.class);
                intent.putExtra("acname",myList.get(position));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myList.size();
    }
}
