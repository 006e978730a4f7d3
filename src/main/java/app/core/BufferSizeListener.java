/*
 * Keeps the stream buffer size in step with its seek bar. Every change, whether from the user or
 * from code, updates streamSettings.bufferSize and the label and saves the global preferences at
 * once.
 */
package app.core;

import android.widget.SeekBar;

final class BufferSizeListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment host;

    BufferSizeListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    // Values below 1000 are clamped to 1000
    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress 400 moves bufferSizeSeekBar to 1000 and stores and shows 1000. Progress 2500 is
        // kept as it is.
        if (progress < 1000) {
            host.bufferSizeSeekBar.setProgress(1000);
            host.streamSettings.bufferSize = 1000;
            host.bufferSizeText.setText(Integer.toString(1000));
        } else {
            host.streamSettings.bufferSize = progress;
            host.bufferSizeText.setText(Integer.toString(progress));
        }
        host.streamSettings.saveGlobalPreferences();
    }
}
