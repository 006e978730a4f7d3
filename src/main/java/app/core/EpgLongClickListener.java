/*
 * A long press on a guide row opens an options dialog named after that entry, with the fragment as
 * its listener and the source of both the adapter and the fragment manager.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

final class EpgLongClickListener implements AdapterView.OnItemLongClickListener {
    final EpgListFragment fragment;

    EpgLongClickListener(EpgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        EpgItem entry = fragment.adapter.getItemAt(position);

        // The position goes along so that EpgListFragment.renameFavorite can find the entry again.
        OptionsDialogFragment optionsDialog = OptionsDialogFragment.newInstance(entry.name, false, fragment, position);
        optionsDialog.show(fragment.getFragmentManager(), "");
        // Returning true marks the long press as handled by this listener.
        return true;
    }
}
