/*
 * Runs a keep-alive task for a SignalR connection on a single-thread scheduled executor. The task
 * repeats every segmentMillis, after a first delay of the same length. start stops any earlier run
 * before scheduling a new one, and stop shuts the executor down. The ready, pending and stopped
 * flags and the lock are package-visible state shared with KeepAliveTask, which receives this
 * scheduler.
 */
package app.core;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class KeepAliveScheduler
{
    private ScheduledThreadPoolExecutor executor;
    boolean ready;
    Runnable startTask;
    KeepAliveData keepAliveData;
    Runnable stopTask;
    boolean pending;
    boolean stopped;
    Object lock;
    
    public KeepAliveScheduler() {
        this.ready = false;
        this.pending = false;
        // The scheduler begins in the stopped state, so calling stop before any start does
        // nothing.
        this.stopped = true;
        this.lock = new Object();
    }
    
    public final void start(final KeepAliveData keepAliveData, final SignalRConnection connection) {
        if (keepAliveData == null) {
            throw new IllegalArgumentException("keepAliveData cannot be null");
        }
        if (this.keepAliveData != null) {
            // Stopping first shuts down the previous executor before a new one replaces it.
            this.stop();
        }
        synchronized (this.lock) {
            this.keepAliveData = keepAliveData;
            // Flags are reset under the lock for each new run, so the task starts from a clean
            // state.
            this.ready = false;
            this.pending = false;
            this.stopped = false;
            final long segmentMillis = this.keepAliveData.segmentMillis;
            (this.executor = new ScheduledThreadPoolExecutor(1)).scheduleAtFixedRate(new KeepAliveTask(this, connection), segmentMillis, segmentMillis, TimeUnit.MILLISECONDS);
        }
    }
    
    public final void stop() {
        if (!this.stopped) {
            synchronized (this.lock) {
                this.stopped = true;
                if (this.executor != null) {
                    // By default, shutdown on a ScheduledThreadPoolExecutor cancels further
                    // periodic runs. A run already in progress may still finish.
                    this.executor.shutdown();
                    this.executor = null;
                }
            }
        }
    }
}
