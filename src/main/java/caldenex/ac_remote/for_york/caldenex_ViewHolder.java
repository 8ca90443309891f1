/*
 * Holds the row's TextView, found once by id ac_item when the holder is created, so binding only
 * sets its text.
 */
package caldenex.ac_remote.for_york;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class caldenex_ViewHolder extends RecyclerView.ViewHolder {

    TextView textView;


    public caldenex_ViewHolder(View view) {
        super(view);

        textView = view.findViewById(R.id.ac_item);


    }
}
