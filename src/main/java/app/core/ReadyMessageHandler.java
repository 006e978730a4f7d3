package app.core;

import android.os.Handler;
import android.os.Message;

final class ReadyMessageHandler extends Handler {
    private final LinkScanner owner;

    ReadyMessageHandler(LinkScanner linkScanner) {
        this.owner = linkScanner;
    }

    @Override
    public final void handleMessage(final Message message) {
        this.owner.ready = true;
    }
}
