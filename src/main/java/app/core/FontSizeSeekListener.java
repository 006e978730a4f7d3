/*
 * Turns the subtitle size seek bar into streamSettings.textSize and saves it.
 */
package app.core;

import android.widget.SeekBar;

final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment host;

    FontSizeSeekListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    // Maps progress 0..100 to a font size of 14..62
    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Changes made by setProgress from code are ignored, so only drags change the size.
        // Progress 50 gives 14 + 24 = 38, and progress 33 gives 29.84, which the cast cuts to 29.
        if (fromUser) {
            host.streamSettings.textSize = (int) (14.0F + (48.0F * progress) / 100.0F);
            host.streamSettings.saveGlobalPreferences();
        }
    }
}
