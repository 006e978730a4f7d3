/*
 * Gives the array-backed SimpleArrayMap the full java.util.Map interface. Hashes and key/value
 * slots stay in the inherited parallel arrays. putAll grows those arrays at most once before
 * adding entries. The entry, key and value views all come from one shared MapEntrySetAdapter,
 * which is created on first use.
 */
package app.core;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    /**
     * Created lazily by the first call to entrySet, keySet or values, then reused, so each view is
     * created once and later calls return the same object.
     */
    MapCollections<K, V> collections;

    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }

    @Override // java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        // This counts every incoming entry as new, so it is an upper bound; duplicate keys end up
        // using less space.
        int size = this.size + map.size();
        // Example: with 3 entries held and 5 incoming, arrays shorter than 8 are replaced before
        // any put. Without this, put could grow the arrays several times.
        if (this.hashes.length < size) {
            int[] oldHashes = this.hashes;
            Object[] oldArray = this.array;
            super.allocArrays(size);
            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, this.size);
                // The key/value array holds two slots per entry, so 3 entries copy 6 slots.
                System.arraycopy(oldArray, 0, this.array, 0, this.size << 1);
            }
            SimpleArrayMap.freeArrays(oldHashes, oldArray, this.size);
        }
        for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public Set<Entry<K, V>> entrySet() {
        if (this.collections == null) {
            this.collections = new MapEntrySetAdapter(this);
        }
        MapCollections<K, V> mapCollections = this.collections;
        if (mapCollections.entrySetView == null) {
            mapCollections.entrySetView = mapCollections.new EntrySet();
        }
        return mapCollections.entrySetView;
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        if (this.collections == null) {
            this.collections = new MapEntrySetAdapter(this);
        }
        MapCollections<K, V> mapCollections = this.collections;
        if (mapCollections.keySetView == null) {
            mapCollections.keySetView = mapCollections.new KeySet();
        }
        return mapCollections.keySetView;
    }

    @Override // java.util.Map
    public Collection<V> values() {
        if (this.collections == null) {
            this.collections = new MapEntrySetAdapter(this);
        }
        MapCollections<K, V> mapCollections = this.collections;
        if (mapCollections.valuesView == null) {
            mapCollections.valuesView = mapCollections.new ValuesCollection();
        }
        return mapCollections.valuesView;
    }
}
