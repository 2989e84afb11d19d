package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The score JSON that LiveMatchDetail carries as a string.
 */
public class ScoreDetailResponse {

    @SerializedName("ScoreDetail")
    @Expose
    private ScoreDetail scoreDetail;

    public ScoreDetail getScoreDetail() {
        return scoreDetail;
    }
}
