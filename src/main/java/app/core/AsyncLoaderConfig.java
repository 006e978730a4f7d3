/*
 * Holds the runtime state for an asynchronous image loader built from an ImageConfig: the
 * executors that run tasks, a synchronized id-to-string map, per-key locks and three atomic flags.
 * The constructor copies the configured executors and makes its own cached pool. Call
 * recreateShutdownExecutors before submitting work after a shutdown, so default executors are
 * rebuilt while custom ones stay as given.
 */
package app.core;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

final class AsyncLoaderConfig
{
    Executor taskExecutor;
    Executor taskExecutorForCachedImages;
    Executor cachedExecutor;
    final ImageConfig config;
    /**
     * Wrapped with Collections.synchronizedMap, so single puts and gets are thread-safe; iterating
     * still needs a lock on the map.
     */
    final Map<Integer, String> stringsById = Collections.synchronizedMap(new HashMap<Integer, String>());
    /**
     * WeakHashMap keys are held weakly, so once no one else holds the url string its entry can be
     * dropped and a later call gets a fresh lock.
     */
    private final Map<String, ReentrantLock> locksByKey = new WeakHashMap<String, ReentrantLock>();
    /**
     * The three flags start false and are atomic, so loader threads can read and flip them without
     * taking syncLock.
     */
    final AtomicBoolean isStarted = new AtomicBoolean(false);
    final AtomicBoolean isPaused = new AtomicBoolean(false);
    final AtomicBoolean isRecycled = new AtomicBoolean(false);
    final Object syncLock = new Object();
    AsyncLoaderConfig(ImageConfig config)
    {
        this.config = config;
        taskExecutor = config.taskExecutor;
        taskExecutorForCachedImages = config.taskExecutorForCachedImages;
        // Unlike the two task executors, this pool is always created here, with normal priority
        // and the uil-pool-d- thread name prefix.
        cachedExecutor = Executors.newCachedThreadPool(new PriorityThreadFactory(Thread.NORM_PRIORITY, "uil-pool-d-"));
    }
    final void recreateShutdownExecutors()
    {
        // Only default executors are replaced; a custom one that was shut down is left as is. Both
        // checks cast to ExecutorService.
        if (!config.customExecutor && ((ExecutorService) taskExecutor).isShutdown())
        {
            taskExecutor = DefaultConfigurationFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
        }
        if (!config.customExecutorForCachedImages && ((ExecutorService) taskExecutorForCachedImages).isShutdown())
        {
            taskExecutorForCachedImages = DefaultConfigurationFactory.createExecutor(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
        }
    }
    /**
     * Returns the same lock for equal keys while the entry exists, otherwise creates and stores a
     * new one. Synchronized, as loader tasks ask for locks from several threads at once.
     */
    final synchronized ReentrantLock getLockForKey(String url)
    {
        ReentrantLock lock = locksByKey.get(url);
        if (lock == null) {
            lock = new ReentrantLock();
            locksByKey.put(url, lock);
        }
        return lock;
    }
}
