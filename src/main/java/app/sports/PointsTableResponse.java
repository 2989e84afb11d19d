/*
 * Gson model for a points table: a list of rows under the Pointstable key. Each row gives a team's
 * name, image, match counts, points and net run rate, all as strings.
 */
package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the Pointstable response.
 */
public class PointsTableResponse {

    /**
     * Left null, not empty, when the Pointstable key is missing.
     */
    @SerializedName("Pointstable")
    @Expose
    private List<PointsTableResponse.PointsTableRow> rows;

    public List<PointsTableResponse.PointsTableRow> getRows() {
        return rows;
    }

    public static class PointsTableRow {

        @SerializedName("TeamName")
        @Expose
        private String teamName;

        @SerializedName("TeamImage")
        @Expose
        private String teamImage;

        /**
         * Played, Won, Lost, NoResult and Points are strings, so sorting rows by points needs them
         * parsed. As text, "10" sorts before "8".
         */
        @SerializedName("Played")
        @Expose
        private String played;

        @SerializedName("Won")
        @Expose
        private String won;

        @SerializedName("Lost")
        @Expose
        private String lost;

        @SerializedName("NoResult")
        @Expose
        private String noResult;

        @SerializedName("Points")
        @Expose
        private String points;

        /**
         * Net run rate as text. Order rows by it only after parsing it to a number.
         */
        @SerializedName("NRR")
        @Expose
        private String netRunRate;

        public String getTeamName() {
            return teamName;
        }

        public String getTeamImage() {
            return teamImage;
        }

        public String getPlayed() {
            return played;
        }

        public String getWon() {
            return won;
        }

        public String getLost() {
            return lost;
        }

        public String getNoResult() {
            return noResult;
        }

        public String getPoints() {
            return points;
        }

        public String getNetRunRate() {
            return netRunRate;
        }
    }
}
