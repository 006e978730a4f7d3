/*
 * Plain holder of a favorite's id, classname, name and uri, with no database annotations. toString
 * produces the same JSON fields as FavoriteItem, or null if building the JSON fails.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteRecord
{
  public String classname;
  public long id;
  public String name;
  public String uri;

  @Override
  public String toString()
  {
    String retVal = null;
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("id", this.id);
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
