/*
 * Selects the login tab. The login tab turns red with white text, the register tab turns grey with
 * dark text, and the login card is shown while the registration card is hidden.
 */
package app.chat;

import android.view.View;

import com.quanerel.ferraricricketline.R;

public class LoginTabListener implements View.OnClickListener
{
    public final ContactsFragment fragment;

    public LoginTabListener(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.loginTabLayout.setBackgroundColor(fragment.getResources().getColor(R.color.random_red));
        fragment.loginText.setTextColor(fragment.getResources().getColor(R.color.colorWhite));

        fragment.registerText.setTextColor(fragment.getResources().getColor(R.color.colorPrimaryDark));
        fragment.registerTabLayout.setBackgroundColor(fragment.getResources().getColor(R.color.grey_grad_1));

        fragment.loginCard.setVisibility(View.VISIBLE);
        fragment.registerCard.setVisibility(View.GONE);
    }
}
