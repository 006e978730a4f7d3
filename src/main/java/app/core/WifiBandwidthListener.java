/*
 * Keeps the WiFi bandwidth slider, its label and the stored WiFiBWValue in step. Every progress
 * change, whether from the user or from code, updates the label and commits the value at once.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.SeekBar;

final class WifiBandwidthListener implements SeekBar.OnSeekBarChangeListener
{
    final SettingsFragment settingsFragment;

    WifiBandwidthListener(final SettingsFragment settingsFragment)
    {
        this.settingsFragment =  settingsFragment;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
    {
        // Values under 256 are raised to 256 on the bar, in the label and in storage, e.g.
        // dragging to 100 saves 256.
        if (progress < 256)
        {
            seekBar.setProgress(256);
            this.settingsFragment.wifiBwValueText.setText("256");
            final SharedPreferences.Editor editor =
                    this.settingsFragment.prefs.preferences.edit();
            editor.putInt(PrefsStore.key("WiFiBWValue"), 256);
            editor.commit();
        }
        else
        {
            seekBar.setProgress(progress);
            this.settingsFragment.wifiBwValueText.setText(String.valueOf(progress));
            final SharedPreferences.Editor editor =
                    this.settingsFragment.prefs.preferences.edit();
            editor.putInt(PrefsStore.key("WiFiBWValue"), progress);
            editor.commit();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
