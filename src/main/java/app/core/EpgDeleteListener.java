/*
 * Deletes the EPG record of the tapped row through the position in the button's tag, which
 * EpgItemAdapter sets, then refreshes the table and ignores a StopException.
 */
package app.core;

import android.view.View;

final class EpgDeleteListener
  implements View.OnClickListener
{
  final EpgItemAdapter adapter;

  EpgDeleteListener(EpgItemAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    int position = (Integer)view.getTag();
    DataManager.cacheManager.epgTable.remove(this.adapter.getItemAt(position));
    try {
        DataManager.cacheManager.epgTable.refresh();
    } catch (StopException e) { }
  }
}
