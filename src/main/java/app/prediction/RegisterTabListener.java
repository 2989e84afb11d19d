/*
 * Click handler that switches the prediction screen's login and register area to registration. It
 * recolors both tab headers and both labels, then shows only the register card.
 */
package app.prediction;

import android.view.View;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.PredictionActivity;

/**
 * Selects the register tab. This mirrors LoginTabListener, and the two sets of colors must
 * stay swapped against each other.
 */
public class RegisterTabListener implements View.OnClickListener {

    public final PredictionActivity activity;

    public RegisterTabListener(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loginTabLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.grey_grad_1));
        this.activity.registerTabLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.random_red));
        this.activity.registerText.setTextColor(this.activity.getResources().getColor(R.color.colorWhite));
        this.activity.loginText.setTextColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
        // GONE frees the login card's space, so the register card takes its place instead of
        // sitting below an empty gap.
        this.activity.loginCard.setVisibility(View.GONE);
        this.activity.registerCard.setVisibility(View.VISIBLE);
    }
}
