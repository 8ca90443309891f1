/*
 * Caches the ac_item TextView of one RecyclerView row, found once in the constructor so each bind
 * can set its text without another view lookup.
 */
package caldenex.ac_remote.for_york.caldenex_Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import caldenex.ac_remote.for_york.R;

class caldenex_Recycler_ViewHolder extends RecyclerView.ViewHolder {
    TextView ac_item;
    public caldenex_Recycler_ViewHolder(View itemView) {
        super(itemView);
        ac_item = itemView.findViewById(R.id.ac_item);

    }
}
