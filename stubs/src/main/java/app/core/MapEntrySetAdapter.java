/*
 * Routes the map's collection views to an ArrayMap's index-based reads and writes.
 */
package app.core;

/**
 * Stand-in for the support library ArrayMap's own MapCollections: its views read and write the
 * map's rows.
 */
final class MapEntrySetAdapter<K, V> extends MapCollections<K, V> {
	private final ArrayMap<K, V> map;

	MapEntrySetAdapter(ArrayMap<K, V> map) {
		this.map = map;
	}

	@Override
	protected ArrayMap getMap() {
		return map;
	}

	@Override
	protected Object getColumn(int index, int offset) {
		return map.array[(index << 1) + offset];
	}

	@Override
	protected int indexOfKey(Object key) {
		return map.indexOfKey(key);
	}

	@Override
	protected int indexOfValue(Object value) {
		return map.indexOfValue(value);
	}

	@Override
	protected void putValue(K key, V value) {
		map.put(key, value);
	}

	@Override
	protected void removeAt(int index) {
		map.removeAt(index);
	}

	@Override
	protected V setValueAt(int index, V value) {
		return map.setValueAt(index, value);
	}

	@Override
	protected int getSize() {
		return map.size;
	}

	@Override
	protected void clearAll() {
		map.clear();
	}
}
