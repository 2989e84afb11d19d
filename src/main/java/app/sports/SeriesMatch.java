/*
 * Gson model of one scheduled series match: its title, venue, date, time, both team names and
 * their images, all as strings.
 */
package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the SeriesMatches list.
 */
public class SeriesMatch {

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Venue")
    @Expose
    private String venue;

    @SerializedName("MatchDate")
    @Expose
    private String matchDate;

    /**
     * Gson matches keys case-sensitively, so this field is filled only from "Matchtime" with a
     * lowercase t.
     */
    @SerializedName("Matchtime")
    @Expose
    private String matchTime;

    @SerializedName("TeamA")
    @Expose
    private String teamA;

    @SerializedName("TeamB")
    @Expose
    private String teamB;

    /**
     * Image values are stored as given; nothing here builds or checks an address.
     */
    @SerializedName("TeamAImage")
    @Expose
    private String teamAImage;

    @SerializedName("TeamBImage")
    @Expose
    private String teamBImage;

    public String getTitle() {
        return title;
    }

    public String getVenue() {
        return venue;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public String getTeamAImage() {
        return teamAImage;
    }

    public String getTeamBImage() {
        return teamBImage;
    }
}
