// Stand-in for Material TabLayout: a row of clickable tabs; linked to a ViewPager it shows one tab per page title, and a tab click shows its page.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Material's TabLayout extends HorizontalScrollView. This one is a plain LinearLayout whose tabs
 * split its width equally (see addTab).
 */
public class TabLayout extends LinearLayout {

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private Tab selectedTab;
    private ViewPager viewPager;
    private final ColorStateList tabTextColors;

    /** The selected tab's text in the theme's primary colour, the others grey, as Material draws them. */
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        tabTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{theme.getColor(0, 0xFF000000), 0xFF757575});
        theme.recycle();
    }

    private Tab newTab() {
        final Tab tab = new Tab();
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setTextColor(tabTextColors);
        tab.view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        return tab;
    }

    private void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListeners.add(listener);
    }

    /**
     * Tabs come from the pager's adapter (now and whenever the pager gets a new one); selecting a
     * tab shows its page. (Pages here change only through the tabs, so there is no page-to-tab
     * listener.)
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        // Unlike Material's method, this one throws on a null pager. A second call also adds one
        // more tab listener and adapter listener, where Material's replaces the old ones.
        this.viewPager = viewPager;
        addOnTabSelectedListener(new OnTabSelectedListener() {
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(Tab tab) {
            }

            public void onTabReselected(Tab tab) {
            }
        });
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                // Material also watches the adapter's data set and rebuilds the tabs on
                // notifyDataSetChanged. Here only a new adapter rebuilds them.
                populateFromPagerAdapter();
            }
        });
        if (viewPager.getAdapter() != null) {
            populateFromPagerAdapter();
        }
    }

    private void populateFromPagerAdapter() {
        removeAllViews();
        tabs.clear();
        selectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), false);
        }
        if (!tabs.isEmpty()) {
            selectTab(tabs.get(viewPager.getCurrentItem()));
        }
    }

    private void selectTab(Tab tab) {
        Tab currentTab = selectedTab;
        if (currentTab == tab) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (currentTab != null) {
            currentTab.view.setSelected(false);
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(currentTab);
            }
        }
        tab.view.setSelected(true);
        for (int i = selectedListeners.size() - 1; i >= 0; i--) {
            selectedListeners.get(i).onTabSelected(tab);
        }
    }

    public static class Tab {
        TextView view;
        int position;

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
