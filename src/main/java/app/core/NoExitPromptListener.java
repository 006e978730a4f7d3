/*
 * Commits the no-exit-prompt checkbox state to the shared preferences under the PrefsStore key for
 * checkBoxNoExitPrompt on every toggle.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class NoExitPromptListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment host;

    NoExitPromptListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        SharedPreferences.Editor editor = host.prefs.preferences.edit();
        editor.putBoolean(PrefsStore.key("checkBoxNoExitPrompt"), checked);
        editor.commit();
    }
}
