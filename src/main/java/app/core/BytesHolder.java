package app.core;

/**
 * Wraps a byte array.
 */
public final class BytesHolder {

	public byte[] bytes;

	public BytesHolder(final byte[] data) {
		// Keeps the given array itself, so later changes to it show through.
		bytes = data;
	}
}
