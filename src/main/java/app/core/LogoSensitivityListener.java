/*
 * Stores the logo sensitivity seek bar value in the shared preferences under the PrefsStore key
 * for actionNameLogoSensitivity.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.SeekBar;

final class LogoSensitivityListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment host;

    LogoSensitivityListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        bar.setProgress(progress);
        // Every change, from drags or from code, is committed at once, so a drag across the bar
        // writes once per step.
        SharedPreferences.Editor editor = host.prefs.preferences.edit();
        editor.putInt(PrefsStore.key("actionNameLogoSensitivity"), progress);
        editor.commit();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
