package app.prediction;

import android.view.View;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.PredictionActivity;

/**
 * Selects the login tab: red background and white text for login, grey and dark text for register.
 * RegisterTabListener sets the mirror image, so a color change must be made in both.
 */
public class LoginTabListener implements View.OnClickListener {

    public final PredictionActivity activity;

    public LoginTabListener(PredictionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loginTabLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.random_red));
        this.activity.loginText.setTextColor(this.activity.getResources().getColor(R.color.colorWhite));
        this.activity.registerText.setTextColor(this.activity.getResources().getColor(R.color.colorPrimaryDark));
        this.activity.registerTabLayout.setBackgroundColor(this.activity.getResources().getColor(R.color.grey_grad_1));
        this.activity.loginCard.setVisibility(View.VISIBLE);
        this.activity.registerCard.setVisibility(View.GONE);
    }
}
