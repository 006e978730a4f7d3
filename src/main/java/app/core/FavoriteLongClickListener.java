/*
 * A long press on a favourite opens an OptionsDialogFragment titled with the item's name. It
 * passes the owner fragment as listener and the row position so the dialog's result can find the
 * item again.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

final class FavoriteLongClickListener implements
AdapterView.OnItemLongClickListener {
	final FavoritesFragment owner;

	FavoriteLongClickListener(final FavoritesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		final FavoriteItem item = owner.favoriteAdapter.getItemAt(position);

		OptionsDialogFragment.newInstance (item.name, false, owner, position)
				.show (owner.getFragmentManager (), "");
		// Returning true consumes the long press, so no ordinary click is delivered for it.
		return true;
	}
}
