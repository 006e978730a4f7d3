/*
 * Lists favorite records, each row with a cleaned-up name and a delete button. Row views are
 * recycled through a FavoriteViewHolder kept in the view's tag. Every delete button shares one
 * FavoriteDeleteListener and carries its row position as its tag, so the listener can fetch the
 * record with getItemAt.
 */
package app.core;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import io.vov.vitamio.utils.TitleUtils;

public final class FavoritesAdapter extends ArrayAdapter<FavoriteItem>
{
  private LayoutInflater inflater;
  /**
   * Shared by all rows; the clicked button's tag tells which favorite to remove.
   */
  private View.OnClickListener deleteListener = new FavoriteDeleteListener(this);

  public FavoritesAdapter(HostActivity host)
  {
    super(host, android.R.layout.simple_list_item_1);
    this.inflater = ((LayoutInflater)host.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  @Override
  public final int getCount()
  {
    return super.getCount();
  }

  public final FavoriteItem getItemAt(int position)
  {
    return super.getItem(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return super.getItemId(position);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    String name;
    FavoriteViewHolder holder;
    if (convertView == null)
    {
      holder = new FavoriteViewHolder();
      convertView = this.inflater.inflate(R.layout.favorite_list_item, null);
      holder.deleteButton = ((ImageButton)convertView.findViewById(R.id.imageButtonDelete));
      holder.nameView = ((TextView)convertView.findViewById(R.id.textViewName));
      convertView.setTag(holder);
    }
    else
    {
      holder = (FavoriteViewHolder)convertView.getTag();
    }
    name = super.getItem(position).name;
    // The name is cut to the part after the first "@" and trimmed. For example, "src@ Movie One "
    // shows as "Movie One". The result then goes through bbcode conversion and HTML rendering.
    if (name.indexOf("@") >= 0)
      name = name.substring(name.indexOf("@") + 1).trim();
    else
      name = name.trim();

    name = TitleUtils.bbcode(name);
    holder.nameView.setText(Html.fromHtml(name));
    // The position tag must be set again on each bind, because a reused view keeps the tag of its
    // earlier row.
    holder.deleteButton.setTag(Integer.valueOf(position));
    holder.deleteButton.setOnClickListener(this.deleteListener);
    return convertView;
  }

  final class FavoriteViewHolder
  {
    public ImageButton deleteButton;
    public TextView nameView;
    public Integer position;

    FavoriteViewHolder()
    {
      this.position = Integer.valueOf(-1);
      this.nameView = null;
      this.deleteButton = null;
    }
  }
}
