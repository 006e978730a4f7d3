/*
 * Wraps a Source so that closing it first closes the resource handle and then the wrapped source;
 * the owner is only stored.
 */
package app.core;

final class ForwardingCloseable extends ForwardingSource {
    final HttpCache.Owner parent;
    final DiskCache.ResourceHandle delegate;

    ForwardingCloseable(HttpCache.Owner owner, Source delegate, DiskCache.ResourceHandle handle) {
        super(delegate);
        this.parent = owner;
        this.delegate = handle;
    }

    @Override
    public final void close() {
        this.delegate.close();
        super.close();
    }
}
