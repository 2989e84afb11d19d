// Stand-in for AppCompat AppCompatActivity: a FragmentActivity whose Toolbar can serve as its action bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * setSupportActionBar uses the framework's setActionBar, so, as with AppCompat, the activity's
 * theme must have no window action bar (android:windowActionBar false / a NoActionBar theme).
 */
public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }
}
