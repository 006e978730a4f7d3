package app.core;

import android.widget.CompoundButton;

final class BooleanSettingListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SettingsFragment settings;

  BooleanSettingListener(SettingsFragment settings)
  {
    this.settings = settings;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Stores the switch state in hwEncoder and applies it immediately on every toggle.
    settings.streamSettings.hwEncoder = isChecked;
    settings.streamSettings.saveGlobalPreferences();
  }
}
