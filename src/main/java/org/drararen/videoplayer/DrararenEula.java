/*
 * Reads an acceptance flag from private preferences, whose name comes from StringTable.resolve. If
 * the flag is unset, it shows the agreement with Agree and Cancel buttons, each handled by a
 * listener that receives this activity.
 */
package org.drararen.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import app.core.EulaAgreeListener;
import app.core.EulaCloseListener;
import app.core.StringTable;

/**
 * Entry gate: it shows the licence agreement until accepted, then forwards straight to
 * DrararenMainActivity.
 */
public class DrararenEula extends Activity {
    public Context context;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;
        SharedPreferences prefs = getSharedPreferences(StringTable.resolve(StringTable.PREFS_NAME), MODE_PRIVATE);
        // Defaults to false, so a first launch or cleared app data always shows the agreement.
        boolean agreedToEULA = prefs.getBoolean(StringTable.EULA_ACCEPTED, false);

        if (!agreedToEULA) {
            setContentView(R.layout.drararen_eula);
            ((TextView) findViewById(R.id.lictext)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) findViewById(R.id.lictext)).setText(Html.fromHtml(getResources().getString(R.string.lic_agreement)));

            Button btnAgree = findViewById(R.id.btnAgree);
            Button btnCancel = findViewById(R.id.btnCancel);
            btnAgree.setOnClickListener(new EulaAgreeListener(this));
            btnCancel.setOnClickListener(new EulaCloseListener(this));
        } else {
            // finish removes this gate from the back stack, so pressing back in the main screen
            // does not return here.
            startActivity(new Intent(context, DrararenMainActivity.class));
            finish();
        }
    }
}
