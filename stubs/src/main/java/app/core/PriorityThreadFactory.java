package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the thread factory of Universal Image Loader's DefaultConfigurationFactory, as
 * AsyncLoaderConfig makes it (private there): numbered threads of one priority.
 */
final class PriorityThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);
	private final int threadPriority;
	private final String namePrefix;

	PriorityThreadFactory(int threadPriority, String namePrefix) {
		this.threadPriority = threadPriority;
		this.namePrefix = namePrefix;
	}

	@Override
	public Thread newThread(Runnable r) {
		Thread t = new Thread(r, namePrefix + threadNumber.getAndIncrement());
		t.setPriority(threadPriority);
		return t;
	}
}
