package app.core;

/**
 * Fixed 2048-byte chunk whose readable bytes lie in [pos, limit). Segments link in a circle
 * through next and prev.
 */
final class BufferSegment {
    static final int SIZE = 2048;
    final byte[] data = new byte[SIZE];
    int limit;
    BufferSegment next;
    int pos;
    BufferSegment prev;

    public final BufferSegment pop() {
        // A segment that links only to itself is the last one, so null is returned.
        BufferSegment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void writeTo(BufferSegment bufferSegment, int byteCount) {
        // The target's unread bytes plus byteCount must fit in one segment. For example, 500 unread plus
        // 1600 gives 2100 and throws.
        if ((bufferSegment.limit - bufferSegment.pos) + byteCount > SIZE) {
            throw new IllegalArgumentException();
        }
        // Compact the target segment when the new bytes would not fit after its limit
        if (bufferSegment.limit + byteCount > SIZE) {
            // With pos 1500, limit 2000 and byteCount 500, the 500 unread bytes move to index 0. The new
            // bytes then land at 500 to 1000.
            System.arraycopy(bufferSegment.data, bufferSegment.pos, bufferSegment.data, 0, bufferSegment.limit - bufferSegment.pos);
            bufferSegment.limit -= bufferSegment.pos;
            bufferSegment.pos = 0;
        }
        System.arraycopy(this.data, this.pos, bufferSegment.data, bufferSegment.limit, byteCount);
        bufferSegment.limit += byteCount;
        // Advancing pos consumes the moved bytes from this segment.
        this.pos += byteCount;
    }
}
