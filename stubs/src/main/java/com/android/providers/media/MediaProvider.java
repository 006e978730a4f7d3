package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * Stand-in for the device's media store (the content provider of MediaStore, authority "media"),
 * which the host here lacks: a query lists the video files that it finds in the folder named by
 * the system property "videos", with the length read from the header of each ISO media file
 * (mp4, mov, 3gp), as a media scanner does; videos of other formats are listed with no length.
 */
public final class MediaProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		File[] files = new File(System.getProperty("videos", "")).listFiles();
		if (files == null) {
			return cursor;
		}
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
			if (!file.isFile() || type == null || !type.startsWith("video/")) {
				continue;
			}
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				switch (projection[i]) {
				case "_data": row[i] = file.getAbsolutePath(); break;
				case "_display_name": row[i] = name; break;
				case "date_added": row[i] = file.lastModified() / 1000; break;
				case "duration": row[i] = duration(file); break;
				case "mime_type": row[i] = type; break;
				default: break;
				}
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	/** The length in ms from the movie header (moov/mvhd), or null where there is none. */
	private static Long duration(File file) {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			long[] moov = box(in, 0, in.length(), "moov");
			long[] mvhd = moov == null ? null : box(in, moov[0], moov[1], "mvhd");
			if (mvhd == null) {
				return null;
			}
			in.seek(mvhd[0]);
			// version 1 has 64-bit times and length, version 0 32-bit ones
			boolean wide = in.readUnsignedByte() == 1;
			in.skipBytes(wide ? 19 : 11);
			long scale = in.readInt() & 0xffffffffL;
			long length = wide ? in.readLong() : in.readInt() & 0xffffffffL;
			return scale == 0 ? null : length * 1000 / scale;
		} catch (IOException e) {
			return null;
		}
	}

	/** The content start and the end of the first box of this type between from and to, or null. */
	private static long[] box(RandomAccessFile in, long from, long to, String type) throws IOException {
		byte[] name = new byte[4];
		for (long at = from; at + 8 <= to;) {
			in.seek(at);
			long size = in.readInt() & 0xffffffffL;
			in.readFully(name);
			long header = 8;
			if (size == 1) {
				size = in.readLong();
				header = 16;
			}
			// size 0: the box runs to the end
			long end = size == 0 ? to : at + size;
			if (end < at + header) {
				return null;
			}
			if (type.equals(new String(name, "ISO-8859-1"))) {
				return new long[] { at + header, end };
			}
			at = end;
		}
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
