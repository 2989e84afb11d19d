/*
 * Keeps the series fragment's view pager on the page that matches the selected tab; unselect and
 * reselect events do nothing.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;

public class TabPageListener implements TabLayout.OnTabSelectedListener {
    public final SeriesFragment seriesFragment;
    public TabPageListener(SeriesFragment seriesFragment) {
        this.seriesFragment =seriesFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one to one onto pager pages, so position 0 shows the first page.
        seriesFragment.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
