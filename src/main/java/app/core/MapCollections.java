/*
 * Base class for the key, value and entry views of an array-backed map. A subclass gives access to
 * the storage through the abstract hooks: getColumn reads column 0 (the key) or column 1 (the
 * value) at an index, indexOfKey and indexOfValue search, and putValue, removeAt, setValueAt and
 * clearAll change the map. KeySet, ValuesCollection and EntrySet send their reads and changes
 * through these hooks or through getMap, so an edit made through a view changes the backing map.
 * The iterators walk indices from 0 up to the size they saw when created, and step back by one
 * when an element is removed.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MapCollections<K, V> {
    MapCollections() {
    }

    /**
     * Returns true for the same object, or for any Set of equal size whose elements this set all
     * contains; for example {a,b} against {b,a} gives sizes 2 and 2 and containsAll true. A
     * NullPointerException or ClassCastException from containsAll counts as not equal.
     */
    public static <T> boolean setEquals(Set<T> set, Object object) {
        boolean result;
        if (set == (object)) {
            return true;
        }
        if ((object) instanceof Set) {
            Set o = (Set) (object);
            try {
                result = set.size() == o.size() && set.containsAll(o);
            } catch (NullPointerException ex) {
                return false;
            } catch (ClassCastException ignored) {
                return false;
            }
            return result;
        }
        return false;
    }


    /**
     * The backing map itself; KeySet.containsAll, removeAll and retainAll work through it instead
     * of through the index hooks.
     */
    protected abstract ArrayMap getMap();

    /**
     * The second argument picks the column: 0 for the key and 1 for the value at index i, as every
     * view here uses it.
     */
    protected abstract Object getColumn(int i, int i2);

    protected abstract int indexOfKey(Object obj);

    protected abstract int indexOfValue(Object obj);

    protected abstract void putValue(K k, V v);

    protected abstract void removeAt(int i);

    protected abstract V setValueAt(int i, V v);

    protected abstract int getSize();

    protected abstract void clearAll();

    /**
     * Cache slots for the three views; nothing in this class assigns them.
     */
    MapCollections<K, V>.ValuesCollection valuesView;
    MapCollections<K, V>.EntrySet entrySetView;
    MapCollections<K, V>.KeySet keySetView;


    /**
     * Value view: adding throws, while removing and clearing change the backing map.
     */
    final class ValuesCollection implements Collection<V> {

        @Override
        public final boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void clear() {
            MapCollections.this.clearAll();
        }

        @Override
        public final boolean contains(Object object) {
            return MapCollections.this.indexOfValue(object) >= 0;
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            Iterator<?> i = collection.iterator();
            while (i.hasNext()) {
                if (!contains(i.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean isEmpty() {
            return getSize() == 0;
        }

        @Override
        public final Iterator<V> iterator() {
            return new ColumnIterator<V>(1);
        }

        @Override
        public final boolean remove(Object object) {
            // Only the entry at the one index that indexOfValue returns is removed, so other keys
            // holding an equal value stay.
            int index = MapCollections.this.indexOfValue(object);
            if (index >= 0) {
                MapCollections.this.removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            int size = getSize();
            boolean b = false;
            int i = 0;
            // After removeAt(i), both i and size drop by one, so the entry that moved into slot i
            // is tested next. For example, values [x,y,x] with collection {x}: i=0 removes x (size
            // 2, back to i=0), y is kept (i=1), then x is removed (size 1), and the result is
            // true.
            while (i < size) {
                if (collection.contains(getColumn(i, 1))) {
                    removeAt(i);
                    i--;
                    size--;
                    b = true;
                }
                i++;
            }
            return b;
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            int size = getSize();
            boolean b = false;
            int i = 0;
            while (i < size) {
                // Uses the same index stepping as removeAll, with the test reversed.
                if (!collection.contains(getColumn(i, 1))) {
                    removeAt(i);
                    i--;
                    size--;
                    b = true;
                }
                i++;
            }
            return b;
        }

        @Override
        public final int size() {
            return getSize();
        }

        @Override
        public final Object[] toArray() {
            return toArrayWith(1);
        }

        @Override
        public final <T> T[] toArray(T[] array) {
            return MapCollections.this.toArrayWith(array, 1);
        }
    }

    /**
     * Removes every key of arrayMap that is not in collection, through the key set's iterator, and
     * reports a change by comparing the size before and after.
     */
    public static <K, V> boolean retainMapKeys(ArrayMap<K, V> arrayMap, Collection<?> collection) {
        int size = arrayMap.size();
        Iterator<?> it = arrayMap.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return size != arrayMap.size();
    }

    /**
     * Fills the given array with column i when it is long enough; otherwise it makes a new array
     * of the same component type, sized to the map. When there is room, the slot right after the
     * last element is set to null: with size 2 and a length 4 array, slots 0 and 1 get entries,
     * slot 2 becomes null and slot 3 is left alone.
     */
    public final <T> T[] toArrayWith(T[] array, int i) {
        T[] result;
        int size = getSize();
        if (array.length < size) {
            result = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else {
            result = array;
        }
        for (int i2 = 0; i2 < size; i2++) {
            result[i2] = (T) getColumn(i2, i);
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }



    /**
     * Always a new Object array exactly getSize long, holding column i in index order.
     */
    public final Object[] toArrayWith(int i) {
        int size = getSize();
        Object[] objArr = new Object[size];

        for (int i2 = 0; i2 < size; i2++) {
            objArr[i2] = getColumn(i2, i);
        }
        return objArr;
    }

    /**
     * Walks one column by index. limit is fixed when the iterator is created and is lowered only
     * by its own remove, so size changes made elsewhere during the walk are not seen.
     */
    final class ColumnIterator<T> implements Iterator<T> {
        final int colIndex;
        int limit;
        /**
         * True only between a next call and the first remove after it, so one element cannot be
         * removed twice.
         */
        boolean canRemove = false;
        int cursor;


        ColumnIterator(int i) {
            colIndex = i;
            limit = getSize();
        }

        @Override
        public final boolean hasNext() {
            return cursor < limit;
        }

        @Override
        public final T next() {
            // next does not check hasNext; past the end, the cursor is handed to getColumn as it
            // is.
            T map = (T) getColumn(cursor, colIndex);
            cursor++;
            canRemove = true;
            return map;
        }

        @Override
        public final void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // Steps back onto the element just returned and lowers limit, so the next call reads
            // the entry that moved into this slot after removeAt.
            cursor = cursor - 1;
            limit = limit - 1;
            canRemove = false;
            removeAt(cursor);
        }

    }

    /**
     * Entry view: it supports addAll, lookups, iteration, clearing, equals and hashCode; single
     * adds, removals and array conversion throw.
     */
    final class EntrySet implements Set<Map.Entry<K, V>> {
        @Override
        public final boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            // Reports a change only by comparing sizes, so entries whose keys put back without
            // changing the size make the result false.
            int olSize = getSize();
            Iterator<? extends Map.Entry<K, V>> i = collection.iterator();


            while (i.hasNext()) {
                Map.Entry<K, V> v = i.next();
                MapCollections.this.putValue(v.getKey(), v.getValue());
            }
            return olSize != getSize();
        }

        @Override
        public final void clear() {
            MapCollections.this.clearAll();
        }

        @Override
        public final boolean contains(Object o) {
            boolean oEquals;
            Map.Entry<?, ?> e;
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            e = (Map.Entry<?, ?>) o;
            // An entry matches only when its key is found and the stored value equals its value,
            // where two nulls count as equal.
            int index = MapCollections.this.indexOfKey(e.getKey());
            if (index >= 0) {
                Object foundVal = MapCollections.this.getColumn(index, 1);


                Object entryValue = e.getValue();
                if (!(foundVal == entryValue || (foundVal != null && foundVal.equals(entryValue)))) {
                    oEquals = false;
                } else {
                    oEquals = true;
                }
            } else {
                return false;
            }
            return oEquals;
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            Iterator<?> i = collection.iterator();


            while (i.hasNext()) {
                if (!contains(i.next())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean isEmpty() {
            return getSize() == 0;
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();

        }

        @Override
        public final boolean remove(Object o) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int size() {
            return getSize();
        }

        @Override
        public final Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }
        @Override
        public final boolean equals(Object object) {
            return setEquals(this, object);
        }

        @Override
        public final int hashCode() {
            // Adds up key hash XOR value hash for every entry, with null hashing to 0, so order
            // does not matter. For example, hash pairs (3,5) and (4,4) give 6 and 0, for a total
            // of 6.
            int hash = 0;
            for (int i = getSize() - 1; i >= 0; i--) {
                Object key = getColumn(i, 0);
                Object value = getColumn(i, 1);
                hash += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
            }
            return hash;
        }

        @Override
        public final boolean add(Map.Entry<K, V> kvEntry) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Hands back itself as the current entry, so one object serves every step. An entry kept past
     * the next call to next shows the newer position, and its getters throw after remove or before
     * the first next.
     */
    final class EntryIterator implements Iterator<Map.Entry<K, V>>, Map.Entry<K, V> {

        /**
         * Starts at -1 so the first next moves to index 0.
         */
        int index = -1;
        boolean canRemove = false;
        /**
         * The last valid index, size minus one; for an empty map it is -1, so hasNext is false at
         * once.
         */
        int end;

        EntryIterator() {
            end = MapCollections.this.getSize() - 1;
        }

        @Override
        public final Map.Entry<K, V> next() {
            index = index + 1;
            canRemove = true;
            return this;
        }

        @Override
        public final boolean hasNext() {
            return index < end;
        }

        @Override
        public final void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // index and end both drop after the removal, so the next call returns the entry that
            // moved into this slot.
            MapCollections.this.removeAt(index);
            index = index - 1;
            end = end - 1;
            canRemove = false;

        }

        @Override
        public final K getKey() {
            if (!canRemove) {
                // The entry can be read only after next and before remove.
                throw new IllegalStateException(("This container does not support retaining Map.Entry objects"));
            }
            return ((K) getColumn(index, 0));
        }

        @Override
        public final V getValue() {
            if (!canRemove) {
                throw new IllegalStateException(("This container does not support retaining Map.Entry objects"));
            }
            return ((V) getColumn(index, 1));
        }


        @Override
        public final V setValue(V object) {
            if (!canRemove) {
                throw new IllegalStateException(("This container does not support retaining Map.Entry objects"));
            }
            // Writes the new value in place at the current index and returns whatever setValueAt
            // gives back.
            return MapCollections.this.setValueAt(index, object);
        }

        @Override
        public final boolean equals(Object object) {
            boolean keysEqual;
            boolean valsEqual;
            Map.Entry<?, ?> inEntry;
            if (!canRemove) {
                throw new IllegalStateException(("This container does not support retaining Map.Entry objects"));
            }

            if (!(object instanceof Map.Entry)) {
                return false;
            }

            inEntry = (Map.Entry<?, ?>) object;

            Object key = inEntry.getKey();
            Object ownKey = getColumn(index, 0);
            // Keys match when both are null or when the given key equals the stored one; values
            // are then compared the same way.
            keysEqual = (key == ownKey || key != null && key.equals(ownKey));

            if (keysEqual) {
                Object value = inEntry.getValue();
                Object ownValue = getColumn(index, 1);
                valsEqual = (value == ownValue || value != null && value.equals(ownValue));
                if (valsEqual) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            if (!canRemove) {
                throw new IllegalStateException(("This container does not support retaining Map.Entry objects"));
            }
            Object key = getColumn(index, 0);
            Object value = getColumn(index, 1);
            // The same rule as each term summed in EntrySet.hashCode.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public final String toString() {
            return getKey() + "=" + getValue();
        }
    }

    /**
     * Key view: adding throws, while removing and clearing change the backing map.
     */
    final class KeySet implements Set<K> {


        @Override
        public final boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();

        }

        @Override
        public final void clear() {
            clearAll();
        }

        @Override
        public final boolean contains(Object o) {
            return MapCollections.this.indexOfKey(o) >= 0;
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            // Membership is checked through the backing map's containsKey, not through indexOfKey.
            Map<K, V> map = MapCollections.this.getMap();
            Iterator<?> i = collection.iterator();


            while (i.hasNext()) {
                Object object = i.next();
                if (!map.containsKey(object)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final boolean isEmpty() {
            return getSize() == 0;
        }

        @Override
        public final Iterator<K> iterator() {

            return MapCollections.this.new ColumnIterator<K>(0);
        }

        @Override
        public final boolean remove(Object object) {
            int index = MapCollections.this.indexOfKey(object);
            if (index >= 0) {
                MapCollections.this.removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            // Removes each key through the map; keys that are not present change nothing, and the
            // result compares the size before and after.
            Map<K, V> map = MapCollections.this.getMap();
            int mapSizeCheck = map.size();

            Iterator<?> iterator = collection.iterator();
            while(iterator.hasNext())
                map.remove(iterator.next());

            return mapSizeCheck != map.size();
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            return retainMapKeys(getMap(), collection);
        }

        @Override
        public final int size() {
            return getSize();
        }

        @Override
        public final Object[] toArray() {
            return toArrayWith(0);
        }

        @Override
        public final <T> T[] toArray(T[] objArray) {
            return MapCollections.this.toArrayWith(objArray, 0);
        }

        @Override
        public final boolean equals(Object object) {
            return setEquals(this, object);
        }

        @Override
        public final int hashCode() {
            int hash = 0;
            // Sum of the key hashes, with null as 0, so the result does not depend on order.
            for (int i = getSize() - 1; i >= 0; i--) {
                Object obj = getColumn(i, 0);
                hash += (obj == null) ? 0 : obj.hashCode();
            }
            return hash;
        }
    }


}
