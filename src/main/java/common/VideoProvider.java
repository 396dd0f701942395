/*
 * Reads the media store's videos and filters them into a MatrixCursor. Without a folder parameter
 * it gives one row per distinct parent folder; with one, it gives one row per video directly
 * inside that folder. update marks paths hidden and notifies media store observers, so open
 * cursors query again.
 */
package common;

import android.content.*;
import android.database.*;
import android.net.*;
import android.provider.*;

import java.io.*;
import java.util.*;

/** The media store's folders, or a folder's videos, less the hidden ones, which an update adds to. */
public class VideoProvider extends ContentProvider {
	static final String[] COLUMNS = { "_id", "_data", "_display_name" };
	SharedPreferences hidden;

	public boolean onCreate() {
		hidden = getContext().getSharedPreferences("hidden", 0);
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		String folder = uri.getQueryParameter("folder");
		// The folder listing is sorted by path, so folders appear in path order; a folder's videos
		// use the caller's sort order.
		Cursor videos = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
				folder == null ? "_data" : sortOrder);
		MatrixCursor result = new MatrixCursor(COLUMNS);
		Set<String> folders = new HashSet<>();
		while (videos.moveToNext()) {
			File file = new File(videos.getString(1));
			// folders.add returns false for a parent already seen, so each folder appears once.
			if (!hidden.contains(file.getPath()) && (folder == null ? folders.add(file.getParent()) : file.getParent().equals(folder))) {
				File entry = folder == null ? file.getParentFile() : file;
				// _id is the row's position in the result, starting at 0, not the media store id.
				result.addRow(new Object[] { result.getCount(), entry.getPath(), entry.getName() });
			}
		}
		videos.close();
		// Tied to the media store URI, so deletes, renames and the hide notification all reach
		// cursors from this provider.
		result.setNotificationUri(getContext().getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		return result;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		// Every path in args is marked hidden; the URI, values and selection play no part.
		for (String path : args) {
			hidden.edit().putBoolean(path, true).apply();
		}
		getContext().getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
		// Returns the number of paths given, whether or not they were already hidden.
		return args.length;
	}

	public Uri insert(Uri uri, ContentValues values) { return null; }
	public int delete(Uri uri, String selection, String[] args) { return 0; }
	public String getType(Uri uri) { return null; }
}
