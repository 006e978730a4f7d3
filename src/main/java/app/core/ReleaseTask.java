/*
 * Runnable that calls release on the owner's resource; the resource field is read when run is
 * called, not when the task is built.
 */
package app.core;

/**
 * Release task
 */
@SuppressWarnings({ "unused" })
final class ReleaseTask implements Runnable {
    final ReleaseOwner owner;

    ReleaseTask(ReleaseOwner owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void run() {
        this.owner.resource.release();
    }
}
