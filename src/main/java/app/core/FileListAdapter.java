package app.core;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.torbevia.videoplayer.ads.R;

/**
 * The rows of a FileListView: an icon by kind, the name, the date (and size of a file), and on a
 * folder a button that plays the whole folder.
 */
public final class FileListAdapter extends FilterableArrayAdapter<FileItem> {

	public interface FileListListener {
		void onFileSelected(File directory);
	}

	/** Icons by "folder", "file" or a lowercase extension. */
	public final Map<String, Integer> iconMap = new HashMap<String, Integer>();
	public FileListListener fileListListener;

	public FileListAdapter(Context context, ArrayList<FileItem> items) {
		super(context, R.layout.filemanager_row_icon, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(resource, parent, false);
		FileItem item = getItem(position);
		String name = item.file.getName();
		String extension = name.lastIndexOf('.') != -1 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : null;
		Integer icon = item.directory ? iconMap.get("folder") : iconMap.get(extension);
		if (icon == null) {
			icon = iconMap.get("file");
		}
		((ImageView) row.findViewById(R.id.imageFileType)).setImageResource(icon != null ? icon : 0);
		((TextView) row.findViewById(R.id.textFileName)).setText(item.name);
		// The parent folder's row ("..") shows no details and cannot be played.
		boolean parentRow = !item.name.equals(name);
		String details = DateFormat.getDateFormat(context).format(new Date(item.file.lastModified()));
		if (!item.directory) {
			details += ", " + Formatter.formatShortFileSize(context, item.file.length());
		}
		((TextView) row.findViewById(R.id.textFileDetails)).setText(parentRow ? "" : details);
		View play = row.findViewById(R.id.ImageButtonPlayFolder);
		play.setVisibility(item.directory && !parentRow ? View.VISIBLE : View.GONE);
		play.setOnClickListener(item.directory && !parentRow ? new FolderPlayListener(this, item.file) : null);
		return row;
	}

}
