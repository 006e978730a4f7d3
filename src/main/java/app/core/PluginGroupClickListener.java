/*
 * Intercepts group clicks in the plugin list so that a group's children are fetched before it
 * opens. The fragment's shared loading flag blocks further clicks while a fetch runs. A group
 * whose binding has no listeners yet starts a background load task, which gets the group position
 * and that binding.
 */
package app.core;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ExpandableListView;

final class PluginGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final PluginsFragment fragment;
    
    PluginGroupClickListener(final PluginsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final boolean onGroupClick(final ExpandableListView expandableListView, final View view, final int groupPosition, final long id) {
        // While a load is running, every group click is consumed and ignored.
        if (this.fragment.loading.get()) {
            return true;
        }
        // Groups not loaded yet: fetch them first, the group is expanded when done.
        if (PlayerApplication.instance.serviceClient.bindings.get(groupPosition).listeners.size() == 0) {
            if (!this.fragment.loading.get()) {
                this.fragment.loading.set(true);
                this.fragment.new PluginGroupsLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, groupPosition, PlayerApplication.instance.serviceClient.bindings.get(groupPosition));
            }
            return true;
        }
        // Returning false lets the list expand or collapse an already loaded group in the usual
        // way.
        return false;
    }
}
