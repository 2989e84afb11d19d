/*
 * Passes each focus change of a bound view, with the view and its new focus state, to the static
 * ContactsFragment.onFocusChanged for the stored fragment.
 */
package app.chat;

import android.view.View;

public class FocusChangeListener implements View.OnFocusChangeListener {
    public final ContactsFragment fragment;

    public FocusChangeListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ContactsFragment.onFocusChanged(fragment, view, hasFocus);
    }
}
