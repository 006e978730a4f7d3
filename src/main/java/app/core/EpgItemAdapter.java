/*
 * Shows EPG records as list rows, each with a name and a delete button. getView reuses row views
 * through a holder kept in the view's tag and cleans up the name for display. It also tags each
 * delete button with its row position, so the shared EpgDeleteListener can find the record through
 * getItemAt.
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

public final class EpgItemAdapter extends ArrayAdapter<EpgItem>
{
  private LayoutInflater inflater;
  /**
   * One listener serves every row; it tells rows apart only by the button's tag.
   */
  private View.OnClickListener deleteListener = new EpgDeleteListener(this);

  public EpgItemAdapter(HostActivity host)
  {
    super(host, android.R.layout.simple_list_item_1);
    this.inflater = ((LayoutInflater)host.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  @Override
  public final int getCount()
  {
    return super.getCount();
  }

  public final EpgItem getItemAt(int position)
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
    EpgViewHolder holder;
    // A new row is inflated only when there is no recycled view; a recycled row brings back its
    // holder from the tag.
    if (convertView == null)
    {
      holder = new EpgViewHolder();
      convertView = this.inflater.inflate(R.layout.epg_list_item, null);
      holder.deleteButton = ((ImageButton)convertView.findViewById(R.id.imageButtonDelete));
      holder.nameView = ((TextView)convertView.findViewById(R.id.textViewName));
      convertView.setTag(holder);
    }
    else
    {
      holder = (EpgViewHolder)convertView.getTag();
    }
    // Only the text after the first "@" is shown, trimmed. For example, "tv@ News " becomes
    // "News". A name without "@" is only trimmed. The result then goes through bbcode conversion
    // and is shown as HTML.
    name = super.getItem(position).name;
    if (name.indexOf("@") >= 0)
      name = name.substring(name.indexOf("@") + 1).trim();
    else
      name = name.trim();

    name = TitleUtils.bbcode(name);
    holder.nameView.setText(Html.fromHtml(name));
    // The tag is reset on every bind because a recycled view still carries the position of the row
    // it showed before.
    holder.deleteButton.setTag(Integer.valueOf(position));
    holder.deleteButton.setOnClickListener(this.deleteListener);
    return convertView;
  }

  final class EpgViewHolder
  {
    public ImageButton deleteButton;
    public TextView nameView;
    public Integer position;

    EpgViewHolder()
    {
      this.position = Integer.valueOf(-1);
      this.nameView = null;
      this.deleteButton = null;
    }
  }
}
