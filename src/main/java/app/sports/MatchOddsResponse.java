package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the MatchOdds response; both odds are HTML shown in a web view.
 */
public class MatchOddsResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("MatchOdds")
    @Expose
    private String matchOdds;

    @SerializedName("SessionOdds")
    @Expose
    private String sessionOdds;

    public boolean isSuccess() {
        return success;
    }

    public String getMatchOdds() {
        return matchOdds;
    }

    public String getSessionOdds() {
        return sessionOdds;
    }
}
