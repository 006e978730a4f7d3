/*
 * Acts on the grid's tapped item by its runtime type: a channel starts a playback task on the
 * owning activity, while a group starts another instance of the same activity scoped to that
 * group.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the channel grid: a channel plays, a folder opens its sub-group's grid.
 */
final class ChannelClickListener implements AdapterView.OnItemClickListener {

	final ChannelListActivity owner;

	ChannelClickListener(ChannelListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Items of any other type fall through both checks and the tap does nothing.
		if (item instanceof ChannelEntry) {
			ChannelEntry channel = (ChannelEntry) item;
			// The task is an inner class of the activity, so it is bound to this owner; its fields
			// must be set before execute.
			ChannelListActivity.PlayChannelTask task = owner.new PlayChannelTask();
			task.name = channel.name;
			task.channel = channel.url;
			task.seekable = channel.seekable;
			task.execute();
		} else if (item instanceof BindingListener) {
			BindingListener group = (BindingListener) item;
			// Each folder level stacks a new screen, passing on the plugin intent and using the
			// current title as the path.
			Intent intent = new Intent(owner, ChannelListActivity.class);
			intent.putExtra("pluging_intent", owner.pluginIntent);
			intent.putExtra("pluging_group_id", group.id);
			intent.putExtra("pluging_group_name", group.name);
			intent.putExtra("pluging_path", owner.title);
			owner.startActivity(intent);
		}
	}

}
