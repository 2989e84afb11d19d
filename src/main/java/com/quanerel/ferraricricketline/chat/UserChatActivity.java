/*
 * Runs a one-to-one chat screen in which history and sent messages go over HTTP through Retrofit,
 * while live messages and typing status arrive over a Socket.IO socket taken from an app-wide
 * instance. onCreate reads the partner from the intent and works out friendId. Only when a network
 * is present does it then connect the socket, build the views and request the first page of
 * history. Socket callbacks run on the socket's thread and switch to the UI thread before touching
 * the shared messages list, chatAdapter or typingView. Typing state is held by typingSent and
 * handler: the first keystroke announces typing, and stopTypingTask, posted five seconds after the
 * latest keystroke, withdraws it.
 */
package com.quanerel.ferraricricketline.chat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.utility.BaseActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import androidx.recyclerview.widget.DefaultItemAnimator;

import io.socket.emitter.Emitter;
import io.socket.client.Socket;
import app.chat.UserChatBackClickListener;
import app.chat.UserChatLoadCallback;
import app.chat.UserChatRefreshListener;
import app.chat.UserMessageSendCallback;
import app.chat.adapter.ChatHistoryAdapter;
import app.chat.model.ChatListResponse;
import app.chat.model.ChatMessagesResponse;
import app.sports.api.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class UserChatActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ChatHistoryAdapter chatAdapter;
    /**
     * The same list instance is handed to chatAdapter in setupViews, so appending here and then
     * notifying the adapter is how new rows appear.
     */
    public List<ChatMessagesResponse.ChatMessage> messages;
    public ImageView sendButton;
    public EditText editMessage;
    public SwipeRefreshLayout refreshLayout;
    public String logTag = " GroupChatActivity ";
    public SharedPreferences prefs;
    /**
     * Sent as the limit and offset strings in loadMessages; with 50 and 0 the request asks for the
     * first 50 messages.
     */
    public int pageLimit = 50;
    public int pageOffset = 0;
    public ChatListResponse.ChatItem friend;
    /**
     * Remains null when the intent carries no partner or the partner has an empty user name;
     * sending and typing status then do nothing.
     */
    public String friendId;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so stopTypingTask runs on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * True from the first emitted typing status until stopTypingTask or onDestroy clears it, so a
     * burst of keystrokes produces a single typing event.
     */
    public boolean typingSent = false;
    public String typingEvent = "isTyping";
    public String notTypingEvent = "notTyping";
    public Socket socket;
    public TextView typingView;
    public String backExtra;

    /**
     * When socket.connected() is true, the listeners are attached at once. Otherwise a CONNECTION_REQUEST
     * carrying our USERID, or "" if none is stored, goes out first. Subscribing is then left to
     * connectionListener. Any exception is only logged.
     */
    public void connectSocket() {
        try {
            if (isNetworkAvailable()) {
                socket = Ferrari.getInstance().getSocket();
                if (socket.connected()) {
                    socket.on("singleChat", singleChatListener);
                    socket.on(typingEvent, typingListener);
                    socket.on(notTypingEvent, typingListener);
                } else {
                    JSONObject connectionRequest = new JSONObject();
                    connectionRequest.put("userId", Ferrari.getInstance().getPreferences().getString("USERID", ""));
                    socket.emit("CONNECTION_REQUEST", connectionRequest);
                    socket.on("CONNECTION_ESTABLISHED", connectionListener);
                    socket.connect();
                }
            }
        }
       catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles CONNECTION_ESTABLISHED: a String payload is only logged, and any other payload
     * attaches the chat and typing listeners.
     */
    public Emitter.Listener connectionListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (args[0] instanceof String) {
                            Log.e(" Response [0]", "" + args[0]);
                        } else {
                            try {
                                Log.e(" Response [1]", "" + args[0]);
                                socket.on("singleChat", singleChatListener);
                                socket.on(typingEvent, typingListener);
                                socket.on(notTypingEvent, typingListener);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * An incoming message from friendId is appended at the end of the list; others belong to
     * other conversations. The payload must carry message, userId and toUser. If any is missing,
     * the JSONException is logged and the event is dropped.
     */
    public Emitter.Listener singleChatListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonData = (JSONObject) args[0];
                        Log.e(" Single Chat data ", "" + jsonData.toString());
                        String chatMessage = jsonData.getString("message");
                        String chatUserId = jsonData.getString("userId");
                        String toUserId = jsonData.getString("toUser");
                        // A message from anyone other than friendId belongs to another
                        // conversation and is ignored.
                        if (!chatUserId.equals(friendId)) return;

                        ChatMessagesResponse.ChatMessage chat = new ChatMessagesResponse.ChatMessage();
                        // The timestamp is the device clock at the moment of receipt, formatted in
                        // UTC, and not any time carried in the payload.
                        chat.setCreatedAt(currentTimestamp());
                        chat.setUserId(chatUserId);
                        chat.setToUser(toUserId);
                        chat.setMessage(chatMessage);

                        messages.add(chat);
                        // The new row's index is the old size; with three messages already shown,
                        // the new one is inserted at index 3 and the list scrolls to it.
                        int pos = messages.size() - 1;
                        chatAdapter.notifyItemInserted(pos);
                        scrollToLatest();

                    } catch (org.json.JSONException e) {
                        Log.e(logTag, e.getMessage());
                        e.printStackTrace();
                        return;
                    }

                }
            });
        }
    };

    /**
     * Handles both the typing and notTyping events; the payload's type field, not the event name,
     * decides whether the label is shown or hidden.
     */
    public Emitter.Listener typingListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject data = (JSONObject) args[0];
                        Log.e(" data ", "" + data.toString());
                        String userId = data.getString("userId");
                        String type = data.getString("type");

                        Log.e(" onTypingPre ", "" + userId.equals(friendId));

                        // Only events whose userId differs from friendId change the label: typing
                        // shows "typing.." and any other type hides the view.
                        if (!userId.equals(friendId)) {
                            if (type.equals(typingEvent)) {
                                showTyping();
                            } else {
                                typingView.setVisibility(View.GONE);
                            }
                        }

                    } catch (org.json.JSONException e) {
                        Log.e(logTag, e.getMessage());
                        return;
                    }

                }
            });
        }
    };

    /**
     * Builds the list, input field, typing label and send button; it must run before any socket
     * callback or the history load reaches these fields. Socket callbacks are posted from another
     * thread while onCreate is on the UI thread, so they run only after onCreate has returned.
     */
    public void setupViews() {
        messages = new ArrayList<ChatMessagesResponse.ChatMessage>();
        recyclerView = findViewById(R.id.recycler_view);
        chatAdapter = new ChatHistoryAdapter(this, messages);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(chatAdapter);

        editMessage = findViewById(R.id.editMessage);
        typingView = findViewById(R.id.typing);
        sendButton = findViewById(R.id.sendButton);

        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e(" onTextChanged ", " onTextChanged ");
                // A typing status needs a partner id, socket.connected() true and non-empty text. Clearing
                // the field emits nothing.
                if (friendId == null) return;
                if (!socket.connected()) return;
                if (TextUtils.isEmpty(editMessage.getText())) {
                    return;
                }
                // typingSent is set before the network check, so even with no network the flag is
                // set and the later stopTypingTask still emits notTyping.
                if (!typingSent) {
                    typingSent = true;
                    if (isNetworkAvailable()) {
                        try {
                            JSONObject typingStatus = new JSONObject();
                            typingStatus.put("userId", "" + friendId);
                            typingStatus.put("type", typingEvent);
                            Log.e(" sendStatus ", "" + typingStatus.toString());
                            socket.emit("sendStatus", typingStatus);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast(getString(R.string.no_internet));
                    }
                }
                // Each keystroke moves the stop timer: with keystrokes at 0 s, 2 s and 3 s,
                // notTyping is sent at 8 s.
                handler.removeCallbacks(stopTypingTask);
                handler.postDelayed(stopTypingTask, 5000);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Acts on ACTION_DOWN rather than on a click. Returning true for DOWN is what makes the
        // view receive the matching UP, and that UP is consumed as well.
        sendButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if(isNetworkAvailable()){

                            // Blank text, a null friendId or socket.connected() false make the tap a silent
                            // no-op.
                            if (TextUtils.isEmpty(editMessage.getText().toString().trim())) {

                            } else if (friendId == null) {

                            }else if (!socket.connected()) {

                            } else {
                                // The partner is told that typing stopped before the message
                                // leaves.
                                sendNotTypingStatus();
                                if (TextUtils.isEmpty(editMessage.getText().toString().trim())) {
                                    editMessage.requestFocus();
                                } else {
                                    if (isNetworkAvailable()) {
                                        showProgress(UserChatActivity.this, "Sending..");
                                        // The message goes through the chat REST endpoint, not the
                                        // socket, and UserMessageSendCallback receives the trimmed
                                        // text that was sent.
                                        ApiService apiService = buildRetrofit(chatURL()).create(ApiService.class);
                                        try {
                                            String message = editMessage.getText().toString().trim();
                                            Map<String, String> params = new HashMap<>();
                                            params.put("message", message);
                                            // The sender's id and name come from stored
                                            // preferences and fall back to "" when absent.
                                            params.put("userId", prefs.getString("USERID", ""));
                                            params.put("username", prefs.getString("USERNAME", ""));
                                            params.put("toUser", friendId);
                                            params.put("app", "3");
                                            Log.e(" mObject ", "" + params.toString());
                                            apiService.sendMessage(params).enqueue(new UserMessageSendCallback(UserChatActivity.this, message));
                                        }

                                        catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    } else {
                                        showToast(getString(R.string.no_internet));
                                    }
                                }
                            }
                        }
                        else{
                            showToast(getString(R.string.no_internet));
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                // Actions other than DOWN and UP, such as MOVE or CANCEL, are left unhandled.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chating);
        prefs = Ferrari.getInstance().getPreferences();
        Toolbar toolbar  = findViewById(R.id.toolbar_chat);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle((CharSequence) null);
        final TextView titleText = findViewById(R.id.ivChatuserName);
        refreshLayout = findViewById(R.id.pullToRefreshChat);

        // The partner arrives as a Serializable extra under "Object". A missing extra leaves
        // friend and friendId null.
        friend = (ChatListResponse.ChatItem) getIntent().getSerializableExtra("Object");
        backExtra = getIntent().getStringExtra("OnBack");

        if (friend != null) {
            if (!TextUtils.isEmpty(friend.getUserName())) {
                titleText.setText(friend.getUserName());
                friendId = friend.getUserId();
                // The chat partner is whichever of the two ids is not our own
                if (friendId.equals(prefs.getString("USERID", ""))) {
                    friendId = friend.getToUser();
                }
            }
        }

        // The pull-to-refresh listener is attached even when there is no network, so a later pull
        // can still trigger a load.
        refreshLayout.setOnRefreshListener(new UserChatRefreshListener(this));
        if(isNetworkAvailable()){
            // Without a network at creation, connectSocket, setupViews and loadMessages are all
            // skipped, so the socket, list and input views stay unset for this activity's
            // lifetime.
            connectSocket();
            setupViews();
            Log.e(" userID",prefs.getString("USERID", "") + " mFriend ID " +  friendId);
            loadMessages();
        }else{
        showToast(getString(R.string.no_internet));
        }

        ImageView backButton = findViewById(R.id.chat_back);
        backButton.setOnClickListener(new UserChatBackClickListener(this));
    }

    /**
     * Scrolls to the last index; with 10 items that is position 9.
     */
    public final void scrollToLatest() {
        this.recyclerView.scrollToPosition(this.chatAdapter.getItemCount() - 1);
    }

    /**
     * off is given the same listener instances that were registered, so only this activity's
     * handlers are detached. The socket itself is not disconnected here.
     */
    public void removeSocketListeners() {
        if (socket != null) {
            socket.off("singleChat", singleChatListener);
            socket.off(typingEvent, typingListener);
            socket.off(notTypingEvent, typingListener);
            socket.off("CONNECTION_ESTABLISHED", connectionListener);
        }
    }

    /**
     * Tells the partner that input has stopped before the listeners are detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sendNotTypingStatus();
        // The socket belongs to the app-wide instance and outlives this screen, so its listeners
        // must be removed or they would keep calling into the destroyed activity.
        removeSocketListeners();
        typingSent = false;
    }

    // Sends the notTyping status once input has paused
    public Runnable stopTypingTask = new Runnable() {
        @Override
        public void run() {

            // Does nothing if no typing status was announced since the last stop, so a timer that
            // outlasts a stop sends no second notTyping.
            if (!typingSent) return;

            typingSent = false;
            try {
                JSONObject typingStatus = new JSONObject();
                typingStatus.put("userId", "" + friendId);
                typingStatus.put("type", notTypingEvent);
                socket.emit("sendStatus", typingStatus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public final void showTyping() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(logTag, "onTyping");
                typingView.setText("typing..");
                typingView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Produces an ISO-8601-style UTC string with a literal Z suffix; the zone is set to UTC so the
     * suffix is accurate. Returns null if formatting throws.
     */
    public String currentTimestamp() {
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(new Date());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Emits notTyping whatever typingSent holds and leaves the flag unchanged. If socket was never
     * assigned, the resulting exception is caught and printed.
     */
    public final void sendNotTypingStatus() {
        try {
            JSONObject typingStatus = new JSONObject();
            typingStatus.put("userId", "" + friendId);
            typingStatus.put("type", notTypingEvent);
            socket.emit("sendStatus", typingStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of history for the pair made of our stored USERID and friendId, showing
     * the refresh spinner first. The response is handled by UserChatLoadCallback.
     */
    public final void loadMessages() {
        if(isNetworkAvailable()) {
            try {
                startRefresh(refreshLayout);
                ApiService apiService = buildRetrofit(chatURL()).create(ApiService.class);
                Map<String, String> params = new HashMap<String, String>();
                params.put("limit", "" + pageLimit);
                params.put("offset", "" + pageOffset);
                params.put("app", "3");
                params.put("userId", prefs.getString("USERID", ""));
                params.put("toUser", friendId);
                apiService.getMessages(params).enqueue(new UserChatLoadCallback(UserChatActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            showToast(getString(R.string.no_internet));
        }
    }

}
