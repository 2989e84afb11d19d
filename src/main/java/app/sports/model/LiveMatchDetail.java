package app.sports.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the LiveLine_Match list: the match and score JSON of one match, as strings.
 */
public class LiveMatchDetail {

    @SerializedName("jsondata")
    @Expose
    private String matchJson;

    @SerializedName("jsonruns")
    @Expose
    private String scoreJson;

    public String getMatchJson() {
        return matchJson;
    }

    public String getScoreJson() {
        return scoreJson;
    }
}
