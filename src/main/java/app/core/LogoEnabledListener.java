/*
 * Writes the logo checkbox state to the shared preferences under the PrefsStore key for
 * actionNameLogoEnabled, committing synchronously on every toggle.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class LogoEnabledListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment host;

    LogoEnabledListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences.Editor editor = host.prefs.preferences.edit();
        editor.putBoolean(PrefsStore.key("actionNameLogoEnabled"), checked);
        editor.commit();
    }
}
