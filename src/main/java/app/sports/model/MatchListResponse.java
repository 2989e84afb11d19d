/*
 * Gson model for a reply that lists matches: a success flag, a message and the AllMatch array,
 * each element decoded into MatchItem. The keys inside each item differ from those of LiveMatch,
 * for example "Venue" and "ImageUrl" here against "venue" and "ImgeURL" there.
 */
package app.sports.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchListResponse {

    /**
     * A boxed Boolean, so an absent key leaves it null and unboxing the result of getSuccess
     * throws.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    /**
     * Stays null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("AllMatch")
    @Expose
    public List<MatchListResponse.MatchItem> allMatches = null;

    /**
     * Typed Object, so Gson decodes whatever JSON arrives into maps, lists, strings, numbers or
     * booleans.
     */
    @SerializedName("Playerslist")
    @Expose
    public Object playersList;

    @SerializedName("msg")
    @Expose
    public String message;

    public List<MatchListResponse.MatchItem> getAllMatches() {
        return allMatches;
    }

    public Boolean getSuccess() {
        return success;
    }

    /**
     * Static nested class, so Gson can create it without an outer instance.
     */
    public static class MatchItem {

        @SerializedName("Title")
        @Expose
        public String title;

        @SerializedName("Venue")
        @Expose
        public String venue;

        @SerializedName("Result")
        @Expose
        public String result;

        @SerializedName("Matchtime")
        @Expose
        public String matchTime;

        @SerializedName("TeamA")
        @Expose
        public String teamA;

        @SerializedName("TeamB")
        @Expose
        public String teamB;

        @SerializedName("ImageUrl")
        @Expose
        public String imageUrl;

        @SerializedName("TeamAImage")
        @Expose
        public String teamAImage;

        @SerializedName("TeamBImage")
        @Expose
        public String teamBImage;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMatchTime() {
            return matchTime;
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

        public String getVenue() {
            return venue;
        }
    }
}
