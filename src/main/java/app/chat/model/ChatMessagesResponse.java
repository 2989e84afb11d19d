/*
 * Gson fills this from a reply whose data array holds the messages. Each ChatMessage carries the
 * sender's id and name, toUser, receiverId, the text and createdAt, all as strings. The outer
 * class exposes only the list.
 */
package app.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the getMessages response: one page, newest first.
 */
public class ChatMessagesResponse {

    @SerializedName("data")
    @Expose
    private List<ChatMessagesResponse.ChatMessage> messages;

    public List<ChatMessagesResponse.ChatMessage> getMessages() {
        return messages;
    }

    public static class ChatMessage {

        @SerializedName("userId")
        @Expose
        private String userId;

        @SerializedName("username")
        @Expose
        private String username;

        @SerializedName("toUser")
        @Expose
        private String toUser;

        @SerializedName("receiverId")
        @Expose
        private String receiverId;

        @SerializedName("message")
        @Expose
        private String message;

        /**
         * Kept as the raw string from the reply; nothing in this class parses it into a time.
         */
        @SerializedName("createdAt")
        @Expose
        private String createdAt;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setToUser(String toUser) {
            this.toUser = toUser;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }
    }
}
