// Stand-in for AndroidX FragmentManager: keeps the fragments added to an activity (or to a parent fragment), runs committed transactions and the back stack.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Committed transactions run on the main looper, or sooner when the host moves state. Fragments
 * are brought to the manager's state, which the activity (or the parent fragment) sets.
 */
public class FragmentManager {

    final FragmentActivity activity;
    final Fragment parent;
    int state = Fragment.INITIALIZING;
    final ArrayList<Fragment> added = new ArrayList<>();
    /** Detached: kept with no view until attached again. */
    final ArrayList<Fragment> detached = new ArrayList<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    final ArrayList<Runnable> pending = new ArrayList<>();
    boolean executing;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Reverses the last transaction put on the back stack, when the queued actions run.
     */
    public void popBackStack() {
        enqueue(new Runnable() {
            public void run() {
                popBackStackNow();
            }
        });
    }

    boolean popBackStackNow() {
        if (backStack.isEmpty()) {
            return false;
        }
        backStack.remove(backStack.size() - 1).reverse();
        return true;
    }

    FragmentActivity getActivity() {
        return parent == null ? activity : parent.getActivity();
    }

    ViewGroup findContainer(int id) {
        if (parent == null) {
            return activity.findViewById(id);
        }
        View root = parent.view;
        return root == null ? null : root.findViewById(id);
    }

    void enqueue(Runnable action) {
        pending.add(action);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                execPendingActions();
            }
        });
    }

    void execPendingActions() {
        if (executing) {
            return;
        }
        executing = true;
        try {
            while (!pending.isEmpty()) {
                pending.remove(0).run();
            }
        } finally {
            executing = false;
        }
    }

    void addFragment(Fragment fragment) {
        fragment.manager = this;
        added.add(fragment);
        fragment.moveToState(state);
    }

    Fragment findFragmentByTag(String tag) {
        ArrayList<Fragment> all = new ArrayList<>(added);
        all.addAll(detached);
        for (Fragment fragment : all) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    void detachFragment(Fragment fragment) {
        if (added.remove(fragment)) {
            detached.add(fragment);
            fragment.moveToState(Fragment.CREATED);
        }
    }

    void attachFragment(Fragment fragment) {
        if (detached.remove(fragment)) {
            added.add(fragment);
            fragment.moveToState(state);
        }
    }

    /**
     * A fragment kept for the back stack only loses its view; any other one is destroyed.
     */
    void removeFragment(Fragment fragment, boolean keep) {
        added.remove(fragment);
        fragment.moveToState(keep ? Fragment.CREATED : Fragment.INITIALIZING);
    }

    void moveToState(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.moveToState(newState);
        }
        execPendingActions();
    }
}
