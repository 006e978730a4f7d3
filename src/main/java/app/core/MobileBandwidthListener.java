/*
 * Keeps the mobile bandwidth value at 256 or more. On each change it shows the value in
 * mobileBwValueText and commits it to the shared preferences under the PrefsStore key for
 * MobileBWValue.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.SeekBar;

final class MobileBandwidthListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment host;

    MobileBandwidthListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    // Values below 256 are clamped to 256 before being stored
    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress 100 moves the bar to 256 and labels and stores 256. That setProgress call
        // re-enters this method with 256, and the else branch stores the same value again.
        if (progress < 256) {
            bar.setProgress(256);
            host.mobileBwValueText.setText("256");
            SharedPreferences.Editor editor = host.prefs.preferences.edit();
            editor.putInt(PrefsStore.key("MobileBWValue"), 256);
            editor.commit();
        } else {
            bar.setProgress(progress);
            host.mobileBwValueText.setText(String.valueOf(progress));
            SharedPreferences.Editor editor = host.prefs.preferences.edit();
            editor.putInt(PrefsStore.key("MobileBWValue"), progress);
            editor.commit();
        }
    }
}
