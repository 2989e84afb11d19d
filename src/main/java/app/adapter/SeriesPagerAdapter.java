/*
 * Gives a ViewPager a fixed pair of pages. Position 0 is a new UpcomingMatchesFragment titled
 * Matches, and any other position is a PointsTableFragment titled Points Table. getItem builds a
 * fresh fragment each time it is called.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.PointsTableFragment;
import app.ui.UpcomingMatchesFragment;

/**
 * The two tabs of a series: its matches and its points table.
 */
public class SeriesPagerAdapter extends FragmentPagerAdapter {

    public SeriesPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 falls through to the points table; getCount limits the
        // positions to 0 and 1.
        if (position == 0) {
            return new UpcomingMatchesFragment();
        }
        return new PointsTableFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Matches";
        }
        return "Points Table";
    }
}
