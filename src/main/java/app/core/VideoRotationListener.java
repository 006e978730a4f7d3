package app.core;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class VideoRotationListener
  implements RadioGroup.OnCheckedChangeListener
{
  final SettingsFragment settings;

  VideoRotationListener(SettingsFragment settings)
  {
      this.settings = settings;
  }
  
  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
    for (int i = 0; i < group.getChildCount(); i++)
    {
      View child = group.getChildAt(i);
        if (child.getId() == checkedId)
      {
        RadioButton radio = (RadioButton)child;
        // A button without a tag still triggers apply, with orientation unchanged.
        if (radio.getTag() != null)
        {
          // The tag must be a numeric string. Only "0", "1" and "2" change orientation, and any
          // other number leaves it as it was.
          switch (Integer.valueOf((String)radio.getTag()))
          {
            case 0:
              settings.streamSettings.orientation = 0;
              break;
            case 1:
              settings.streamSettings.orientation = 1;
              break;
            case 2:
              settings.streamSettings.orientation = 2;
          }
        }
        settings.streamSettings.saveGlobalPreferences();
      }
    }
  }
}
