package app.core;

import android.view.View;
import android.widget.AdapterView;

final class FavoriteLongClickListener implements
AdapterView.OnItemLongClickListener {
	final FavoritesFragment owner;

	FavoriteLongClickListener(final FavoritesFragment fragment) {
		this.owner = fragment;
	}

	/**
	 * Opens the options dialog for the item at this position. Returning true consumes the long
	 * press.
	 */
	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final FavoritesFragment fragment = this.owner;
		final FavoriteItem item = fragment.favoriteAdapter.getItemAt(position);

		fragment.getActivity();
		app.core.OptionsDialogFragment.newInstance (item.name, false, fragment, position)
				.show (fragment.getFragmentManager (), "");
		return true;
	}
}
