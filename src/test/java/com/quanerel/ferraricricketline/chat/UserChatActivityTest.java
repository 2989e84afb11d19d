package com.quanerel.ferraricricketline.chat;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.ferraricricketline.ChatTestCase;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.activity.DrawerHomeActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserChatActivityTest extends ChatTestCase {

    /** The time of a message from the other side, and the device's time of day at an instant. */
    private static String shownTime(RecyclerView list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.chat_right_msg_time)).getText().toString();
    }

    private static String local(Instant instant) {
        return DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault()).format(instant);
    }

    @Test
    public void pairMessagesSendReceiveAndTyping() throws Exception {
        // Times come in UTC and show in the device's zone.
        inIndia(this::chatWithBob);
    }

    private void chatWithBob() throws Exception {
        String bobId = register("bob"), annId = register("ann");
        send(bobId, "bob", annId, "hey ann");
        // Bob's device: its own socket in its own room, noting the statuses it is sent.
        List<String> statuses = new CopyOnWriteArrayList<>();
        Socket bob = IO.socket(backend.url());
        bob.on("isTyping", args -> statuses.add("isTyping"));
        bob.on("notTyping", args -> statuses.add("notTyping"));
        bob.emit("CONNECTION_REQUEST", new JSONObject(Map.of("userId", bobId)));
        bob.connect();
        // A third user's device, in its own room: no status is addressed to it.
        List<String> others = new CopyOnWriteArrayList<>();
        Socket cat = IO.socket(backend.url());
        cat.on("isTyping", args -> others.add("isTyping"));
        cat.emit("CONNECTION_REQUEST", new JSONObject(Map.of("userId", "cat")));
        cat.connect();

        // Opened as the contacts list opens it.
        DrawerHomeActivity home = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        findText(home.findViewById(R.id.frame_container), "Chat").performClick();
        waitFor(() -> home.findViewById(R.id.rvUsers) != null && findText(home.findViewById(R.id.rvUsers), "bob") != null);
        RecyclerView contacts = home.findViewById(R.id.rvUsers);
        tapRow(contacts, contacts.getChildAt(0), false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<UserChatActivity> controller = Robolectric.buildActivity(UserChatActivity.class, intent).setup();
        UserChatActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> findText(list, "hey ann") != null);
        assertEquals(local(Instant.parse(activity.messages.get(0).getCreatedAt())), shownTime(list, 0));
        assertEquals("bob", ((TextView) activity.findViewById(R.id.ivChatuserName)).getText().toString());
        waitFor(() -> bob.connected() && cat.connected() && activity.socket.hasListeners("isTyping"));

        // Typing "h", then "i" 3 s later: isTyping once, notTyping 5 s after the "i".
        EditText edit = activity.findViewById(R.id.editMessage);
        edit.append("h");
        shadowOf(Looper.getMainLooper()).idleFor(3000, TimeUnit.MILLISECONDS);
        edit.append("i");
        shadowOf(Looper.getMainLooper()).idleFor(4900, TimeUnit.MILLISECONDS);
        waitFor(() -> statuses.size() == 1);
        assertTrue(activity.typingSent);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        waitFor(() -> statuses.size() == 2);
        assertEquals(List.of("isTyping", "notTyping"), statuses);

        View sendButton = activity.findViewById(R.id.sendButton);
        sendButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sendButton.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> findText(list, "hi") != null);

        // Another user's message to ann belongs to their own conversation.
        send("cat", "cat", annId, "wrong room");
        Instant before = Instant.now();
        send(bobId, "bob", annId, "are you there");
        waitFor(() -> findText(list, "are you there") != null);
        // "hey ann", "hi" once (the server pushes it to bob only), "are you there" at its arrival.
        assertEquals(3, list.getChildCount());
        assertTrue(List.of(local(before), local(Instant.now())).contains(shownTime(list, 2)));

        bob.emit("sendStatus", new JSONObject(Map.of("userId", annId, "type", "isTyping")));
        TextView typing = activity.findViewById(R.id.typing);
        waitFor(() -> typing.getVisibility() == View.VISIBLE);
        assertEquals("typing..", typing.getText().toString());
        assertEquals(List.of(), others);
        bob.close();
        cat.close();

        // Closed, the screen leaves none of its handlers on the app's socket.
        controller.pause().stop().destroy();
        assertFalse(Ferrari.getInstance().getSocket().hasListeners("isTyping"));
        assertFalse(Ferrari.getInstance().getSocket().hasListeners("notTyping"));
    }
}
