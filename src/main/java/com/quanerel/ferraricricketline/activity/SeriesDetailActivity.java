/*
 * Opens one series' details. It reads the SeriesId and SeriesTitle extras, shows the title in the
 * toolbar, and pairs a tab strip with a pager whose pages come from SeriesPagerAdapter.
 */
package com.quanerel.ferraricricketline.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.utility.BaseActivity;
import com.quanerel.ferraricricketline.utility.NonSwipeableViewPager;

import app.prediction.CloseClickListener;
import app.adapter.SeriesPagerAdapter;

public class SeriesDetailActivity extends BaseActivity {

    public TabLayout tabLayout;
    public NonSwipeableViewPager viewPager;
    public SeriesPagerAdapter pagerAdapter;
    public String seriesTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_list);
        // This is a static field on SeriesListFragment, set before the pager adapter is built. It
        // is null when the extra is missing, and each new launch overwrites it for every reader.
        app.ui.SeriesListFragment.seriesId = getIntent().getStringExtra("SeriesId");
        seriesTitle = getIntent().getStringExtra("SeriesTitle");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));

        ((TextView) findViewById(R.id.title)).setText(seriesTitle);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.pager);
        pagerAdapter = new SeriesPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab labels and the selection from the pager and its
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
