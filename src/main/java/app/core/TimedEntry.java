/*
 * Key and value pair stamped at construction with the current time in milliseconds since the
 * epoch.
 */
package app.core;

import java.util.Date;

public final class TimedEntry
{
    public String key;
    public String value;
    public Long timestamp;

    public TimedEntry(String akey, String avalue)
    {
        Date date = new Date();
        key = akey;
        value = avalue;
        timestamp = date.getTime();
    }
}
