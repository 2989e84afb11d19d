package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The match JSON that LiveMatch.jsonData and LiveMatchDetail carry as a string.
 */
public class LiveMatchResponse {

    @SerializedName("MatchInfo")
    @Expose
    private LiveMatchInfo matchInfo;

    public LiveMatchInfo getMatchInfo() {
        return matchInfo;
    }
}
