// Stand-in for AndroidX FragmentActivity: an Activity whose FragmentManager follows its lifecycle and whose back press pops the back stack first.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * No fragment state is saved or restored here; AndroidX FragmentActivity saves its fragments with
 * the activity's state.
 */
public class FragmentActivity extends Activity {

    final FragmentManager fragments = new FragmentManager(this, null);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.moveToState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.moveToState(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.moveToState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveToState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.moveToState(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveToState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        fragments.execPendingActions();
        if (!fragments.popBackStackNow()) {
            super.onBackPressed();
        }
    }
}
