package app.core;

import android.widget.CompoundButton;

final class BooleanSettingListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SettingsFragment settings;

  BooleanSettingListener(SettingsFragment p1)
  {
    settings = p1;
    return;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Stores the switch state in hwEncoder and applies it immediately on every toggle.
    settings.streamSettings.hwEncoder = isChecked;
    settings.streamSettings.saveGlobalPreferences();
    return;
  }
}
