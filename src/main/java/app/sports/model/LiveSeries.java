/*
 * Gson model of one series: its id, title and start and end dates as strings.
 */
package app.sports.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the LiveSeries list.
 */
public class LiveSeries {

    @SerializedName("SeriesId")
    @Expose
    private String seriesId;

    @SerializedName("Title")
    @Expose
    private String title;

    /**
     * Both dates stay raw strings, and nothing here parses or compares them.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;

    @SerializedName("EndDate")
    @Expose
    private String endDate;

    public String getSeriesId() {
        return seriesId;
    }

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
