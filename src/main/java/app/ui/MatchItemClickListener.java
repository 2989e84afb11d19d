/*
 * Opens HomeActivity for a tapped match, passing its id, its type, and a display name with a Live
 * or Result flag. A match with stored JSON is parsed with Gson, and its score line is cut down to
 * a name. A match without JSON is sent as a Result under its title. Any exception, such as a parse
 * failure, ends the tap without starting the activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.quanerel.ferraricricketline.activity.HomeActivity;

import app.sports.LiveMatchInfo;
import app.sports.LiveMatchResponse;
import app.sports.model.LiveMatch;
import app.util.RecyclerItemClickListener;

public class MatchItemClickListener implements RecyclerItemClickListener.ItemClickListener {
    public final MatchesFragment fragment;

    public MatchItemClickListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos) {
        try {
            Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
            intent.putExtra("MatchId", "" + fragment.matchItems.get(pos).getMatchId());

            LiveMatch liveMatch = fragment.matchItems.get(pos);
            // If Gson returns null, the match is sent as a Result under its title. If the match
            // info is null, neither Match nor MatchType is added.
            if (liveMatch.getJsonData().length() > 0) {
                LiveMatchResponse liveMatchResponse = new com.google.gson.Gson().fromJson(liveMatch.getJsonData(),LiveMatchResponse.class);
                if (liveMatchResponse != null) {
                    LiveMatchInfo matchInfo = liveMatchResponse.getMatchInfo();
                    if (matchInfo != null) {
                        String name = "";
                        // The whole score line is searched for Match; for example, "IND v AUS
                        // Match 3 | ..." gives the name "IND v AUS ". A line that has neither
                        // Match nor '|' makes indexOf return -1, so substring throws.
                        if (matchInfo.getScoreLine().contains("Match")) {
                            name = matchInfo.getScoreLine().substring(0,
                                    matchInfo.getScoreLine().indexOf("Match"));
                        } else if (matchInfo.getScoreLine().substring(0,
                                matchInfo.getScoreLine().indexOf("|")).contains("C.RR")) {
                            // For example, "IND 120/3 (15.2) C.RR 7.80 |..." splits to scoreParts[0] =
                            // "IND 120/3 (15.2) ".
                            String[] scoreParts = matchInfo.getScoreLine().substring(0,
                                    matchInfo.getScoreLine().indexOf("|")).split("C.RR");
                            if (scoreParts[0] != null) {

                                // Drops the last character, turning "IND 120/3 (15.2) " into "IND
                                // 120/3 (15.2)". A line that starts with C.RR leaves scoreParts[0]
                                // empty, so the end index is -1 and substring throws.
                                name += scoreParts[0].substring(0, scoreParts[0].length() - 1);
                            }
                        } else {
                            name += matchInfo.getScoreLine().substring(0,
                                    matchInfo.getScoreLine().indexOf("|"));
                        }
                        intent.putExtra("Match", name);
                        intent.putExtra("MatchType", "Live");
                    }
                } else {
                    intent.putExtra("MatchType", "Result");
                    intent.putExtra("Match",
                            fragment.matchItems.get(pos).getTitle());
                }
            } else {
                intent.putExtra("MatchType", "Result");
                intent.putExtra("Match",
                        fragment.matchItems.get(pos).getTitle());
            }

            // Concatenating with "" turns the match type into text.
            intent.putExtra("MatchT",
                    "" + fragment.matchItems.get(pos).getMatchType());
            fragment.startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
