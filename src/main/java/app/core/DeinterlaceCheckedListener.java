/*
 * Reacts to a toggle by storing the new deinterlace flag in the settings fragment's stream
 * settings and saving those preferences right away.
 */
package app.core;

import android.widget.CompoundButton;

final class DeinterlaceCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsFragment settings;
    
    DeinterlaceCheckedListener(final SettingsFragment settings) {
        this.settings = settings;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean deinterlace) {
        this.settings.streamSettings.deinterlace = deinterlace;
        this.settings.streamSettings.saveGlobalPreferences();
    }
}
