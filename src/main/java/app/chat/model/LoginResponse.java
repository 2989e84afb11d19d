/*
 * Gson target for a login reply: a success flag, a message, and a data list of users that each
 * carry only an id.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the users/login response; message explains a refusal.
 */
public class LoginResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private List<LoginResponse.User> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<LoginResponse.User> getData() {
        return data;
    }

    public static class User {

        @SerializedName("id")
        @Expose
        private String id;

        /**
         * getId and getUserId both return this same id field.
         */
        public String getId() {
            return id;
        }

        public String getUserId() {
            return id;
        }
    }
}
