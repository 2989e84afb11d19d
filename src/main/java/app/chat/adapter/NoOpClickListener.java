package app.chat.adapter;

import android.view.View;

/**
 * The adapter argument is ignored; setting this listener still makes the view clickable.
 */
public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ChatMessageAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
        // Do nothing: clicking left messages is no-op
    }
}
