package app.core;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;

/**
 * Stand-in for the package-private fields of Universal Image Loader's ImageLoaderConfiguration
 * that AsyncLoaderConfig reads.
 */
final class ImageConfig {
	Executor taskExecutor;
	Executor taskExecutorForCachedImages;
	boolean customExecutor;
	boolean customExecutorForCachedImages;
	int threadPoolSize;
	int threadPriority;
	QueueProcessingType tasksProcessingType;
}
