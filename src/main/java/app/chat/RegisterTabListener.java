/*
 * Selects the registration tab, mirroring LoginTabListener. The register tab turns red with white
 * text, the login tab turns grey with dark text, and only the registration card stays visible.
 */
package app.chat;

import android.view.View;

import com.quanerel.ferraricricketline.R;

public class RegisterTabListener implements View.OnClickListener
{
    public final ContactsFragment fragment;

    public RegisterTabListener(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.loginTabLayout.setBackgroundColor(fragment.getResources().getColor(R.color.grey_grad_1));
        fragment.registerTabLayout.setBackgroundColor(fragment.getResources().getColor(R.color.random_red));
        fragment.registerText.setTextColor(fragment.getResources().getColor(R.color.colorWhite));
        fragment.loginText.setTextColor(fragment.getResources().getColor(R.color.colorPrimaryDark));

        fragment.loginCard.setVisibility(View.GONE);
        fragment.registerCard.setVisibility(View.VISIBLE);
    }
}
