/*
 * Presents plugins as an expandable list. Each group is a ChannelPlugin shown by its icon and
 * label, and its children are the entries of that plugin's listeners list, each shown by name with
 * an image that the shared ImageLoader loads from imageUrl. Rows keep a holder in the view's tag,
 * so recycled views skip the findViewById calls. Positions double as ids, and hasStableIds reports
 * false, so the list view does not keep ids across data changes.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class PluginExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The caller's list is held by reference and read on every call; after changing it, call
     * notifyDataSetChanged so the list view asks again.
     */
    public ArrayList<ChannelPlugin> groups;
    Context context;
    BitmapCache helper;

    final class GroupHolder {
        public Integer id = -1;

        public TextView title = null;
        public ImageView icon = null;
    }

    final class ChildHolder {
        public Integer id = -1;

        public TextView title = null;
        public ImageView icon = null;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).listeners.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = infalInflater.inflate(
                    R.layout.drararen_plugin_services_child_items, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView
                    .findViewById(R.id.textViewName);
            // The holder rides in the view's tag; the else branch casts it back, so every recycled
            // child view must have been made by this method.
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        holder.title.setText(groups.get(groupPosition).listeners
                .get(childPosition).name);

        // ImageLoader must already be initialised, which the application does in onCreate; the
        // image loads in the background and fills the icon when done.
        ImageLoader.getInstance().displayImage(
                groups.get(groupPosition).listeners.get(childPosition).imageUrl, holder.icon);


        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).listeners.size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // The group's position is its id, so ids shift whenever groups are inserted or removed.
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.drararen_plugin_services_group, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.title = (TextView) convertView.findViewById(R.id.textViewName);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The group's icon and label are reset on every call, whether the view is new or recycled.
        holder.icon.setImageDrawable(groups.get(groupPosition).icon);
        holder.title.setText(groups.get(groupPosition).label);

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition,
                                           int childPosition) {
        return true;
    }

    /**
     * groups is a raw list stored in a typed field, so an element that is not a ChannelPlugin
     * fails only when it is read; the context is also cast to DataManager to build the
     * BitmapCache.
     */
    public PluginExpandableAdapter(HostActivity channelsActivity,
                                     ArrayList groups) {
        this.context = channelsActivity;
        this.groups = groups;
        helper = new BitmapCache((DataManager) channelsActivity);
    }
}
