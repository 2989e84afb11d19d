/*
 * Runs a group chat session between two registered users on a device in the India time zone. bob's
 * 52 messages are posted over HTTP before ann registers and opens the group chat. The test then
 * checks the first page, pulls for the older messages, sends from ann's side once the socket
 * connects, and receives a live message from bob. text reads a row's message from whichever side's
 * layout is visible and returns null when the asked side is hidden.
 */
package com.quanerel.ferraricricketline.chat;

import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerel.ferraricricketline.ChatTestCase;
import com.quanerel.ferraricricketline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest extends ChatTestCase {

    /** The text of a row, on whichever side it shows. */
    private static String text(View row, int side) {
        // Others' messages show on the left and the user's own on the right, so the side tells
        // whose row it is.
        return row.findViewById(side).getVisibility() == View.VISIBLE
                ? ((TextView) row.findViewById(side == R.id.chat_left_msg_layout ? R.id.chat_left_msg_text_view : R.id.chat_right_msg_text_view)).getText().toString() : null;
    }

    @Test
    public void historySendReceivePageBackAndBack() throws Exception {
        // The history's times come in UTC and show in the device's zone.
        inIndia(this::groupChat);
    }

    private void groupChat() throws Exception {
        String bobId = register("bob");
        // 52 is two more than the 50 of the first page, so the first load shows m3 to m52 and one
        // pull adds m1 and m2.
        for (int i = 1; i <= 52; i++) {
            send(bobId, "bob", null, "m" + i);
        }
        register("ann");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The newest 50, oldest at the top, others' on the left.
        waitFor(() -> list.getChildCount() == 50 && "m3".equals(text(list.getChildAt(0), R.id.chat_left_msg_layout)));
        assertEquals("m52", text(list.getChildAt(49), R.id.chat_left_msg_layout));
        long sent = Instant.parse(activity.messages.get(49).getCreatedAt()).toEpochMilli();
        // The expected label formats the server's UTC instant in the default zone that inIndia
        // set, so a time shown in UTC would fail.
        assertEquals("Today " + DateFormat.format("h:mm aa", sent),
                ((TextView) list.getChildAt(49).findViewById(R.id.chat_left_msg_time)).getText().toString());

        pull(activity.findViewById(R.id.pullToRefreshChat));
        waitFor(() -> list.getChildCount() == 52);
        assertEquals("m1", text(list.getChildAt(0), R.id.chat_left_msg_layout));
        assertEquals("m2", text(list.getChildAt(1), R.id.chat_left_msg_layout));

        waitFor(() -> activity.socket.connected());
        ((EditText) activity.findViewById(R.id.editMessage)).setText("hello all");
        View sendButton = activity.findViewById(R.id.sendButton);
        // A touch down and up presses the send button as a finger would.
        sendButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sendButton.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> list.getChildCount() == 53);
        View mine = list.getChildAt(52);
        assertEquals("hello all", text(mine, R.id.chat_right_msg_layout));
        assertTrue(((TextView) mine.findViewById(R.id.chat_right_msg_time)).getText().toString().startsWith("Today "));

        // bob's live message is sent only after the activity listens for openChat, or it could
        // arrive before the listener exists and never show.
        waitFor(() -> activity.socket.hasListeners("openChat"));
        send(bobId, "bob", null, "hi ann");
        waitFor(() -> list.getChildCount() == 54);
        View his = list.getChildAt(53);
        assertEquals("hi ann", text(his, R.id.chat_left_msg_layout));
        assertEquals("bob", ((TextView) his.findViewById(R.id.groupUserName)).getText().toString());
        assertTrue(((TextView) his.findViewById(R.id.chat_left_msg_time)).getText().toString().startsWith("Today "));

        activity.findViewById(R.id.chat_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
