package app.core;

import java.io.File;

/**
 * A row of the file list: a file, or a folder (flagged), under the name shown.
 */
public final class FileItem {

	public final File file;
	public final boolean flagged;
	public final String name;

	public FileItem(File file, String name) {
		this.file = file;
		this.flagged = file.isDirectory();
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
