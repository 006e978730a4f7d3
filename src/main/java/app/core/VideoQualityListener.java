package app.core;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class VideoQualityListener implements RadioGroup.OnCheckedChangeListener {
    final SettingsFragment host;

    VideoQualityListener(SettingsFragment host) {
        this.host = host;
    }

    // The button tag holds the index of the chosen quality
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the child whose id matches checkedId is handled.
        for (int index = 0; index < group.getChildCount(); ++index) {
            View childAt = group.getChildAt(index);
            if (childAt.getId() == checkedId) {
                RadioButton button = (RadioButton) childAt;
                if (button.getTag() != null) {
                    // Tags 0, 1 and 2 map to qualities -16, 0 and 16. A missing or other tag leaves
                    // the quality unchanged, but settings are still applied. A non-numeric String
                    // tag makes valueOf throw.
                    switch (Integer.valueOf((String) button.getTag())) {
                        case 0:
                            host.streamSettings.videoQuality = -16;
                            break;
                        case 1:
                            host.streamSettings.videoQuality = 0;
                            break;
                        case 2:
                            host.streamSettings.videoQuality = 16;
                            break;
                    }
                }
                host.streamSettings.saveGlobalPreferences();
            }
        }
    }
}
