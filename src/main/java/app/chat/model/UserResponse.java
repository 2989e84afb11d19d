/*
 * Gson target holding a success flag and a list of users. Each user has only a string id, exposed
 * through two getters that return the same field.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the users/create and ForgotPassword responses.
 */
public class UserResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("data")
    @Expose
    private List<UserResponse.User> data;

    public boolean isSuccess() {
        return success;
    }

    public List<UserResponse.User> getData() {
        return data;
    }

    public static class User {

        @SerializedName("id")
        @Expose
        private String id;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return id;
        }
    }
}
