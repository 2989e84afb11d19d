// Stand-in for AndroidX DrawerLayout: the first child is the content; a child with android:layout_gravity="start" (or "end") is a drawer, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * An open drawer is shown over the content; a closed one is INVISIBLE. Opening and closing happen
 * at once, without sliding.
 */
public class DrawerLayout extends FrameLayout {

    private final ArrayList<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (drawerSide(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(INVISIBLE);
            }
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // With no drawer on that side, drawer is null and this throws NullPointerException;
        // AndroidX throws IllegalArgumentException naming the gravity.
        if (drawer.getVisibility() != VISIBLE) {
            drawer.setVisibility(VISIBLE);
            for (DrawerListener listener : listeners) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer.getVisibility() == VISIBLE) {
            drawer.setVisibility(INVISIBLE);
            for (DrawerListener listener : listeners) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            int side = drawerSide(getChildAt(i));
            if (side != 0) {
                closeDrawer(side);
            }
        }
    }

    /**
     * Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for the content.
     */
    private int drawerSide(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (drawerSide(getChildAt(i)) == side) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Only two callbacks: the AndroidX interface also has onDrawerSlide and onDrawerStateChanged,
     * which this layout never calls.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
