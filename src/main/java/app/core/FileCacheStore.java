package app.core;

import java.io.File;

/**
 * Passes both files and the hasher unchanged to BaseFileCache and adds nothing.
 */
public final class FileCacheStore extends BaseFileCache {
    public FileCacheStore(File primaryFile, File secondaryFile, Hasher hasher) {
        super(primaryFile, secondaryFile, hasher);
    }
}
