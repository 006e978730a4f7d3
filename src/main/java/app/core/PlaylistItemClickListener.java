/*
 * Forwards a tapped playlist row to the dialog's callback, then closes the dialog.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/** A tapped entry is handed to the player, and the dialog closes. */
final class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final PlaylistOptionsFragment fragment;

	PlaylistItemClickListener(PlaylistOptionsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position counts rows of the adapter as it is filtered now, so the entry's own ida, not
		// position, is passed on as its playlist index; optInt gives 0 when ida is absent.
		JSONObject item = fragment.adapter.getItem(position);
		if (fragment.callback != null) {
			fragment.callback.onItemChosen(item.optString("title"), item.optString("uri"), item.optInt("ida"),
					item.optString("group"));
		}
		// Dismisses whether or not a callback is set; allowing state loss avoids the exception a
		// commit would throw after state is saved.
		fragment.dismissAllowingStateLoss();
	}
}
