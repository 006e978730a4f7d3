package app.core;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

final class RestoreClickListener implements View.OnClickListener {
    final SettingsFragment host;
    final Context context;

    RestoreClickListener(SettingsFragment host, DataManager appContext) {
        this.host = host;
        this.context = appContext;
    }

    @Override
    public final void onClick(View view) {
        // A failed lazy open leaves the database null, so the restore below throws and the failure
        // toast shows.
        if (DataManager.cacheManager == null) {
            try {
                DataManager.cacheManager = new TvDatabase(context);
            } catch (Exception e) {
            }
        }
        try {
            Boolean copied = DataManager.cacheManager.restoreFrom(Environment.getExternalStorageDirectory());
            // Reopen the database after it has been replaced
            try {
                // An exception while reopening is ignored; the toast tells whether the file was copied.
                DataManager.cacheManager = new TvDatabase(context);
            } catch (Exception e) {
            }
            Toast.makeText(context, context.getString(copied ? R.string.action_restore_ok : R.string.action_restore_fail), Toast.LENGTH_LONG).show();
            // The main screen's pages load the restored rows when it opens again.
            if (copied) {
                host.getActivity().recreate();
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.action_restore_fail), Toast.LENGTH_LONG).show();
        }
    }
}
