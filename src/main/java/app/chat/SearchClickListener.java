/*
 * Runs a search when the search icon is tapped. Non-empty text filters the contacts, empty text
 * rebuilds the full list, and in both cases the soft keyboard is closed.
 */
package app.chat;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SearchClickListener implements View.OnClickListener
{
    public final ContactsFragment fragment;

    public SearchClickListener(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.searchEditText.getText().toString().length() > 0)
            fragment.filterContacts(fragment.searchEditText.getText().toString());
        else
            fragment.setupContactList();

        ((InputMethodManager) fragment.activityContext.getSystemService(Activity.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(fragment.searchImage.getWindowToken(), 0);
    }
}
