/*
 * Click handler that asks the stored ContactsFragment to show its forgot-password dialog; the
 * clicked view itself is not used.
 */
package app.chat;

import android.view.View;

public class ForgotPasswordClickListener implements View.OnClickListener {
    public final ContactsFragment fragment;

    public ForgotPasswordClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showForgotPasswordDialog();
    }
}
