package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
    private final AdWebActivity holder;

    FinishReceiver(AdWebActivity adWebActivity) {
        this.holder = adWebActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().contains(StringTable.decode(StringTable.closeAction))) {
            this.holder.finish();
        }
        intent.getAction().contains(StringTable.decode(StringTable.passiveAction));
        intent.getAction().contains(StringTable.decode(StringTable.extraPassiveAction));
    }
}
