package app.core;

import android.graphics.Typeface;
import android.view.View;

/**
 * The options dialog's subtitle font: the picker opens on the stream's font, and the font chosen
 * shows on the button and goes to the stream's settings.
 */
final class FontClickListener implements View.OnClickListener, FontPickerDialog.OnFontSelectedListener {
	final VideoOptionsFragment.OptionsPagerAdapter adapter;

	FontClickListener(VideoOptionsFragment.OptionsPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		FontPickerDialog fontPickerDialog = FontPickerDialog.getInstance(adapter.owner.getActivity(), adapter.owner.settings.fontPath);
		fontPickerDialog.listener = this;
		fontPickerDialog.show(adapter.owner.getFragmentManager(), "");
	}

	@Override
	public final void onFontSelected(String path, String name) {
		adapter.owner.settings.fontPath = path;
		adapter.owner.settings.fontName = name;
		adapter.owner.fontButton.setTypeface(path.equals("") ? Typeface.DEFAULT : Typeface.createFromFile(path), Typeface.BOLD);
	}
}
