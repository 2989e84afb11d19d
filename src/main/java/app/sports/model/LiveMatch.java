/*
 * Gson model for one live match. Each SerializedName maps a server key onto a field, keeping the
 * server's spelling, such as "ImgeURL" and "isfinished". Expose matters only when Gson is built to
 * skip fields that lack it. A missing key leaves an int field at 0 and a String field null.
 */
package app.sports.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveMatch {

    @SerializedName("MatchId")
    @Expose
    public int matchId;

    @SerializedName("Title")
    @Expose
    public String title;

    @SerializedName("Matchtime")
    @Expose
    public String matchTime;

    @SerializedName("MatchType")
    @Expose
    public String matchType;

    @SerializedName("venue")
    @Expose
    public String venue;


    /**
     * A number rather than a boolean, so an absent key reads as 0.
     */
    @SerializedName("ispriority")
    @Expose
    public int isPriority;

    @SerializedName("ImgeURL")
    @Expose
    public String imageUrl;

    @SerializedName("isfinished")
    @Expose
    public int isFinished;

    @SerializedName("Result")
    @Expose
    public String result;

    /**
     * Kept as a String, so Gson does not parse its contents; callers must parse it themselves.
     */
    @SerializedName("jsondata")
    @Expose
    public String jsonData;

    @SerializedName("jsonruns")
    @Expose
    public String jsonRuns;

    @SerializedName("MatchDate")
    @Expose
    public String matchDate;

    @SerializedName("TeamA")
    @Expose
    public String teamA;

    @SerializedName("TeamAImage")
    @Expose
    public String teamAImage;

    @SerializedName("TeamB")
    @Expose
    public String teamB;

    @SerializedName("TeamBImage")
    @Expose
    public String teamBImage;

    @SerializedName("adphone")
    @Expose
    public String adPhone;

    @SerializedName("adimage")
    @Expose
    public String adImage;

    /**
     * Getters cover most fields; venue, isPriority, imageUrl and isFinished can be read only
     * through their public fields.
     */
    public String getAdImage() {
        return adImage;
    }

    public String getAdPhone() {
        return adPhone;
    }

    public String getJsonData() {
        return jsonData;
    }

    public String getJsonRuns() {
        return jsonRuns;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchType() {
        return matchType;
    }

    public String getResult() {
        return result;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamAImage() {
        return teamAImage;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamBImage() {
        return teamBImage;
    }

    public String getTitle() {
        return title;
    }
}
