/*
 * Forwards focus changes to ContactsFragment.hideKeyboard, which closes the soft keyboard when the
 * field loses focus.
 */
package app.chat;

import android.view.View;

public class FocusKeyboardListener implements View.OnFocusChangeListener
{
    public final ContactsFragment fragment;

    public FocusKeyboardListener(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        ContactsFragment.onFocusChanged(fragment, view, hasFocus);
    }
}
