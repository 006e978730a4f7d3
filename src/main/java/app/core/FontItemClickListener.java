package app.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a font selects it and closes the picker, which then reports the selection.
 */
final class FontItemClickListener implements AdapterView.OnItemClickListener {
	final FontPickerDialog dialog;

	FontItemClickListener(FontPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.selectedIndex = position;
		dialog.selectedFont = dialog.fontPaths.get(position);
		dialog.selectedName = dialog.fontNames.get(position);
		dialog.adapter.notifyDataSetChanged();
		dialog.dismissAllowingStateLoss();
	}
}
