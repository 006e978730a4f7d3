/*
 * Saves the hide-video-buffer checkbox state in the shared preferences under the PrefsStore key
 * for checkBoxHideVideoBuffer. commit writes synchronously on the calling thread, and its result
 * is ignored.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class HideVideoBufferListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment host;

    HideVideoBufferListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences.Editor editor = host.prefs.preferences.edit();
        editor.putBoolean(PrefsStore.key("checkBoxHideVideoBuffer"), checked);
        editor.commit();
    }
}
