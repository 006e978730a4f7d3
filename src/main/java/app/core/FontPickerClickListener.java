/*
 * Opens the font picker dialog at the saved font path with black text. The chosen font goes to
 * FontSelectCallback, which restyles the button and saves the choice.
 */
package app.core;

import android.graphics.Color;
import android.view.View;

final class FontPickerClickListener implements View.OnClickListener {
    final SettingsFragment host;

    FontPickerClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        FontPickerDialog fontPickerDialog = FontPickerDialog.getInstance(host.getActivity(), host.streamSettings.fontPath);
        fontPickerDialog.textColor = Color.BLACK;
        fontPickerDialog.show(host.getFragmentManager(), "");
        fontPickerDialog.listener = new FontSelectCallback(this);
    }
}
