package org.drararen.filelistview;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.core.FileListAdapter;
import app.core.DirectoriesFirstComparator;
import app.core.FileItem;
import app.core.ItemOrder;
import app.core.NameComparator;

/**
 * Lists a folder's entries, folders first and then by name, under a ".." row that leads up. A tap
 * on a folder opens it; every tap goes to the OnFileClickListener. The folder shown is stored under
 * "path" in the prefs "RecentFolderAccess".
 */
public class FileListView extends ListView {

	public interface OnFileClickListener {
		void onFileClick(File file);
	}

	static final ItemOrder ORDER = new ItemOrder(new DirectoriesFirstComparator(), new NameComparator());

	public Context context;
	public FileListAdapter listAdapter;
	OnFileClickListener fileClickListener;

	public FileListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		listAdapter = new FileListAdapter(context, new ArrayList<FileItem>());
		setAdapter(listAdapter);
		setOnItemClickListener(new EntryClickListener(this));
	}

	@Override
	public FileListAdapter getAdapter() {
		return listAdapter;
	}

	public void setOnDirectoryOrFileClickListener(OnFileClickListener listener) {
		fileClickListener = listener;
	}

	/** Shows a folder; null shows the default root, the external storage. */
	public void showDirectory(File directory) {
		if (directory == null) {
			directory = Environment.getExternalStorageDirectory();
		}
		ArrayList<FileItem> items = new ArrayList<FileItem>();
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				items.add(new FileItem(file, file.getName()));
			}
		}
		Collections.sort(items, ORDER);
		if (directory.getParentFile() != null) {
			items.add(0, new FileItem(directory.getParentFile(), ".."));
		}
		listAdapter.clear();
		listAdapter.addAll(items);
		setSelection(0);
		context.getSharedPreferences("RecentFolderAccess", Context.MODE_MULTI_PROCESS).edit()
				.putString("path", directory.getAbsolutePath()).commit();
	}

}
