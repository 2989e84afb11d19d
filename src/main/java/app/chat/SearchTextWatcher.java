/*
 * Filters the contacts on every edit while the search field has text. Clearing the field does not
 * restore the full list here; tapping the search icon with empty text does that.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher
{
    public final ContactsFragment fragment;

    public SearchTextWatcher(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s.length() != 0)
            fragment.filterContacts(fragment.searchEditText.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }
}
