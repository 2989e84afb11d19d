/*
 * Gson model of one match's live state, read from the MatchInfo object of LiveMatchResponse. Every
 * field is a string, so overs, balls and run rates reach callers as text and must be parsed before
 * any arithmetic. The Java field names differ from the JSON keys: TeamA is read into teamOne,
 * TeamB into teamTwo, and the innings fields follow the same pattern, so only the @SerializedName
 * value decides what is filled.
 */
package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * State of one live match. ScoreLine, RunRates and RunsBalls hold two parts split by "|";
 * RunsBalls is "runs2,runs1|balls2,balls1" of the two batsmen.
 */
public class LiveMatchInfo {

    @SerializedName("MatchId")
    @Expose
    private String matchId;

    @SerializedName("TeamA")
    @Expose
    private String teamOne;

    @SerializedName("TeamB")
    @Expose
    private String teamTwo;

    @SerializedName("TeamAImage")
    @Expose
    private String teamOneLogo;

    @SerializedName("TeamBImage")
    @Expose
    private String teamTwoLogo;

    @SerializedName("Venue")
    @Expose
    private String venue;

    @SerializedName("SeriesName")
    @Expose
    private String seriesName;

    @SerializedName("MatchType")
    @Expose
    private String matchType;

    @SerializedName("MatchStatus")
    @Expose
    private String matchStatus;

    /**
     * ScoreLine holds two parts split by "|". String.split takes a regular expression, so the bar
     * must be escaped as "\\|" to split on it.
     */
    @SerializedName("ScoreLine")
    @Expose
    private String scoreLine;

    /**
     * Filled from the BattingScore key.
     */
    @SerializedName("BattingScore")
    @Expose
    private String batsmanOneLine;

    /**
     * Filled from the FirstInningsScore key, whatever the field name suggests.
     */
    @SerializedName("FirstInningsScore")
    @Expose
    private String batsmanTwoLine;

    @SerializedName("Overs")
    @Expose
    private String overs;

    @SerializedName("Balls")
    @Expose
    private String balls;

    @SerializedName("LastBall")
    @Expose
    private String lastBall;

    @SerializedName("RunRates")
    @Expose
    private String runRateInfo;

    /**
     * In the "runs2,runs1|balls2,balls1" format, "34,12|20,9" gives runs 34 and 12 and balls 20
     * and 9. runs2 pairs with balls2 and runs1 with balls1.
     */
    @SerializedName("RunsBalls")
    @Expose
    private String runsBalls;

    /**
     * Current run rate as sent, separate from the two-part RunRates value.
     */
    @SerializedName("CRR")
    @Expose
    private String currentRunRate;

    @SerializedName("ChasingTeam")
    @Expose
    private String chasingTeam;

    /**
     * Four innings slots per team, each a string. A key missing from the JSON leaves its field
     * null, so each slot must be checked before use.
     */
    @SerializedName("TeamAInn1")
    @Expose
    private String teamOneInnings1;

    @SerializedName("TeamAInn2")
    @Expose
    private String teamOneInnings2;

    @SerializedName("TeamAInn3")
    @Expose
    private String teamOneInnings3;

    @SerializedName("TeamAInn4")
    @Expose
    private String teamOneInnings4;

    /**
     * Team B's slots mirror Team A's, with the same null rule for missing keys.
     */
    @SerializedName("TeamBInn1")
    @Expose
    private String teamTwoInnings1;

    @SerializedName("TeamBInn2")
    @Expose
    private String teamTwoInnings2;

    @SerializedName("TeamBInn3")
    @Expose
    private String teamTwoInnings3;

    @SerializedName("TeamBInn4")
    @Expose
    private String teamTwoInnings4;

    public String getMatchId() {
        return matchId;
    }

    public String getTeamOne() {
        return teamOne;
    }

    public String getTeamTwo() {
        return teamTwo;
    }

    public String getTeamOneLogo() {
        return teamOneLogo;
    }

    public String getTeamTwoLogo() {
        return teamTwoLogo;
    }

    public String getVenue() {
        return venue;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getScoreLine() {
        return scoreLine;
    }

    public String getBatsmanOneLine() {
        return batsmanOneLine;
    }

    public String getBatsmanTwoLine() {
        return batsmanTwoLine;
    }

    public String getOvers() {
        return overs;
    }

    public String getBalls() {
        return balls;
    }

    public String getLastBall() {
        return lastBall;
    }

    public String getRunRateInfo() {
        return runRateInfo;
    }

    public String getRunsBalls() {
        return runsBalls;
    }

    public String getCurrentRunRate() {
        return currentRunRate;
    }

    public String getChasingTeam() {
        return chasingTeam;
    }

    public String getTeamOneInnings1() {
        return teamOneInnings1;
    }

    public String getTeamOneInnings2() {
        return teamOneInnings2;
    }

    public String getTeamOneInnings3() {
        return teamOneInnings3;
    }

    public String getTeamOneInnings4() {
        return teamOneInnings4;
    }

    public String getTeamTwoInnings1() {
        return teamTwoInnings1;
    }

    public String getTeamTwoInnings2() {
        return teamTwoInnings2;
    }

    public String getTeamTwoInnings3() {
        return teamTwoInnings3;
    }

    public String getTeamTwoInnings4() {
        return teamTwoInnings4;
    }
}
