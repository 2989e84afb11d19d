/*
 * Closes the series detail screen on a click by calling finish on the activity the listener was
 * built with.
 */
package app.prediction;

import android.view.View;

import com.quanerel.ferraricricketline.activity.SeriesDetailActivity;

public class CloseClickListener implements
        View.OnClickListener {

    public final SeriesDetailActivity activity;

    public CloseClickListener(SeriesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
