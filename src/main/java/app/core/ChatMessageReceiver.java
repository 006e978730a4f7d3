package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChatMessageReceiver extends BroadcastReceiver {
    final DataManager activity;

    ChatMessageReceiver(DataManager activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String userName = intent.getStringExtra("name");
        String msg = intent.getStringExtra("msg");
        // Both extras must be present and the name non-empty, though an empty message is still
        // accepted.
        if (userName != null && msg != null && !userName.isEmpty()) {
            // A message from the name "system" is reported to every callback as a failure and is
            // not stored in the history.
            if (userName.equals("system")) {
                for (DataManager.Callback callback : DataManager.callbacks) {
                    if (callback != null) {
                        callback.onFailure(msg);
                    }
                }
                return;
            }
            TimedEntry chatMessage = new TimedEntry(userName, msg);
            // Keep the history bounded by dropping the oldest entry
            if (DataManager.messageHistory.size() > 200) {
                // Size is checked before adding, so the history peaks at 201 entries: at 201, one
                // is removed and one added.
                DataManager.messageHistory.remove(0);
            }
            DataManager.messageHistory.add(chatMessage);
            // Null callbacks are skipped, as in the failure path.
            for (DataManager.Callback callback : DataManager.callbacks) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
    }
}
