/*
 * Opens the URL of the tapped tip, found in the activity's tips list by row position; long presses
 * do nothing.
 */
package app.prediction;

import android.view.View;

import com.quanerel.ferraricricketline.activity.PredictionActivity;

import app.util.RecyclerItemClickListener;

public class TipItemClickListener implements RecyclerItemClickListener.ItemClickListener {

    public final PredictionActivity activity;

    public TipItemClickListener(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The list is read when the tap happens, and position must be a valid index into it.
        this.activity.openUrl(activity.tips.get(position).getUrl());
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
