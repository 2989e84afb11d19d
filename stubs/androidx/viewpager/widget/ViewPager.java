// Stand-in for AndroidX ViewPager: lays its pages side by side, one pager wide, and scrolls to the current one.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Every page of the adapter is made when the adapter is set (no offscreen limit) and stays until
 * another adapter is set.
 */
public class ViewPager extends ViewGroup {

    private PagerAdapter adapter;
    private final ArrayList<Object> items = new ArrayList<>();
    private int currentItem;
    private final ArrayList<OnAdapterChangeListener> adapterChangeListeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter oldAdapter = this.adapter;
        for (int i = 0; i < items.size(); i++) {
            oldAdapter.destroyItem(this, i, items.get(i));
        }
        this.adapter = adapter;
        items.clear();
        currentItem = 0;
        // A null adapter fails at getCount here, while AndroidX accepts null and removes the
        // pages.
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.instantiateItem(this, i));
        }
        requestLayout();
        for (OnAdapterChangeListener listener : new ArrayList<>(adapterChangeListeners)) {
            listener.onAdapterChanged(this, oldAdapter, adapter);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, items.size() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        // The jump is immediate and no page-change listener is told, while AndroidX scrolls
        // smoothly once laid out and notifies its OnPageChangeListeners.
        scrollTo(item * getWidth(), 0);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener listener) {
        adapterChangeListeners.add(listener);
    }

    /**
     * There is no touch handling, so a swipe does not change page as it does in AndroidX; only
     * setCurrentItem does.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = 0;
            for (int p = 0; p < items.size(); p++) {
                if (adapter.isViewFromObject(child, items.get(p))) {
                    position = p;
                }
            }
            child.layout(position * width, 0, (position + 1) * width, b - t);
        }
        scrollTo(currentItem * width, 0);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }
}
