/*
 * A folder row's play button hands that folder to the adapter's file-list listener.
 */
package app.core;

import android.view.View;

import java.io.File;

final class FolderPlayListener implements View.OnClickListener {

	final FileListAdapter adapter;
	final File folder;

	FolderPlayListener(FileListAdapter adapter, File folder) {
		this.adapter = adapter;
		this.folder = folder;
	}

	@Override
	public final void onClick(View view) {
		// The listener is read at click time, so one set after the row was built still gets the
		// tap, and with none set the tap does nothing.
		if (adapter.fileListListener != null) {
			adapter.fileListListener.onFileSelected(folder);
		}
	}

}
