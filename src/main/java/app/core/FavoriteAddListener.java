package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * The player's favourite button: stores the stream being played as a favourite, in the row shape
 * that the Favourites page plays back (a plugin's channel id and package, else the path and
 * "local").
 */
final class FavoriteAddListener implements View.OnClickListener {

	final BasePlayerActivity player;

	FavoriteAddListener(BasePlayerActivity player) {
		this.player = player;
	}

	@Override
	public final void onClick(View view) {
		// Opened from outside the app, the player finds the database not yet open.
		if (DataManager.cacheManager == null) {
			DataManager.cacheManager = new TvDatabase(player);
		}
		Intent intent = player.getIntent();
		FavoriteItem item = new FavoriteItem();
		String plugin = intent.getStringExtra("plugin");
		item.uri = plugin != null ? intent.getStringExtra("channel") : player.path;
		item.classname = plugin != null ? plugin : "local";
		item.name = intent.getStringExtra("name") != null ? intent.getStringExtra("name") : item.uri;
		try {
			DataManager.cacheManager.favoritesTable.add(item);
			DataManager.cacheManager.favoritesTable.refresh();
			Toast.makeText(player, "Added to favourites", Toast.LENGTH_SHORT).show();
		} catch (StopException e) {
			// The table's unique key refuses a stream that is already a favourite.
			Toast.makeText(player, "Already in favourites", Toast.LENGTH_SHORT).show();
		}
	}

}
