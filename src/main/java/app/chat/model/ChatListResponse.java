/*
 * Gson maps a JSON reply with a success flag and a data array onto this object and a list of
 * ChatItem entries. The @Expose marks only take effect when the Gson instance is set to exclude
 * fields that lack them.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model for the getRecentChats and deleteChat responses.
 */
public class ChatListResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    /**
     * Null when the reply has no data key, because Gson leaves absent fields at their Java
     * default.
     */
    @SerializedName("data")
    @Expose
    private List<ChatListResponse.ChatItem> data;

    public boolean isSuccess() {
        return success;
    }

    public List<ChatListResponse.ChatItem> getData() {
        return data;
    }

    /**
     * One conversation: the other user's id and name, toUser and the last message. Passed
     * whole to UserChatActivity as an intent extra.
     */
    public static class ChatItem implements Serializable {

        /**
         * Any field added to ChatItem must also be Serializable, or putting the item into an
         * intent extra fails at runtime.
         */
        @SerializedName("userId")
        @Expose
        private String userId;

        @SerializedName("toUser")
        @Expose
        private String toUser;

        @SerializedName("username")
        @Expose
        private String username;

        @SerializedName("message")
        @Expose
        private String message;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToUser() {
            return toUser;
        }

        public void setToUser(String toUser) {
            this.toUser = toUser;
        }

        /**
         * getUsername, getUserName and getName all return this same username field.
         */
        public String getUsername() {
            return username;
        }

        public String getUserName() {
            return username;
        }

        public String getName() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
