/*
 * Tapping a plugin row opens a PluginAboutDialogFragment for the ChannelPlugin at that position.
 * The host activity and the item are set on the dialog's fields before show is called.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

final class PluginAboutClickListener implements AdapterView.OnItemClickListener {
    final AboutFragment owner;

    PluginAboutClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The owner's activity must be a HostActivity, or this cast throws.
        HostActivity activity = (HostActivity) this.owner.getActivity();
        ChannelPlugin item = this.owner.pluginAdapter.getItem(i);
        PluginAboutDialogFragment fragment = new PluginAboutDialogFragment();

        fragment.activity = activity;
        fragment.item = item;
        fragment.show(this.owner.getFragmentManager(), "PluginAbout");
    }
}
