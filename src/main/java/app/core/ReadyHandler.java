package app.core;

import android.os.Handler;
import android.os.Message;

final class ReadyHandler extends Handler {
    private final LinkScanner holder;

    ReadyHandler(LinkScanner linkScanner) {
        this.holder = linkScanner;
    }

    @Override
    public final void handleMessage(Message message) {
        holder.ready = true;
    }
}
