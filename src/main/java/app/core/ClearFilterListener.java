/*
 * Click handler that empties the playlist dialog's search field.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

final class ClearFilterListener implements View.OnClickListener {
    final PlaylistOptionsFragment fragment;
    final EditText searchField;

    ClearFilterListener(PlaylistOptionsFragment playlistOptionsFragment, EditText editText) {
        this.fragment = playlistOptionsFragment;
        this.searchField = editText;
    }

    @Override
    public final void onClick(View view) {
        // setText fires the field's TextWatchers, so the fragment's search watcher sees the empty
        // query.
        this.searchField.setText("");
    }
}
