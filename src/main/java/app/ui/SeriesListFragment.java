/*
 * Shows one series as tabbed pages. It reads the series id and title from the fragment arguments,
 * shows the title only when it is non-empty, and links a TabLayout to a non-swipeable ViewPager
 * backed by SeriesPagerAdapter.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;
import com.quanerel.ferraricricketline.utility.NonSwipeableViewPager;

import app.adapter.SeriesPagerAdapter;

public class SeriesListFragment extends BaseFragment {
    public SeriesPagerAdapter seriesAdapter;

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public TextView titleView;

    /**
     * Static, so the value is shared by all instances and outlives this fragment; without
     * arguments it keeps the id set by an earlier instance.
     */
    public static String seriesId;
    public String seriesTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_series_list, container, false);

        if (getArguments() != null) {
            seriesId = getArguments().getString("SeriesId");
            seriesTitle = getArguments().getString("SeriesTitle");
        }

        titleView = view.findViewById(R.id.searTitle);

        if (!TextUtils.isEmpty(seriesTitle)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(seriesTitle);
        } else {
            titleView.setVisibility(View.GONE);
        }

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.pager);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        seriesAdapter = new SeriesPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(seriesAdapter);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

}
