package app.ui;

import com.quanerel.ferraricricketline.R;

import java.util.ArrayList;

import app.sports.MatchStatsResponse;

/**
 * Handles the match stats reply. Both the success and failure paths end by dismissing the progress
 * that loadMatchStats showed.
 */
public class MatchStatsCallback implements l.f_2<MatchStatsResponse> {
    public final MatchStatsFragment fragment;

    public MatchStatsCallback(MatchStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(l.d_2<MatchStatsResponse> call, l.c0<MatchStatsResponse> response) {
        try {
            if (response.b.isSuccess()) {
                // The list is replaced on every successful reply and only the first returned item
                // is added, which is the one setupTabs reads.
                fragment.matches = new ArrayList<>();
                if (response.b.getItems().size()>0) {
                    fragment.matchDetail.setText(response.b.getItems().get(0).getMatchDetail());
                    fragment.matches.add(response.b.getItems().get(0));
                    MatchStatsFragment.setupTabs(fragment);
                }
            }
            fragment.dismissProgress();
        } catch (Exception e) {
            fragment.dismissProgress();
        }
    }

    @Override
    public void a(l.d_2<MatchStatsResponse> call, Throwable t) {
        fragment.dismissProgress();
        fragment.showToast(fragment.context3, fragment.a(R.string.no_internet));
    }
}
