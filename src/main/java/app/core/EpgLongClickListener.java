package app.core;

import android.view.View;
import android.widget.AdapterView;

final class EpgLongClickListener implements AdapterView.OnItemLongClickListener {
    final EpgListFragment fragment;

    EpgLongClickListener(EpgListFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        EpgListFragment fragment = this.fragment;
        EpgItem entry = fragment.adapter.getItemAt(i);

        fragment.getActivity();
        // The position goes along so that EpgListFragment.renameFavorite can find the entry again.
        OptionsDialogFragment optionsDialog = OptionsDialogFragment.newInstance(entry.name, false, fragment, i);
        optionsDialog.show(fragment.getFragmentManager(), "");
        return true;
    }
}
