/*
 * On construction it sets the cipher algorithm and the package name, then creates list adapters
 * for the FavoriteItem and EpgItem tables and configures each with its own table info and name.
 * AesHexCipher.algorithm is static, so this assignment applies to the whole process.
 */
package app.core;

import android.content.Context;

public final class TvDatabase extends DatabaseHelper
{
  public ItemListAdapter<FavoriteItem> favoritesTable;
  public ItemListAdapter<EpgItem> epgTable;

  public TvDatabase(Context context)
  {
    super(context);
    AesHexCipher.algorithm = StringTable.defaultAlgorithm;
    packageName = DeviceInfo.getPackageName();
    this.favoritesTable = new ItemListAdapter<FavoriteItem>(FavoriteItem.class, this);
    this.epgTable = new ItemListAdapter<EpgItem>(EpgItem.class, this);
    this.favoritesTable.configure(null, this.favoritesTable.tableInfo, this.favoritesTable.tableName, false, null, null, null, null, null);
    this.epgTable.configure(null, this.epgTable.tableInfo, this.epgTable.tableName, false, null, null, null, null, null);
  }
}
