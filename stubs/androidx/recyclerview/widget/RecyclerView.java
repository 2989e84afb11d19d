// Stand-in for AndroidX RecyclerView: binds one ViewHolder per adapter item and stacks the rows along the layout manager's axis (no scrolling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final List<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mInterceptingOnItemTouchListener;
    /** The holders of the child views, in child order. */
    private final List<ViewHolder> mHolders = new ArrayList<>();
    /** Holders taken off the list, kept for reuse by view type, as the real recycled view pool does. */
    private final List<ViewHolder> mRecycled = new ArrayList<>();
    private final State mState = new State();
    /** Rows are bound again at the next measure, as the real list binds at layout: data changed after the notice shows. */
    private boolean mBindPending;
    private final Rect mTempRect = new Rect();
    /**
     * Every notice, whatever its range, takes all rows off and binds them again; AndroidX changes
     * only the rows in the range and animates them.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuild();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        recycleAll();
        mRecycled.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    /**
     * The manager is taken as given; AndroidX throws IllegalArgumentException when it already
     * belongs to another RecyclerView.
     */
    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * The animator is ignored, so rows change at once; AndroidX animates inserts, removals and
     * moves with it.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    /** Every row is laid out, so there is nothing to bring into view. */
    public void scrollToPosition(int position) {
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx
                    && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        int index = indexOfChild(child);
        return index < 0 ? NO_POSITION : mHolders.get(index).getAdapterPosition();
    }

    /** Takes every row off, then creates or reuses and binds a holder for each adapter item. */
    private void rebuild() {
        recycleAll();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        // Each adapter item gets a bound, attached row, however many there are; AndroidX creates
        // and binds only the rows that fit in view.
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (ViewHolder h : mRecycled) {
                if (h.mItemViewType == type) {
                    holder = h;
                    break;
                }
            }
            if (holder != null) {
                mRecycled.remove(holder);
            } else {
                holder = mAdapter.onCreateViewHolder(this, type);
                holder.mItemViewType = type;
            }
            holder.mPosition = position;
            mAdapter.onBindViewHolder(holder, position);
            mHolders.add(holder);
            addView(holder.itemView);
            mAdapter.onViewAttachedToWindow(holder);
        }
        mBindPending = true;
    }

    private void recycleAll() {
        while (!mHolders.isEmpty()) {
            ViewHolder holder = mHolders.remove(mHolders.size() - 1);
            removeView(holder.itemView);
            mAdapter.onViewDetachedFromWindow(holder);
            holder.mPosition = NO_POSITION;
            if (!holder.itemView.hasTransientState() || mAdapter.onFailedToRecycleView(holder)) {
                mAdapter.onViewRecycled(holder);
                // The pool has no size limit in this stub; AndroidX keeps at most five holders of
                // each view type by default.
                mRecycled.add(holder);
            }
        }
    }

    private boolean horizontal() {
        return mLayout != null && mLayout.canScrollHorizontally();
    }

    /** Sums the offsets every decoration asks for around child into mTempRect. */
    private Rect itemOffsets(View child) {
        Rect sum = mTempRect;
        sum.set(0, 0, 0, 0);
        Rect r = new Rect();
        for (ItemDecoration decor : mItemDecorations) {
            r.set(0, 0, 0, 0);
            decor.getItemOffsets(r, child, this, mState);
            sum.left += r.left;
            sum.top += r.top;
            sum.right += r.right;
            sum.bottom += r.bottom;
        }
        return sum;
    }

    /** The child measure spec of the real LayoutManager.getChildMeasureSpec. */
    private static int childMeasureSpec(int parentSpec, int padding, int childDimension, boolean canScroll) {
        int size = Math.max(0, MeasureSpec.getSize(parentSpec) - padding);
        int mode = MeasureSpec.getMode(parentSpec);
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (childDimension == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(size, mode);
        }
        if (canScroll || mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mBindPending && mHolders.size() == mAdapter.getItemCount()) {
            for (ViewHolder holder : mHolders) {
                mAdapter.onBindViewHolder(holder, holder.mPosition);
            }
        }
        mBindPending = false;
        boolean horizontal = horizontal();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect offsets = itemOffsets(child);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int usedW = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + offsets.left + offsets.right;
            int usedH = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + offsets.top + offsets.bottom;
            child.measure(childMeasureSpec(widthSpec, usedW, lp.width, horizontal),
                    childMeasureSpec(heightSpec, usedH, lp.height, !horizontal));
            int w = child.getMeasuredWidth() + usedW - getPaddingLeft() - getPaddingRight();
            int h = child.getMeasuredHeight() + usedH - getPaddingTop() - getPaddingBottom();
            width = horizontal ? width + w : Math.max(width, w);
            height = horizontal ? Math.max(height, h) : height + h;
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = horizontal();
        // Rows always start at the left padding, even in a right-to-left layout; AndroidX's
        // horizontal LinearLayoutManager runs from the right there.
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect offsets = itemOffsets(child);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + offsets.left + lp.leftMargin;
            int top = y + offsets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (horizontal) {
                x = child.getRight() + lp.rightMargin + offsets.right;
            } else {
                y = child.getBottom() + lp.bottomMargin + offsets.bottom;
            }
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        mInterceptingOnItemTouchListener = null;
        // Only an item touch listener can claim the gesture; AndroidX also intercepts a drag past
        // the touch slop to scroll, which this list never does.
        return findInterceptingOnItemTouchListener(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mInterceptingOnItemTouchListener != null) {
            mInterceptingOnItemTouchListener.onTouchEvent(this, e);
            int action = e.getAction();
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                mInterceptingOnItemTouchListener = null;
            }
            return true;
        }
        if (e.getAction() != MotionEvent.ACTION_DOWN && findInterceptingOnItemTouchListener(e)) {
            return true;
        }
        // A list with a layout manager takes the gesture, as the scrolling list does.
        return mLayout != null;
    }

    private boolean findInterceptingOnItemTouchListener(MotionEvent e) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            if (listener.onInterceptTouchEvent(this, e) && e.getAction() != MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : mOnItemTouchListeners) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable mObservable = new AdapterDataObservable();
        private boolean mHasStableIds = false;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (mObservable.hasObservers()) {
                throw new IllegalStateException("Cannot change whether this adapter has "
                        + "stable IDs while the adapter has registered observers.");
            }
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public void onViewRecycled(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.registerObserver(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservable.unregisterObserver(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservable.observers().size() - 1; i >= 0; i--) {
                mObservable.observers().get(i).onChanged();
            }
        }

        public final void notifyItemInserted(int position) {
            for (int i = mObservable.observers().size() - 1; i >= 0; i--) {
                mObservable.observers().get(i).onItemRangeInserted(position, 1);
            }
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservable.observers().size() - 1; i >= 0; i--) {
                mObservable.observers().get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    /** The observer list of an adapter (android.database.Observable keeps it protected). */
    static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        List<AdapterDataObserver> observers() {
            return mObservers;
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        public boolean canScrollHorizontally() {
            return false;
        }
    }

    /**
     * Decorations have no onDrawOver in this stub; AndroidX also calls that after the rows are
     * drawn.
     */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class ItemAnimator {
    }

    /** What the list passes to its decorations; nothing is read from it here. */
    public static class State {
    }
}
