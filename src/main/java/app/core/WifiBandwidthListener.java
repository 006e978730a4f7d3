package app.core;

import android.content.SharedPreferences;
import android.widget.SeekBar;

final class WifiBandwidthListener implements SeekBar.OnSeekBarChangeListener
{
    final SettingsFragment settingsFragment;

    WifiBandwidthListener(final SettingsFragment settingsFragment)
    {
        super();
        this.settingsFragment =  settingsFragment;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int p, final boolean bln)
    {
        if (p < 256)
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
            seekBar.setProgress(p);
            this.settingsFragment.wifiBwValueText.setText(String.valueOf(p));
            final SharedPreferences.Editor editor =
                    this.settingsFragment.prefs.preferences.edit();
            editor.putInt(PrefsStore.key("WiFiBWValue"), p);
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
