/*
 * Gson model for the MatchStats response: a success flag and a list of items. Each item holds a
 * MatchDetail value and three title and data pairs, with each data string carrying HTML.
 */
package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the MatchStats response; each Data is HTML shown in a web view tab.
 */
public class MatchStatsResponse {

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * Left null, not empty, when the MatchStats key is absent.
     */
    @SerializedName("MatchStats")
    @Expose
    private List<MatchStatsResponse.MatchStatsItem> items;

    public boolean isSuccess() {
        return success;
    }

    public List<MatchStatsResponse.MatchStatsItem> getItems() {
        return items;
    }

    /**
     * FirstTitle goes with FirstData, SecondTitle with SecondData, and ThirdTitle with ThirdData.
     * The pairing is fixed at three, so a fourth pair in the JSON is not read.
     */
    public static class MatchStatsItem {

        /**
         * MatchDetail stands apart from the three title and data pairs.
         */
        @SerializedName("MatchDetail")
        @Expose
        private String matchDetail;

        @SerializedName("FirstTitle")
        @Expose
        private String firstTitle;

        @SerializedName("FirstData")
        @Expose
        private String firstData;

        @SerializedName("SecondTitle")
        @Expose
        private String secondTitle;

        @SerializedName("SecondData")
        @Expose
        private String secondData;

        @SerializedName("ThirdTitle")
        @Expose
        private String thirdTitle;

        @SerializedName("ThirdData")
        @Expose
        private String thirdData;

        public String getMatchDetail() {
            return matchDetail;
        }

        public String getFirstTitle() {
            return firstTitle;
        }

        public String getFirstData() {
            return firstData;
        }

        public String getSecondTitle() {
            return secondTitle;
        }

        public String getSecondData() {
            return secondData;
        }

        public String getThirdTitle() {
            return thirdTitle;
        }

        public String getThirdData() {
            return thirdData;
        }
    }
}
