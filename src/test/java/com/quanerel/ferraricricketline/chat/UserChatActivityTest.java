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

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserChatActivityTest extends ChatTestCase {

    @Test
    public void pairMessagesSendReceiveAndTyping() throws Exception {
        String bobId = register("bob"), annId = register("ann");
        send(bobId, "bob", annId, "hey ann");
        // Bob's device: its own socket in its own room, noting the statuses it is sent.
        List<String> statuses = new CopyOnWriteArrayList<>();
        Socket bob = IO.socket(backend.url());
        bob.on("isTyping", a -> statuses.add("isTyping"));
        bob.on("notTyping", a -> statuses.add("notTyping"));
        bob.emit("CONNECTION_REQUEST", new JSONObject(Map.of("userId", bobId)));
        bob.connect();
        // A third user's device, in its own room: no status is addressed to it.
        List<String> others = new CopyOnWriteArrayList<>();
        Socket cat = IO.socket(backend.url());
        cat.on("isTyping", a -> others.add("isTyping"));
        cat.emit("CONNECTION_REQUEST", new JSONObject(Map.of("userId", "cat")));
        cat.connect();

        // Opened as the contacts list opens it.
        DrawerHomeActivity home = Robolectric.buildActivity(DrawerHomeActivity.class).setup().get();
        findText(home.findViewById(R.id.frame_container), "Chat").performClick();
        waitFor(() -> home.findViewById(R.id.rvUsers) != null && findText(home.findViewById(R.id.rvUsers), "bob") != null);
        RecyclerView contacts = home.findViewById(R.id.rvUsers);
        tapRow(contacts, contacts.getChildAt(0), false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        UserChatActivity activity = Robolectric.buildActivity(UserChatActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> findText(list, "hey ann") != null);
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

        send(bobId, "bob", annId, "are you there");
        waitFor(() -> findText(list, "are you there") != null);
        // "hey ann", "hi" once (the server pushes it to bob only), "are you there".
        assertEquals(3, list.getChildCount());

        bob.emit("sendStatus", new JSONObject(Map.of("userId", annId, "type", "isTyping")));
        TextView typing = activity.findViewById(R.id.typing);
        waitFor(() -> typing.getVisibility() == View.VISIBLE);
        assertEquals("typing..", typing.getText().toString());
        assertEquals(List.of(), others);
        bob.close();
        cat.close();
    }
}
