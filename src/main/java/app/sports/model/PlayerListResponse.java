/*
 * Gson model for a match's player list: a success flag and the players under Playerslist.
 * DefaultPlayingXiFragment checks the flag, then sorts each entry into a team list by its Team
 * value.
 */
package app.sports.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the GetAllPlayers response.
 */
public class PlayerListResponse {

    /**
     * Boxed Boolean, so a missing key leaves it null. DefaultPlayingXiFragment unboxes it directly
     * in its condition, and a null there throws NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * Gson matches keys case-sensitively, so only "Playerslist" with a lowercase l fills this
     * list.
     */
    @SerializedName("Playerslist")
    @Expose
    private List<PlayerListResponse.PlayerEntry> players;

    public Boolean getSuccess() {
        return success;
    }

    public List<PlayerListResponse.PlayerEntry> getPlayers() {
        return players;
    }

    /**
     * Team is "Team A" or "Team B"; Innings is 1 or 2.
     */
    public static class PlayerEntry {

        /**
         * DefaultPlayingXiFragment compares this ignoring case against "Team A" and "Team B".
         * TeamName is a separate field.
         */
        @SerializedName("Team")
        @Expose
        private String team;

        @SerializedName("TeamName")
        @Expose
        private String teamName;

        /**
         * A primitive int, so a missing Innings key leaves 0, outside the 1 or 2 range.
         */
        @SerializedName("Innings")
        @Expose
        private int innings;

        @SerializedName("PlayerName")
        @Expose
        private String playerName;

        @SerializedName("PlayerImage")
        @Expose
        private String playerImage;

        /**
         * Runs and balls are strings, passed on as text.
         */
        @SerializedName("Runs")
        @Expose
        private String runs;

        @SerializedName("Balls")
        @Expose
        private String balls;

        public String getTeam() {
            return team;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getInnings() {
            return innings;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerImage() {
            return playerImage;
        }

        public String getRuns() {
            return runs;
        }

        public String getBalls() {
            return balls;
        }
    }
}
