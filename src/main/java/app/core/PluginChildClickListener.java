/*
 * Opens the channel list for a plugin entry. On a child click it reads the group's package name
 * and the chosen child's id and name from the fragment's adapter, puts them into extras, and
 * starts ChannelListActivity for request code 1.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

final class PluginChildClickListener implements ExpandableListView.OnChildClickListener
{
    final PluginsFragment fragment;
    
    PluginChildClickListener(final PluginsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onChildClick(final ExpandableListView expandableListView, final View view, final int groupPosition, final int childPosition, final long id) {
        final Bundle bundle = new Bundle();
        final Intent intent = new Intent(this.fragment.getActivity(), ChannelListActivity.class);
        bundle.putString("pluging_intent", this.fragment.adapter.groups.get(groupPosition).packageName);
        bundle.putString("pluging_group_id", this.fragment.adapter.groups.get(groupPosition).listeners.get(childPosition).id);
        bundle.putString("pluging_group_name", this.fragment.adapter.groups.get(groupPosition).listeners.get(childPosition).name);
        intent.putExtras(bundle);
        this.fragment.startActivityForResult(intent, 1);
        // Returning true marks the click as handled, so the list does no default handling of it.
        return true;
    }
}
