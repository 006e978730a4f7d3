package app.core;

import java.io.File;

/**
 * Stand-in for Universal Image Loader's BaseDiskCache as FileCacheStore builds it: a cache folder,
 * a reserve folder and the hasher that names the files.
 */
class BaseFileCache {
	protected final File cacheDir;
	protected final File reserveCacheDir;
	protected final Hasher fileNameGenerator;

	BaseFileCache(File cacheDir, File reserveCacheDir, Hasher fileNameGenerator) {
		this.cacheDir = cacheDir;
		this.reserveCacheDir = reserveCacheDir;
		this.fileNameGenerator = fileNameGenerator;
	}
}
