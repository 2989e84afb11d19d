/*
 * Gson model for a news response: a success flag and a list of items with a title, description,
 * image and date.
 */
package app.sports.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the SportsNews response; Image is a full address.
 */
public class NewsResponse {

    /**
     * Boxed Boolean, so a missing key leaves it null; unboxing null in a condition throws
     * NullPointerException.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;

    /**
     * Left null, not empty, when the News key is absent.
     */
    @SerializedName("News")
    @Expose
    private List<NewsResponse.NewsItem> news;

    public Boolean getSuccess() {
        return success;
    }

    public List<NewsResponse.NewsItem> getNews() {
        return news;
    }

    public static class NewsItem {

        @SerializedName("Title")
        @Expose
        private String title;

        @SerializedName("Description")
        @Expose
        private String description;

        @SerializedName("Image")
        @Expose
        private String image;

        /**
         * The raw date string as sent.
         */
        @SerializedName("NewsDate")
        @Expose
        private String newsDate;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getNewsDate() {
            return newsDate;
        }
    }
}
