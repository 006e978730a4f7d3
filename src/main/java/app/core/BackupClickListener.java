/*
 * Handles the backup button. It opens the shared DataManager.cacheManager database if needed and
 * has it copy itself to the external storage root. It then enables the restore button only if the
 * backup file is there, and reports the outcome in a long toast.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

import java.io.File;

final class BackupClickListener implements View.OnClickListener {
    final SettingsFragment host;
    final Context context;

    BackupClickListener(SettingsFragment host, DataManager appContext) {
        this.host = host;
        this.context = appContext;
    }

    @Override
    public final void onClick(View view) {
        // A failed open is ignored here. cacheManager then stays null, so backupTo throws below
        // and the catch shows the failure toast.
        if (DataManager.cacheManager == null) {
            try {
                DataManager.cacheManager = new TvDatabase(context);
            } catch (Exception e) {
            }
        }
        try {
            Boolean copied = DataManager.cacheManager.backupTo(Environment.getExternalStorageDirectory());
            // Yields BACKUP_database.db.bak, and its presence in the external storage root decides
            // whether restore can be pressed.
            String fileName = String.format("BACKUP_%s.bak", "database.db");
            File backupFile = new File(Environment.getExternalStorageDirectory(), fileName);
            host.restoreDbButton.setEnabled(backupFile.exists());
            Toast.makeText(context, context.getString(copied ? R.string.action_backup_ok : R.string.action_backup_fail), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.action_backup_fail), Toast.LENGTH_LONG).show();
        }
    }
}
