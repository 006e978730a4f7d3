/*
 * Database record for table tFavoritesNew. name, uri and classname are required, and uri and
 * classname are marked uniqueCombo. flagged has no DbField annotation. toString gives a JSON
 * object string with id, classname, name and uri, or null if building the JSON fails.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

@DbTable(tableName="tFavoritesNew")
public class FavoriteItem extends DataRecord
{
  @DbField(columnName="name", dataType=DATATYPE_STRING, notNull=true)
  public String name;
  @DbField(columnName="uri", dataType=DATATYPE_STRING, notNull=true, uniqueCombo=true)
  public String uri;
  @DbField(columnName="classname", dataType=DATATYPE_STRING, notNull=true, uniqueCombo=true)
  public String classname;
  public Boolean flagged = Boolean.valueOf(false);

  @Override
  public String toString()
  {
    String retVal = null;
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("id", recordId);
      localJSONObject.put("classname", this.classname);
      localJSONObject.put("name", this.name);
      localJSONObject.put("uri", this.uri);
      retVal = localJSONObject.toString();
    }
    catch (JSONException localJSONException)
    {
    }
    return retVal;
  }
}
