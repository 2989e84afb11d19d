/*
 * Handles the match stats reply for MatchStatsFragment. On a successful body it keeps only the
 * first item, shows its detail text and builds the tabs from it. The progress indicator is
 * dismissed on every path, including a null body that throws into the catch. A failed request also
 * shows the no-internet toast.
 */
package app.ui;

import com.quanerel.ferraricricketline.R;

import java.util.ArrayList;

import app.sports.MatchStatsResponse;

public class MatchStatsCallback implements retrofit2.Callback<MatchStatsResponse> {
    public final MatchStatsFragment fragment;

    public MatchStatsCallback(MatchStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(retrofit2.Call<MatchStatsResponse> call, retrofit2.Response<MatchStatsResponse> response) {
        try {
            if (response.body().isSuccess()) {
                fragment.matches = new ArrayList<>();
                // setupTabs reads matches.get(0), so it runs only after an item has been added.
                if (response.body().getItems().size()>0) {
                    fragment.matchDetail.setText(response.body().getItems().get(0).getMatchDetail());
                    fragment.matches.add(response.body().getItems().get(0));
                    MatchStatsFragment.setupTabs(fragment);
                }
            }
            fragment.dismissProgress();
        } catch (Exception e) {
            fragment.dismissProgress();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<MatchStatsResponse> call, Throwable t) {
        fragment.dismissProgress();
        fragment.showToast(fragment.activityContext, fragment.getString(R.string.no_internet));
    }
}
