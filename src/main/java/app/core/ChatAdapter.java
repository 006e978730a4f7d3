/*
 * Feeds a list view with chat entries, each a TimedEntry holding a key, a value and a timestamp.
 * Rows whose key equals the user name held by SignalRService.instance get view type 0 and the
 * right-hand layout. All other rows get type 1 and the standard layout, which also shows the
 * sender key before the time. getView inflates a layout only when no recycled row is passed in,
 * and keeps the row's two text views in a ChatRowHolder tag so later calls just refill the text.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.SignalRService;

public final class ChatAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * The constructor replaces this with the caller's own list, so getCount and getView read
     * whatever that list holds at the time.
     */
    private ArrayList<TimedEntry> messages = new ArrayList<TimedEntry>();
    /**
     * Set on every getView call to the holder of the row being filled, so it only means something
     * inside that call.
     */
    private ChatRowHolder holder;

    /**
     * Cached text views of one row, stored as the row's tag; position keeps its default of -1 in
     * this adapter.
     */
    final class ChatRowHolder {
        public Integer position = -1;
        public TextView nameView = null;
        public TextView messageView = null;
    }

    @Override
    public final Object getItem(int position) {
        return messages.get(position);
    }

    public ChatAdapter(Context context, ArrayList<TimedEntry> messageEntries) {
        super();
        messages = messageEntries;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final int getViewTypeCount() {
        // Two types, matching the 0 and 1 from getItemViewType, so the list view recycles a row
        // only into a row of the same type.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // SignalRService.instance must already be set, and every entry key must be non-null,
        // because equals is called on the key.
        if (messages.get(position).key.equals(SignalRService.instance.userName)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // A recycled view already has the layout that matches this position's type, and its holder
        // is in its tag.
        if (convertView == null) {
            // create a new view
            holder = new ChatRowHolder();

            if (getItemViewType(position) == 1) {
                rowView = inflater.inflate(R.layout.chat_row_layout, null);
            }
            else {
                rowView = inflater.inflate(R.layout.chat_row_layout_right, null);

            }
            holder.nameView = (TextView) rowView.findViewById(R.id.textViewChatName);
            holder.messageView = (TextView) rowView.findViewById(R.id.textViewChatMsg);
            rowView.setTag(holder);
        } else {
            holder = (ChatRowHolder) rowView.getTag();
        }
        // The Date constructor reads the timestamp as milliseconds since the epoch.
        Date messageTime = new Date(messages.get(position).timestamp);
        // Create a DateFormatter object for displaying date in specified format.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        holder.messageView.setText(messages.get(position).value);
        // Rows from other senders show the key, a dash and the time; the user's own rows show only
        // the time.
        if (getItemViewType(position) == 1) {
            holder.nameView.setText(messages.get(position).key + " - " + formatter.format(messageTime));
        }
        else {
            holder.nameView.setText(formatter.format(messageTime));
        }

        return rowView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

}
