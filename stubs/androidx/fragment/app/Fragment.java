// Stand-in for AndroidX Fragment: a part of a screen that a FragmentManager puts into a container view and takes through its lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * States: INITIALIZING (not attached), CREATED (onCreate done, no view), VIEW_CREATED (view in its
 * container), STARTED, RESUMED. A fragment follows the state of its FragmentManager.
 */
public class Fragment {

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    FragmentManager manager;
    FragmentManager childManager;
    int containerId;
    String tag;
    View view;
    Bundle arguments;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return manager == null ? null : manager.getActivity();
    }

    public Context getContext() {
        return getActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentManager getChildFragmentManager() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        if (childManager == null) {
            childManager = new FragmentManager(null, this);
            childManager.state = state;
        }
        return childManager;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    /**
     * Nothing in these classes calls this; AndroidX calls it when the host saves its state.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    private Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /**
     * Steps the fragment up or down to newState. Going up, the view is made and put into the
     * container with containerId; going down, it is taken out again. Child fragments follow.
     */
    void moveToState(int newState) {
        boolean up = newState > state;
        if (!up && childManager != null) {
            childManager.moveToState(newState);
        }
        if (state < CREATED && newState >= CREATED) {
            state = CREATED;
            // Always null in this stub; AndroidX passes the saved state when the fragment is
            // recreated.
            onCreate(null);
        }
        if (state < VIEW_CREATED && newState >= VIEW_CREATED) {
            ViewGroup container = null;
            if (containerId != 0) {
                container = manager.findContainer(containerId);
                if (container == null) {
                    throw new IllegalArgumentException("No view found for id 0x"
                            + Integer.toHexString(containerId) + " for fragment " + this);
                }
            }
            view = onCreateView(getActivity().getLayoutInflater(), container, null);
            if (view != null && container != null) {
                container.addView(view);
            }
            state = VIEW_CREATED;
        }
        if (state < STARTED && newState >= STARTED) {
            // No onStart is called on reaching STARTED, though onStop is called on leaving it;
            // AndroidX calls onStart.
            state = STARTED;
        }
        if (state < RESUMED && newState >= RESUMED) {
            state = RESUMED;
            onResume();
        }
        if (state > STARTED && newState <= STARTED) {
            onPause();
            state = STARTED;
        }
        if (state > VIEW_CREATED && newState <= VIEW_CREATED) {
            onStop();
            state = VIEW_CREATED;
        }
        if (state > CREATED && newState <= CREATED) {
            onDestroyView();
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
            state = CREATED;
        }
        // Tearing down to INITIALIZING calls neither onDestroy nor onDetach, which AndroidX calls
        // at this point.
        if (state > INITIALIZING && newState <= INITIALIZING) {
            childManager = null;
            manager = null;
            state = INITIALIZING;
        }
        if (up && childManager != null) {
            childManager.moveToState(state);
        }
    }
}
