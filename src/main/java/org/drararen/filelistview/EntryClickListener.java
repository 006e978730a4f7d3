/*
 * On a row tap, a folder (including the ".." row) is opened in the owner, and then the tapped file
 * or folder goes to the owner's listener, if one is set.
 */
package org.drararen.filelistview;

import android.view.View;
import android.widget.AdapterView;

import app.core.FileItem;

final class EntryClickListener implements AdapterView.OnItemClickListener {

	final FileListView owner;

	EntryClickListener(FileListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FileItem item = owner.listAdapter.getItem(position);
		if (item.directory) {
			owner.showDirectory(item.file);
		}
		if (owner.fileClickListener != null) {
			owner.fileClickListener.onFileClick(item.file);
		}
	}

}
