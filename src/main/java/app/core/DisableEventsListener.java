/*
 * Saves the disable-events checkbox: each check change writes the new boolean under the PrefsStore
 * key for "disableevents" in the settings fragment's preferences and commits it at once.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import io.vov.vitamio.utils.Log;

final class DisableEventsListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsFragment settings;

    DisableEventsListener(final SettingsFragment settings)
    {
        super();
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        Log.e("onCheckedChanged","onCheckedChanged");

        final SharedPreferences.Editor editor =
                this.settings.prefs.preferences.edit();
        editor.putBoolean(PrefsStore.key("disableevents"), isChecked);
        editor.commit();
    }
}
