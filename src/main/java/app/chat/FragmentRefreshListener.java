/*
 * Swipe-to-refresh handler that starts a contact sync on the stored ContactsFragment each time the
 * list is pulled down.
 */
package app.chat;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ContactsFragment fragment;

    public FragmentRefreshListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.syncContacts();
    }
}
