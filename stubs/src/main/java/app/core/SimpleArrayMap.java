/*
 * Keeps key-value pairs in two arrays: hashes, and keys interleaved with values.
 */
package app.core;

import java.util.Map;

/**
 * Stand-in for the support library's SimpleArrayMap (not in support-v4 r7), the base of ArrayMap:
 * keys and values interleaved in one array, their hashes in another, searched in order.
 */
public class SimpleArrayMap<K, V> {
	int[] hashes;
	Object[] array;
	int size;

	public SimpleArrayMap() {
		hashes = new int[0];
		array = new Object[0];
	}

	public SimpleArrayMap(int capacity) {
		allocArrays(capacity);
	}

	void allocArrays(int capacity) {
		hashes = new int[capacity];
		array = new Object[capacity << 1];
	}

	/**
	 * Does nothing here; the library caches small freed arrays for reuse.
	 */
	static void freeArrays(int[] hashes, Object[] array, int size) {
	}

	public int indexOfKey(Object key) {
		int hash = key == null ? 0 : key.hashCode();
		// A linear scan; the library binary-searches its sorted hashes.
		for (int i = 0; i < size; i++) {
			Object k = array[i << 1];
			if (hashes[i] == hash && (key == null ? k == null : key.equals(k))) {
				return i;
			}
		}
		return -1;
	}

	public int indexOfValue(Object value) {
		for (int i = 0; i < size; i++) {
			Object v = array[(i << 1) + 1];
			if (value == null ? v == null : value.equals(v)) {
				return i;
			}
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	public K keyAt(int index) {
		return (K) array[index << 1];
	}

	@SuppressWarnings("unchecked")
	public V valueAt(int index) {
		return (V) array[(index << 1) + 1];
	}

	public V setValueAt(int index, V value) {
		V old = valueAt(index);
		array[(index << 1) + 1] = value;
		return old;
	}

	public V removeAt(int index) {
		V old = valueAt(index);
		System.arraycopy(hashes, index + 1, hashes, index, size - index - 1);
		System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
		size--;
		array[size << 1] = null;
		array[(size << 1) + 1] = null;
		return old;
	}

	public V get(Object key) {
		int index = indexOfKey(key);
		return index >= 0 ? valueAt(index) : null;
	}

	public V put(K key, V value) {
		int index = indexOfKey(key);
		if (index >= 0) {
			return setValueAt(index, value);
		}
		if (size >= hashes.length) {
			int[] oldHashes = hashes;
			Object[] oldArray = array;
			// Doubles, minimum 4; the library grows 4, 8, then by half.
			allocArrays(Math.max(4, size * 2));
			System.arraycopy(oldHashes, 0, hashes, 0, size);
			System.arraycopy(oldArray, 0, array, 0, size << 1);
		}
		// Appends; the library inserts in hash order.
		hashes[size] = key == null ? 0 : key.hashCode();
		array[size << 1] = key;
		array[(size << 1) + 1] = value;
		size++;
		return null;
	}

	public V remove(Object key) {
		int index = indexOfKey(key);
		return index >= 0 ? removeAt(index) : null;
	}

	public boolean containsKey(Object key) {
		return indexOfKey(key) >= 0;
	}

	public boolean containsValue(Object value) {
		return indexOfValue(value) >= 0;
	}

	public int size() {
		return size;
	}

	public boolean isEmpty() {
		return size == 0;
	}

	public void clear() {
		hashes = new int[0];
		array = new Object[0];
		size = 0;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof Map) || ((Map<?, ?>) object).size() != size) {
			return false;
		}
		Map<?, ?> map = (Map<?, ?>) object;
		for (int i = 0; i < size; i++) {
			Object value = valueAt(i);
			if (value == null ? map.get(keyAt(i)) != null || !map.containsKey(keyAt(i)) : !value.equals(map.get(keyAt(i)))) {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		for (int i = 0; i < size; i++) {
			Object value = valueAt(i);
			result += hashes[i] ^ (value == null ? 0 : value.hashCode());
		}
		return result;
	}
}
