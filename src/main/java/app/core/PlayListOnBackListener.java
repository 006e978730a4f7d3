/*
 * Commits the show-playlist-on-back checkbox state to the shared preferences under the PrefsStore
 * key for checkBoxShowPlayListOnBackPressed whenever it changes.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class PlayListOnBackListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment host;

    PlayListOnBackListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences.Editor editor = host.prefs.preferences.edit();
        editor.putBoolean(PrefsStore.key("checkBoxShowPlayListOnBackPressed"), checked);
        editor.commit();
    }
}
