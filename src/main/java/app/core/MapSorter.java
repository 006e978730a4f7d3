/*
 * Returns a LinkedHashMap holding the map's entries in the order EntryComparator sorts them, so
 * iteration follows that order. The sort runs on a separate list, so the input map's contents are
 * left as they were.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class MapSorter {
    public static LinkedHashMap sortByEntries(HashMap map) {
        List list = new LinkedList(map.entrySet());

        Collections.sort(list, new EntryComparator());

        LinkedHashMap result = new LinkedHashMap();

        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }
}
