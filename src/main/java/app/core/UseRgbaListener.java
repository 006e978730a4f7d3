/*
 * Commits the RGBA checkbox state to the shared preferences under the PrefsStore key for
 * checkBoxUseRGBA each time it is toggled.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class UseRgbaListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment host;

    UseRgbaListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences.Editor editor = host.prefs.preferences.edit();
        editor.putBoolean(PrefsStore.key("checkBoxUseRGBA"), checked);
        editor.commit();
    }
}
