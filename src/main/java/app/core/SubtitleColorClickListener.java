package app.core;

import android.view.View;

/**
 * The options dialog's subtitle colour: the picker starts from the stream's colour, and each
 * colour picked shows on the button and goes to the stream's settings.
 */
final class SubtitleColorClickListener implements View.OnClickListener, ColorPicker.OnColorChangedListener {
	final VideoOptionsFragment.OptionsPagerAdapter adapter;

	SubtitleColorClickListener(VideoOptionsFragment.OptionsPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		ColorPicker colorPicker = new ColorPicker(adapter.owner.getActivity(), adapter.owner.settings.subtitleColor);
		colorPicker.listener = this;
		colorPicker.show();
	}

	@Override
	public final void onColorChanged(int color) {
		adapter.owner.colorPickerButton.setBackgroundColor(color);
		adapter.owner.settings.subtitleColor = color;
	}
}
