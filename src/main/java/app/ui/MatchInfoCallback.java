/*
 * Retrofit callback that fills a match detail screen from one live match record. It parses the
 * record's match and score JSON strings with Gson, then writes team names, innings, strike rates,
 * run rates, required runs, batsman and bowler lines and team logos straight into the public views
 * and fields of MatchDetailFragment. It also keeps the fragment's match status fields current, so
 * the fragment can tell whether the score changed. It calls stopPolling when the status shows a
 * break and the balls value is "00". Any exception in the success path ends the update early and
 * hides the loading view.
 */
package app.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quanerel.ferraricricketline.R;

import app.sports.LiveMatchInfo;
import app.sports.LiveMatchResponse;
import app.sports.ScoreDetail;
import app.sports.ScoreDetailResponse;
import app.sports.model.LiveMatchDetail;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchInfoCallback implements Callback<ArrayList<LiveMatchDetail>> {
    /**
     * Fragment whose public views and state fields every step below reads and writes; the callback
     * keeps no state of its own.
     */
    public final MatchDetailFragment detailFragment;

    public MatchInfoCallback(MatchDetailFragment detailFragment){
        this.detailFragment = detailFragment;
    }
    @Override
    public void onResponse(Call<ArrayList<LiveMatchDetail>> call, Response<ArrayList<LiveMatchDetail>> response) {
        try {
            // Only an HTTP 200 is handled; any other status leaves the screen and the loading view
            // as they are.
            if(response.raw().code() == HttpURLConnection.HTTP_OK) {
                final Gson gson = new Gson();
                // Only the first element of the body is used; an empty list throws here and lands
                // in the outer catch, which hides the loading view.
                final LiveMatchResponse matchResponse = gson.fromJson(response.body().get(0).getMatchJson(), LiveMatchResponse.class);
                // throws when the match id is not numeric
                Integer.parseInt(matchResponse.getMatchInfo().getMatchId());
                if (response.body().get(0).getMatchJson() == null) {
                    return;
                }
                if (response.body().get(0).getScoreJson() == null) {
                    return;
                }
                final ScoreDetailResponse scoreDetailResponse = gson.fromJson(response.body().get(0).getScoreJson(), ScoreDetailResponse.class);
                LiveMatchInfo matchInfo = matchResponse.getMatchInfo();
                ScoreDetail scoreDetail = scoreDetailResponse.getScoreDetail();
                detailFragment.teamOneName.setText(matchInfo.getTeamOne());
                detailFragment.teamTwoName.setText(matchInfo.getTeamTwo());
                detailFragment.venueName.setText(matchInfo.getVenue());
                detailFragment.seriesName.setText(matchInfo.getSeriesName());

                // The match type is compared ignoring case, so "TEST" or "test" also selects the
                // four-innings layout; every other type shows the one-day layout and leaves the
                // innings fields untouched.
                if (matchInfo.getMatchType().equalsIgnoreCase("Test")) {

                    detailFragment.oneDayLayout.setVisibility(View.GONE);
                    detailFragment.testLayout.setVisibility(View.VISIBLE);

                    detailFragment.team1Innings1.setText(matchInfo.getTeamOneInnings1());
                    detailFragment.team1Innings2.setText(matchInfo.getTeamOneInnings2());

                    detailFragment.team2Innings1.setText(matchInfo.getTeamTwoInnings1());
                    detailFragment.team2Innings2.setText(matchInfo.getTeamTwoInnings2());

                    detailFragment.team1Innings3.setText(matchInfo.getTeamOneInnings3());
                    detailFragment.team2Innings3.setText(matchInfo.getTeamTwoInnings3());

                    detailFragment.team1Innings4.setText(matchInfo.getTeamOneInnings4());
                    detailFragment.team2Innings4.setText(matchInfo.getTeamTwoInnings4());
                } else {

                    detailFragment.testLayout.setVisibility(View.GONE);
                    detailFragment.oneDayLayout.setVisibility(View.VISIBLE);
                }
                // These rates read the run and ball fields as they stand before this response
                // refills them further down, so they reflect the previous response or whatever the
                // fields held. A field containing "-" or left empty skips its rate, and a
                // non-numeric value throws and resets both rates to "0.0".
                try {
                    if (!detailFragment.runsInput.getText().toString().contains("-") && !TextUtils.isEmpty(detailFragment.runsInput.getText()) && !TextUtils.isEmpty(detailFragment.ballsInput.getText())) {
                        int runs = Integer.parseInt(detailFragment.runsInput.getText().toString().trim());
                        int balls = Integer.parseInt(detailFragment.ballsInput.getText().toString().trim());
                        double ballNo = balls;
                        double run = runs;
                        // The int cast drops the fraction before display, e.g. 7 runs off 3 balls
                        // gives 233.33, shown as "233.0". No balls faced gives "0.0".
                        double percentage = balls == 0 ? 0 : (int) ((run / ballNo) * 100);

                        detailFragment.percentageOne.setText("" + percentage);
                    }
                    if (!detailFragment.runsInputTwo.getText().toString().contains("-") && !TextUtils.isEmpty(detailFragment.runsInputTwo.getText()) && !TextUtils.isEmpty(detailFragment.ballsInputTwo.getText())) {
                        int runsTwo = Integer.parseInt(detailFragment.runsInputTwo.getText().toString().trim());
                        int ballsTwo = Integer.parseInt(detailFragment.ballsInputTwo.getText().toString().trim());
                        double ballNo2 = ballsTwo;
                        double run2 = runsTwo;
                        double percentageTwo = ballsTwo == 0 ? 0 : (int) ((run2 / ballNo2) * 100);

                        detailFragment.percentageTwo.setText("" + percentageTwo);
                    }
                } catch (Exception e) {
                    detailFragment.percentageTwo.setText("0.0");
                    detailFragment.percentageOne.setText("0.0");
                }

                // An empty lastMatchStatus means no status has been seen yet, so the first response
                // always counts as changed.
                if (detailFragment.lastMatchStatus.equalsIgnoreCase("")) {
                    detailFragment.scoreChanged = true;
                    detailFragment.lastMatchStatus = matchInfo.getMatchStatus();
                } else {
                    detailFragment.currentMatchStatus = matchInfo.getMatchStatus();

                    // Compared ignoring case, so a status that differs only in letter case counts
                    // as unchanged.
                    if (detailFragment.currentMatchStatus.equalsIgnoreCase(detailFragment.lastMatchStatus)) {
                        detailFragment.scoreChanged = false;
                    } else {
                        detailFragment.scoreChanged = true;
                        detailFragment.lastMatchStatus = matchInfo.getMatchStatus();
                    }
                }
                // The "break" and "time" checks are case-sensitive substring tests, so any status
                // containing "time" anywhere qualifies; polling stops only when all three
                // conditions hold.
                if (matchInfo.getMatchStatus().contains("break") || matchInfo.getMatchStatus().contains("time")) {
                    if (!matchInfo.getLastBall().equalsIgnoreCase("------")) {
                        if (matchInfo.getBalls().equalsIgnoreCase("00")) {
                            detailFragment.stopPolling();
                        }
                    }
                }

                // Batsman lines are written only when the match status is non-empty; the
                // required-runs step below parses these same views, so it sees their old text when
                // this block is skipped.
                if (detailFragment.scoreText.getText() != null) {
                    if (matchInfo.getMatchStatus().length() > 0) {

                        detailFragment.batsmanOneText.setText(matchInfo.getBatsmanOneLine());
                        detailFragment.batsmanTwoText.setText(matchInfo.getBatsmanTwoLine());
                        detailFragment.oversText.setText(matchInfo.getOvers() + " Overs");

                        detailFragment.updateScore(matchInfo);
                    }

                }
                // Logos load only while the fragment is attached to an activity. The URL is cached
                // before loading, so later polls with the same logo skip the Glide request; the
                // request URL is teamURL() followed by the logo value.
                if (detailFragment.getActivity() == null) {
                }
                else {
                    if (TextUtils.isEmpty(matchInfo.getTeamOneLogo())) {
                    }
                    else
                    {
                        if (matchInfo.getTeamOneLogo().equals(detailFragment.teamOneLogoUrl)) {
                        }
                        else {
                            detailFragment.teamOneLogoUrl = matchInfo.getTeamOneLogo();
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.mipmap.ic_launcher)
                                    .centerCrop()
                                    .error(R.mipmap.ic_launcher);

                            Glide.with(detailFragment.context)
                                    .load(detailFragment.teamURL() + matchInfo.getTeamOneLogo())
                                    .apply(options)
                                    .into(detailFragment.teamOneLogoView);
                        }
                    }
                }
                if (detailFragment.getActivity() == null) {

                } else {
                    // Same rule as the first team: an empty logo value or one equal to the cached
                    // URL leaves the current image in place.
                    if (!TextUtils.isEmpty(matchInfo.getTeamTwoLogo()) && !matchInfo.getTeamTwoLogo().equals(detailFragment.teamTwoLogoUrl)) {
                        detailFragment.teamTwoLogoUrl = matchInfo.getTeamTwoLogo();
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .centerCrop()
                                .error(R.mipmap.ic_launcher);

                        Glide.with(detailFragment.context)
                                .load(detailFragment.teamURL() + matchInfo.getTeamTwoLogo())
                                .apply(options)
                                .into(detailFragment.teamTwoLogoView);
                    }
                }

                // Only the text before the first "|" is parsed, and only if it contains the
                // current rate marker; split takes a regex, so "." matches any character. Example:
                // "C.RR: 6.50, R.RR: 8.20|x" splits into ": 6.50, " and ": 8.20", and removing ":"
                // and "," then trimming shows "C.R.R : 6.50" and "R.R.R : 8.20". Without a "|",
                // substring throws and the empty catch leaves both rate views unchanged.
                try {
                    if (matchInfo.getRunRateInfo().substring(0, matchInfo.getRunRateInfo().indexOf("|")).contains("C.RR")) {
                        String runRates = matchInfo.getRunRateInfo().substring(0, matchInfo.getRunRateInfo().indexOf("|"));

                        String crr = runRates.split("C.RR")[1];
                        String[] rateParts = crr.split("R.RR");
                        String crr_text = rateParts[0];

                        if (crr_text.contains(":")) {
                            try {
                                String replace = crr_text.replace(":", "");
                                if (replace.contains(",")) {
                                    replace = replace.replace(",", "");
                                    crr_text = replace;
                                } else {
                                    crr_text = replace;
                                }
                            } catch (Exception e) {
                                crr_text = rateParts[0];
                            }
                        }

                        detailFragment.crrText.setText("C.R.R : " + crr_text.trim());

                        String rrr_text = "";
                        try {
                            // With no required-rate marker the split yields one part, so rrr_text
                            // becomes "0.0" and the required rate view is hidden.
                            if (rateParts.length >= 2 && rateParts[1] != null) {
                                if (rateParts[1].contains(":")) {
                                    try {
                                        String replace = rateParts[1].replace(":", "");
                                        if (replace.contains(",")) {
                                            replace = replace.replace(",", "");
                                            rrr_text = replace;
                                        } else {
                                            rrr_text = replace;
                                        }
                                    } catch (Exception e) {
                                        rrr_text = rateParts[1];
                                    }
                                } else {
                                    rrr_text = rateParts[1];
                                }
                            } else {
                                rrr_text = "0.0";
                            }
                        } catch (Exception e) {
                            rrr_text = "0.0";
                        }

                        if (rrr_text.equals("0.0")) {
                            detailFragment.rrrText.setVisibility(View.GONE);
                        } else {
                            detailFragment.rrrText.setText("R.R.R : " + rrr_text.trim());
                            detailFragment.rrrText.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                }

                // The score line is split at its first "|": the left part goes to the first
                // innings view and the rest to the second. A line without "|" makes substring(0,
                // -1) throw, so every update after this point is skipped and only the loading view
                // is hidden.
                detailFragment.inningsTextOne.setText(matchInfo.getScoreLine().substring(0, matchInfo.getScoreLine().indexOf("|")));
                detailFragment.inningsTextTwo.setText(matchInfo.getScoreLine().substring(matchInfo.getScoreLine().indexOf("|") + 1));

                // runsBalls has the form "a,b|c,d": a goes to runsInputTwo, b to runsInput, c to
                // ballsInputTwo and d to ballsInput, which the strike rate step reads on the next
                // response. Example: "45,12|30,9" gives 45 and 12 runs and 30 and 9 balls.
                String runsPart = matchInfo.getRunsBalls().substring(0, matchInfo.getRunsBalls().indexOf("|"));

                if (runsPart != null && runsPart.length() > 0) {
                    String[] runsFields = runsPart.split(",");
                    // split drops trailing empty strings, so a runs part made only of commas
                    // yields zero fields and hides the input layout.
                    if (runsFields.length > 0) {
                        if (runsFields[0] != null) {
                            detailFragment.runsInputTwo.setText(runsFields[0]);
                        }
                        if (runsFields.length > 1) {
                            detailFragment.runsInput.setText(runsFields[1]);
                        }
                        detailFragment.inputLayout.setVisibility(View.VISIBLE);

                    } else {
                        detailFragment.inputLayout.setVisibility(View.GONE);
                    }
                }

                String ballsPart = matchInfo.getRunsBalls().substring(matchInfo.getRunsBalls().indexOf("|") + 1);

                if (ballsPart != null && ballsPart.length() > 0) {
                    String[] ballsFields = ballsPart.split(",");
                    if (ballsFields.length > 0) {
                        if (ballsFields[0] != null) {
                            detailFragment.ballsInputTwo.setText(ballsPart.split(",")[0]);
                        }
                        if (ballsFields.length > 1) {
                            detailFragment.ballsInput.setText(ballsPart.split(",")[1]);
                        }
                    }
                }
                detailFragment.rateText.setText(matchInfo.getCurrentRunRate());

                // The required-runs line is hidden for a null, empty or "0" balls value; "00"
                // leaves its visibility and text as they were.
                if (matchInfo.getBalls() == null) {
                    detailFragment.requiredText.setVisibility(View.GONE);
                } else if (matchInfo.getBalls().equalsIgnoreCase("")) {
                    detailFragment.requiredText.setVisibility(View.GONE);
                } else if (matchInfo.getBalls().equalsIgnoreCase("0")) {
                    detailFragment.requiredText.setVisibility(View.GONE);
                } else if (!matchInfo.getBalls().equalsIgnoreCase("00")) {
                    detailFragment.requiredText.setVisibility(View.VISIBLE);
                    try {
                        // Runs are the numbers before "/" in the two batsman views set above.
                        // Example: "180/5" and "150/3" give 180 - 150 + 1 = 31 runs needed, and
                        // balls "120" with overs "15.2" give 120 - 15*6 - 2 = 28 balls left. Overs
                        // without "." or any non-numeric part throws, and the empty catch leaves
                        // the line visible with its previous text.
                        int firstInningsRuns = Integer.parseInt(detailFragment.batsmanTwoText.getText().toString().substring(0, detailFragment.batsmanTwoText.getText().toString().indexOf("/")));
                        int battingRuns = Integer.parseInt(detailFragment.batsmanOneText.getText().toString().substring(0, detailFragment.batsmanOneText.getText().toString().indexOf(("/"))));

                        int runsNeeded = firstInningsRuns - battingRuns + 1;
                        int balls = Integer.parseInt(matchInfo.getBalls());
                        String overs = matchInfo.getOvers();

                        int completedOvers = Integer.parseInt(overs.substring(0, overs.indexOf(".")));
                        int ballsIntoOver = Integer.parseInt(overs.substring(overs.indexOf(".") + 1));

                        int ballsLeft = (balls - (completedOvers * 6)) - ballsIntoOver;

                        detailFragment.requiredText.setText(matchInfo.getChasingTeam() + " needs " + runsNeeded + " runs in " + ballsLeft + " balls to win");
                    } catch (Exception e) {

                    }
                }

                detailFragment.batsman1Name.setText(scoreDetail.getBatsman1Name());
                detailFragment.batsman1Runs.setText(scoreDetail.getBatsman1Runs());

                detailFragment.batsman2Name.setText(scoreDetail.getBatsman2Name());
                detailFragment.batsman2Runs.setText(scoreDetail.getBatsman2Runs());

                detailFragment.bowler1Name.setText(scoreDetail.getBowler1Name());
                detailFragment.bowler1Runs.setText(scoreDetail.getBowler1Runs());

                detailFragment.partnership.setText(scoreDetail.getPartnership().trim());

                detailFragment.bowlerEconomy.setText(scoreDetail.getBowlerEconomy());
                detailFragment.bowlerFigures.setText(scoreDetail.getBowlerFigures());

                // The detail panels are hidden only when the current run rate is exactly "0"; any
                // other text, including "0.0", shows them.
                if (!matchInfo.getCurrentRunRate().equalsIgnoreCase("0")) {
                    detailFragment.detailLayout.setVisibility(View.VISIBLE);
                    detailFragment.detailVisibilityView.setVisibility(View.VISIBLE);
                }
                else {
                    detailFragment.detailLayout.setVisibility(View.GONE);
                    detailFragment.detailVisibilityView.setVisibility(View.GONE);
                }

                // The loading view is hidden here only after every step above succeeds; otherwise
                // the catch below hides it.
                detailFragment.hideLoading(detailFragment.loadingView);
            }
        }catch (Exception e) {
            detailFragment.hideLoading(detailFragment.loadingView);
        }
    }

    @Override
    public void onFailure(Call<ArrayList<LiveMatchDetail>> call, Throwable t) {
        // A network or conversion failure hides the loading view and logs the message; the screen
        // keeps its previous contents.
        detailFragment.hideLoading(detailFragment.loadingView);
        Log.e("onFailure ", "" + t.getMessage());
    }
}
