package app.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A finger on the screen: a tap on a list row, a pull on a refresh layout. */
final class Gestures {

    /** A tap at the centre of the row, as RecyclerItemClickListener's gesture detector sees it. */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
    }

    /** A drag from fromY to toY over the layout, in steps, then the finger lifts. */
    static void pull(View layout, float fromY, float toY) {
        touch(layout, MotionEvent.ACTION_DOWN, 10, fromY);
        for (int step = 1; step <= 10; step++) {
            touch(layout, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * step / 10);
        }
        touch(layout, MotionEvent.ACTION_UP, 10, toY);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
