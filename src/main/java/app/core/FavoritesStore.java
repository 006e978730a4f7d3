/*
 * Observable holder for the favorites database helper and the column list used in queries. The
 * helper is built from the DataManager context, and database is not assigned here.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.Observable;

public final class FavoritesStore extends Observable
{
  public SQLiteDatabase database;
  public FavoritesDbHelper helper;
  public String[] columns = { "_id", "name", "uri", "classname" };

  public FavoritesStore(DataManager context)
  {
    this.helper = new FavoritesDbHelper(context);
  }
}
