/*
 * Gson model for a response with a success flag and a list of tips, each tip a set of plain
 * strings. @Expose only limits parsing when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package app.sports;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the ferrari (tips) response.
 */
public class FerrariInfo {

    /**
     * A primitive boolean, so when the key is absent it stays false and the response reads as a
     * failure.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * Left null, not empty, when the data key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<FerrariInfo.Item> data;

    public boolean isSuccess() {
        return success;
    }

    public List<FerrariInfo.Item> getData() {
        return data;
    }

    /**
     * One tip; url is opened when the tip is tapped.
     */
    public static class Item {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("image")
        @Expose
        private String image;

        /**
         * Kept as the raw server string; nothing here parses it into a date.
         */
        @SerializedName("date")
        @Expose
        private String date;

        @SerializedName("url")
        @Expose
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }
    }
}
