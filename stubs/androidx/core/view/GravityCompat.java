// Stand-in for AndroidX GravityCompat: the layout-direction-relative gravity constants.
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;
}
