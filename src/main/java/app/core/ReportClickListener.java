/*
 * Opens a chooser for sending a plain-text report by mail. The intent carries a fixed recipient
 * and subject, and the About fragment's reportText is the body.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    final AboutFragment owner;

    ReportClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            String[] recipients = new String[1];
            recipients[0] = "reports@mail.example";

            String[] copies = new String[1];
            copies[0] = "";

            Intent intent = new Intent("android.intent.action.SEND");
            intent.setData(Uri.parse("mailto:"));
            intent.setType("text/plain");

            // The EMAIL and CC extras are string arrays, the form SEND intents use for address
            // lists.
            intent.putExtra("android.intent.extra.EMAIL", recipients);
            intent.putExtra("android.intent.extra.CC", copies);
            intent.putExtra("android.intent.extra.SUBJECT", "XMTV Media Player Report");
            intent.putExtra("android.intent.extra.TEXT", this.owner.reportText);

            // The chooser lists the apps that handle SEND. If none can start, the
            // ActivityNotFoundException is caught and the tap has no visible effect.
            this.owner.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException unused) {
        }
    }
}
