/*
 * Database record for table tEPG with required name and uri columns. flagged has no DbField
 * annotation. toString writes the record id, name and uri as a JSON object string, or gives null
 * if building the JSON fails.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

@DbTable(tableName="tEPG")
public class EpgItem extends DataRecord
{
  @DbField(columnName="name", dataType=DATATYPE_STRING, notNull=true)
  public String name;
  @DbField(columnName="uri", dataType=DATATYPE_STRING, notNull=true)
  public String uri;
  public Boolean flagged = Boolean.valueOf(false);

  @Override
  public String toString()
  {
    String retVal = null;
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("id", super.recordId);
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
