/*
 * Click handler that asks PredictionActivity to show its forgot-password dialog, using the
 * activity it was built with.
 */
package app.prediction;

import android.view.View;

import com.quanerel.ferraricricketline.activity.PredictionActivity;

public class ForgotPasswordClickListener implements
        View.OnClickListener {

    public final PredictionActivity activity;

    public ForgotPasswordClickListener(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showForgotPasswordDialog();
    }
}
