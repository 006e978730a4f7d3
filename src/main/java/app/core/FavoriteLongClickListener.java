package app.core;

import android.view.View;
import android.widget.AdapterView;

final class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    final FavoriteFragment fragment;

    FavoriteLongClickListener(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        FavoriteFragment fragment = this.fragment;
        EpgItem entry = fragment.adapter.getItemAt(i);

        fragment.getActivity();
        // The position goes along so that FavoriteFragment.updateUrl can find the entry again.
        OptionsDialogFragment optionsDialog = OptionsDialogFragment.newInstance(entry.name, false, fragment, i);
        optionsDialog.show(fragment.getFragmentManager(), "");
        return true;
    }
}
