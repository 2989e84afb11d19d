/*
 * Gson model for a list of finished matches under the AllMatch key. Each entry carries its id,
 * title, type, venue, date, result and both team names, all as strings.
 */
package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the MatchResults response: one window of finished matches.
 */
public class MatchResultsResponse {

    /**
     * Left null, not empty, when AllMatch is absent from the response.
     */
    @SerializedName("AllMatch")
    @Expose
    private List<MatchResultsResponse.MatchListItem> matches;

    public List<MatchResultsResponse.MatchListItem> getMatches() {
        return matches;
    }

    public static class MatchListItem {

        /**
         * MatchId is a string here, so it is passed on as text without number parsing.
         */
        @SerializedName("MatchId")
        @Expose
        private String matchId;

        @SerializedName("Title")
        @Expose
        private String title;

        @SerializedName("MatchType")
        @Expose
        private String matchType;

        @SerializedName("Venue")
        @Expose
        private String venue;

        /**
         * The raw server date string; ordering or formatting by date needs it parsed first.
         */
        @SerializedName("MatchDate")
        @Expose
        private String matchDate;

        /**
         * Free-text result taken as sent.
         */
        @SerializedName("Result")
        @Expose
        private String result;

        @SerializedName("TeamA")
        @Expose
        private String teamA;

        @SerializedName("TeamB")
        @Expose
        private String teamB;

        public String getMatchId() {
            return matchId;
        }

        public String getTitle() {
            return title;
        }

        public String getMatchType() {
            return matchType;
        }

        public String getVenue() {
            return venue;
        }

        public String getMatchDate() {
            return matchDate;
        }

        public String getResult() {
            return result;
        }

        public String getTeamA() {
            return teamA;
        }

        public String getTeamB() {
            return teamB;
        }
    }
}
