package app.core;

import java.io.File;

/**
 * A row of the file list: a file or a folder, under the name shown.
 */
public final class FileItem {

	public final File file;
	public final boolean directory;
	public final String name;

	public FileItem(File file, String name) {
		this.file = file;
		this.directory = file.isDirectory();
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
