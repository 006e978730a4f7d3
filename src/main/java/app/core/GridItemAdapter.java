/*
 * Feeds a grid with a mixed list of ChannelEntry items and BindingListener folders, numbering each
 * cell from 1. Each cell's icon comes from the shared ImageLoader and is given a type badge.
 * Channels may also get paid and adult badges. Recycled cells are reused, so each badge is set or
 * cleared explicitly on every bind.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class GridItemAdapter extends BaseAdapter{

	private Context context;
    /**
     * Shared with the caller and not copied, so edits to the list appear after the grid is
     * refreshed.
     */
    private final ArrayList<Object> items;
 
    public GridItemAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }
 
    public final int getCount() {
        return items.size();
    }
 
    public final Object getItem(int position) {
        return items.get(position);
    }
 
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }
 
    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        
        View gridView;
        TextView textView;
        ImageView imageView;
        ImageView type;
        ImageView paid;
        ImageView adult;
        
        if(view == null){
        	// Inflated without a parent; the grid attaches the returned view itself.
        	gridView = inflater.inflate(R.layout.drararen_plugin_channels_list_grid_item, null);
        	textView = (TextView)gridView.findViewById(R.id.grid_text);
        	imageView = (ImageView)gridView.findViewById(R.id.grid_image);
            type = (ImageView)gridView.findViewById(R.id.item_type);
            paid = (ImageView)gridView.findViewById(R.id.item_paid);
            adult = (ImageView)gridView.findViewById(R.id.item_adult);
        } else {
        	// Child views are looked up again on each bind because no holder is stored on the
        	// recycled view.
        	gridView = view;
        	textView = (TextView)gridView.findViewById(R.id.grid_text);
        	imageView = (ImageView)gridView.findViewById(R.id.grid_image);
            type = (ImageView)gridView.findViewById(R.id.item_type);
            paid = (ImageView)gridView.findViewById(R.id.item_paid);
            adult = (ImageView)gridView.findViewById(R.id.item_adult);
        }
        
        // An item of neither type leaves whatever the recycled cell last showed.
        if(getItem(position) instanceof ChannelEntry){
            // Position 0 with name "News" shows "1. News".
            textView.setText((position+1)+". "+((ChannelEntry)getItem(position)).name);
            ImageLoader.getInstance().displayImage(((ChannelEntry)getItem(position)).iconUrl, imageView);
            type.setImageResource(R.drawable.icon_video_play);
            if(((ChannelEntry)getItem(position)).paid){
                paid.setImageResource(R.drawable.icon_media_paid);
            }
            else{
                // Clearing is needed because a recycled cell may still carry a paid badge from
                // another item.
                paid.setImageDrawable(null);
            }
            if(((ChannelEntry)getItem(position)).adult){
                adult.setImageResource(R.drawable.icon_media_18);
            }
            else{
                adult.setImageDrawable(null);
            }
        }
        if(getItem(position) instanceof BindingListener){
            textView.setText((position+1)+". "+((BindingListener)getItem(position)).name);
            ImageLoader.getInstance().displayImage(((BindingListener)getItem(position)).imageUrl, imageView);
	        type.setImageResource(R.drawable.icon_media_folder);
	        // Folders never show adult or paid badges, so both are cleared.
	        adult.setImageDrawable(null);
	        paid.setImageDrawable(null);
        }

        return gridView;
    }
	
}
