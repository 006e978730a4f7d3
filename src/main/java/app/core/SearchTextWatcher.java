package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/** The filter: the playlist shows the entries that hold the typed text. */
final class SearchTextWatcher implements TextWatcher {
	final PlaylistOptionsFragment fragment;

	SearchTextWatcher(PlaylistOptionsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.adapter.filter(s.toString());
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
