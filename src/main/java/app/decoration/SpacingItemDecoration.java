/*
 * Gives every RecyclerView row an equal inset on all four sides, converted once from dp to pixels.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a small gap (4dp) around every row.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpacingItemDecoration(Context context) {
        // 4dp times the display density, truncated by the cast: at density 2.625 this is 10.5,
        // stored as 10 pixels.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring rows each add their own inset, so the gap between two rows is twice
        // spacing.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
