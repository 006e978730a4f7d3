/*
 * Removes the favorite of the tapped row, found through the row position in the button's tag, then
 * refreshes the favorites table and ignores a StopException.
 */
package app.core;

import android.view.View;

final class FavoriteDeleteListener
  implements View.OnClickListener
{
  final FavoritesAdapter adapter;

  FavoriteDeleteListener(FavoritesAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    int position = (Integer)view.getTag();
    DataManager.cacheManager.favoritesTable.remove(this.adapter.getItemAt(position));
    try {
        DataManager.cacheManager.favoritesTable.refresh();
    } catch (StopException e) { }
  }
}
