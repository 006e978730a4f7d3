/*
 * Opens a ColorPicker seeded with the saved subtitle color; the ColorChangeCallback attached
 * before show() receives each chosen color.
 */
package app.core;

import android.view.View;

final class ColorDialogClickListener implements View.OnClickListener {
    final SettingsFragment host;

    ColorDialogClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ColorPicker colorPicker = new ColorPicker(host.getActivity(), host.streamSettings.subtitleColor);
        colorPicker.listener = new ColorChangeCallback(this);
        colorPicker.show();
    }
}
