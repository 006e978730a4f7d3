package app.core;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Universal Image Loader's DefaultConfigurationFactory as AsyncLoaderConfig calls it
 * (its thread factory is private there).
 */
final class TaskExecutor {

	static Executor createExecutor(int threadPoolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
		return DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
	}

	static final class PriorityThreadFactory implements ThreadFactory {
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
}
