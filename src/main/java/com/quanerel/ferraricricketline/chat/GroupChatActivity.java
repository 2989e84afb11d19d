/*
 * Runs a group chat screen that loads message history over HTTP and receives live messages over
 * the socket held by the Ferrari singleton. When online, onCreate first calls subscribeOpenChat,
 * which either listens for "openChat" at once or goes through connectSocket and connectListener.
 * It then builds the list and send button in initChatViews and requests history with loadHistory.
 * Incoming openChat events are filtered by app code and sender, appended to messages and scrolled
 * into view. Sending goes through an HTTP request whose result is handled by
 * GroupMessageSendCallback, and onDestroy removes both socket listeners registered here.
 */
package com.quanerel.ferraricricketline.chat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.chat.FinishActivityClickListener;
import app.chat.GroupChatRefreshListener;
import app.chat.GroupMessageSendCallback;
import app.chat.GroupChatLoadCallback;
import app.chat.adapter.ChatMessageAdapter;
import app.chat.model.ChatMessagesResponse;
import app.sports.api.ApiService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatActivity extends BaseActivity {

    /**
     * Log tag used when a received openChat payload fails to parse.
     */
    public String tag = " GroupChatActivity ";
    public EditText messageInput;
    public ImageView sendButton;
    public RecyclerView recyclerView;
    public ChatMessageAdapter chatAdapter;
    /**
     * Backs chatAdapter. It is created in initChatViews, so it stays null when onCreate ran
     * without network.
     */
    public List<ChatMessagesResponse.ChatMessage> messages;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Sent as "limit" and "offset" by loadHistory. GroupChatRefreshListener advances pageOffset.
     */
    public int pageLimit = 50;
    public int pageOffset = 0;

    /**
     * Null until subscribeOpenChat or connectSocket fetches it. The send button and
     * unsubscribeOpenChat both read this field.
     */
    public Socket socket;
    public SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chating);

        prefs = Ferrari.getInstance().getPreferences();
        Toolbar toolbar = findViewById(R.id.toolbar_chat);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle((CharSequence) null);

        TextView titleText = findViewById(R.id.ivChatuserName);
        titleText.setText(getString(R.string.gpName));

        ImageView backButton = findViewById(R.id.chat_back);
        backButton.setOnClickListener(new FinishActivityClickListener(this));

        refreshLayout = findViewById(R.id.pullToRefreshChat);
        refreshLayout.setOnRefreshListener(new GroupChatRefreshListener(this));

        // Without network nothing is wired up: no socket, no list views and no history, only a
        // toast.
        if (isNetworkAvailable()) {
            subscribeOpenChat();
             // socket was assigned by subscribeOpenChat just above, which is why this log line can
             // read it.
             Log.e(" mSocket.connected() ", "" + socket.connected());
            initChatViews();
            loadHistory();
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    /**
     * Acts only when socket.connected() is false. It emits CONNECTION_REQUEST with USERID and registers
     * connectListener for CONNECTION_ESTABLISHED before calling socket.connect(). "openChat" is
     * registered later, from connectListener. Exceptions are only printed.
     */
    public void connectSocket() {
        try {
            socket = Ferrari.getInstance().getSocket();
            if (isNetworkAvailable())
                if (!socket.connected()) {
                    JSONObject connectionRequest = new JSONObject();
                    // USERID falls back to an empty string when it is not stored.
                    connectionRequest.put("userId", Ferrari.getInstance().getPreferences().getString("USERID", ""));
                    socket.emit("CONNECTION_REQUEST", connectionRequest);

                    socket.on("CONNECTION_ESTABLISHED", connectListener);
                    socket.connect();
                }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * If socket.connected() is true, "openChat" is registered at once; otherwise it is registered through
     * the connectSocket path. Without network nothing happens.
     */
    public void subscribeOpenChat() {
        if (isNetworkAvailable()) {
            socket = Ferrari.getInstance().getSocket();
            if (socket.connected()) {
                socket.on("openChat", openChatListener);
            } else {
                connectSocket();
            }
        }
    }

    /**
     * Creates a fresh messages list and adapter on each call and attaches them to the
     * RecyclerView. The send button gets a touch listener, not a click listener.
     */
    public void initChatViews() {
        messages = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);


        chatAdapter = new ChatMessageAdapter(this, messages);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(chatAdapter);

        messageInput = findViewById(R.id.editMessage);

        sendButton = findViewById(R.id.sendButton);

        // Sending happens on ACTION_DOWN. That case falls through to ACTION_UP, so both events are
        // consumed; any other action returns false. Blank text or socket.connected() false sends nothing,
        // with no message.
        sendButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (isNetworkAvailable()) {
                            if (TextUtils.isEmpty(messageInput.getText().toString().trim())) {
                            } else if (socket.connected()) {

                                if (TextUtils.isEmpty(messageInput.getText().toString().trim())) {
                                    messageInput.requestFocus();
                                } else if (isNetworkAvailable()) {
                                    // The progress indicator appears before the request. The
                                    // trimmed text is passed to GroupMessageSendCallback along
                                    // with this activity, and the input field is not cleared here.
                                    showProgress(GroupChatActivity.this, "Sending..");
                                    ApiService apiService = buildRetrofit(chatURL()).create(ApiService.class);
                                    try {
                                        String message = messageInput.getText().toString().trim();

                                        Map<String, String> params = new HashMap<>();

                                        params.put("message", message);
                                        params.put("username", prefs.getString("USERNAME", ""));
                                        params.put("userId", prefs.getString("USERID", ""));
                                        // The app code "3" is the same value loadHistory sends and
                                        // openChatListener requires on incoming events.
                                        params.put("app", "3");
                                        Log.e(" mObject ", "" + params.toString());

                                        apiService.sendMessage(params).enqueue(new GroupMessageSendCallback(GroupChatActivity.this, message));

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    showToast(getString(R.string.no_internet));
                                }

                            }
                        } else {
                            showToast(getString(R.string.no_internet));
                        }
                    case MotionEvent.ACTION_UP:
                        return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes socket.off the same event name and listener that were given to socket.on.
        unsubscribeOpenChat();
    }

    /**
     * Handles CONNECTION_ESTABLISHED. A String first argument is only logged, while any other
     * value subscribes openChatListener. The work is posted with runOnUiThread so the logging and
     * the subscription run on the main thread.
     */
    public Emitter.Listener connectListener = new Emitter.Listener() {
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

                                socket.on("openChat", openChatListener);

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
     * Handles each openChat event on the main thread, because it changes messages and the adapter.
     * The first argument must be a JSONObject with message, userId, username and app, and a
     * missing key ends in a logged JSONException.
     */
    public Emitter.Listener openChatListener = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = null;
                    try {
                        data = (JSONObject) args[0];
                        Log.e(" onOpenChat data ", "" + data.toString());
                        String message = data.getString("message");
                        String userId = data.getString("userId");
                        String userName = data.getString("username");
                        String app = data.getString("app");

                        // app must be non-empty, contain "3" and parse to exactly 3: "3" passes,
                        // while "13" contains 3 but parses to 13 and is dropped. Events from the
                        // stored USERID are also dropped, so the user's own sends are not added by
                        // this path.
                        if (!TextUtils.isEmpty(app) && app.contains("3") && Integer.parseInt(app) == 3 && !userId.equals(prefs.getString("USERID", ""))) {
                            ChatMessagesResponse.ChatMessage receivedMessage = new ChatMessagesResponse.ChatMessage();

                            // This is local receipt time, not the sender's time, in the form
                            // ChatMessageAdapter reads.
                            receivedMessage.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()));
                            receivedMessage.setUserId(userId);
                            receivedMessage.setUsername(userName);
                            receivedMessage.setMessage(message);
                            // Appending and then notifying only the last position keeps the
                            // adapter in step without a full rebind. messages is non-null only
                            // once initChatViews has run.
                            messages.add(receivedMessage);

                            chatAdapter.notifyItemInserted(messages.size() - 1);
                            scrollToBottom();
                        }
                    } catch (JSONException e) {
                        Log.e(tag, e.getMessage());
                    }
                }
            });
        }
    };

    /**
     * The null check covers an onCreate that ran offline, where socket was never assigned.
     */
    public void unsubscribeOpenChat() {
        if (socket != null) {
            socket.off("openChat", openChatListener);
            socket.off("CONNECTION_ESTABLISHED", connectListener);
        }
    }

    /**
     * Formats the current local time as yyyy-MM-dd HH:mm:ss and returns null only if formatting
     * throws.
     */
    public String currentTimestamp() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * startRefresh shows the indicator before the request. Numbers are sent as strings, so
     * pageLimit 50 and pageOffset 0 become "50" and "0", and GroupChatLoadCallback receives this
     * activity to handle the result.
     */
    public final void loadHistory() {
        if (isNetworkAvailable()) {
            try {
                startRefresh(refreshLayout);
                ApiService apiService = buildRetrofit(chatURL()).create(ApiService.class);
                Map<String, String> params = new HashMap<>();
                params.put("limit", "" + pageLimit);
                params.put("offset", "" + pageOffset);
                params.put("app", "3");
                apiService.getMessages(params).enqueue(new GroupChatLoadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    /**
     * Scrolls to the last adapter position. openChatListener calls it right after an insert, so
     * the item count there is at least one.
     */
    public final void scrollToBottom() {
        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
    }
}
