/*
 * Creates and upgrades the SQLite file favorites.db, which holds the table favorites: an
 * autoincrement _id and required name, uri and classname text columns. SQLiteOpenHelper calls
 * onCreate when the file has no schema yet and onUpgrade when the stored version is below
 * DATABASE_VERSION.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoritesDbHelper extends SQLiteOpenHelper
{
  public static final String COLUMN_CLASSNAME = "classname";
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_NAME = "name";
  public static final String COLUMN_URI = "uri";
  private static final String DATABASE_CREATE = "create table favorites ( _id integer primary key autoincrement, name text not null, uri text not null, classname text not null);";
  private static final String DATABASE_NAME = "favorites.db";
  private static final int DATABASE_VERSION = 1;
  public static final String TABLE_FAVORITES = "favorites";

  public FavoritesDbHelper(DataManager context)
  {
    super(context,DATABASE_NAME,null,DATABASE_VERSION);
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
    db.execSQL(DATABASE_CREATE);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // An upgrade drops the table with all its rows and recreates it empty.
    db.execSQL("DROP TABLE IF EXISTS favorites");
    onCreate(db);
  }
}
