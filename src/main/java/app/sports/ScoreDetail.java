/*
 * Gson model of the batsmen, bowler and partnership of a live match, read from the ScoreDetail
 * object of ScoreDetailResponse. Each value is a string taken as sent, and any missing key leaves
 * its field null.
 */
package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Batsmen, bowler and partnership of a live match.
 */
public class ScoreDetail {

    @SerializedName("Batsman1")
    @Expose
    private String batsman1Name;

    /**
     * Runs are text, so totals or comparisons need parsing first.
     */
    @SerializedName("Batsman1Runs")
    @Expose
    private String batsman1Runs;

    @SerializedName("Batsman2")
    @Expose
    private String batsman2Name;

    @SerializedName("Batsman2Runs")
    @Expose
    private String batsman2Runs;

    /**
     * The Bowler key fills bowler1Name; only one bowler is carried.
     */
    @SerializedName("Bowler")
    @Expose
    private String bowler1Name;

    @SerializedName("BowlerRuns")
    @Expose
    private String bowler1Runs;

    /**
     * Figures and economy are passed on as given, without parsing.
     */
    @SerializedName("BowlerFigures")
    @Expose
    private String bowlerFigures;

    @SerializedName("BowlerEconomy")
    @Expose
    private String bowlerEconomy;

    @SerializedName("Partnership")
    @Expose
    private String partnership;

    public String getBatsman1Name() {
        return batsman1Name;
    }

    public String getBatsman1Runs() {
        return batsman1Runs;
    }

    public String getBatsman2Name() {
        return batsman2Name;
    }

    public String getBatsman2Runs() {
        return batsman2Runs;
    }

    public String getBowler1Name() {
        return bowler1Name;
    }

    public String getBowler1Runs() {
        return bowler1Runs;
    }

    public String getBowlerFigures() {
        return bowlerFigures;
    }

    public String getBowlerEconomy() {
        return bowlerEconomy;
    }

    public String getPartnership() {
        return partnership;
    }
}
