package app.core;

import android.os.Handler;
import android.os.Message;

final class NoopHandler extends Handler {
    private final AdWebActivity holder;

    NoopHandler(AdWebActivity adWebActivity) {
        this.holder = adWebActivity;
    }

    @Override
    public final void handleMessage(Message message) {
    }
}
