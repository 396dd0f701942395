// Stand-in for Android's MediaStore provider: its video table in SQLite.
package common;

import android.content.*;
import android.database.*;
import android.database.sqlite.*;
import android.net.*;

public class MediaStoreProvider extends ContentProvider {
	SQLiteDatabase db;

	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data, _display_name, _size, date_modified, duration)");
		return true;
	}

	private <T> T changed(Uri uri, T result) {
		getContext().getContentResolver().notifyChange(uri, null);
		return result;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		// Ignores the URI, so an item URI with an id still reads the whole table, unlike
		// MediaStore, which returns only that row.
		return db.query("video", projection, selection, args, null, null, sortOrder);
	}

	public Uri insert(Uri uri, ContentValues values) { return changed(uri, ContentUris.withAppendedId(uri, db.insert("video", null, values))); }
	public int update(Uri uri, ContentValues values, String selection, String[] args) { return changed(uri, db.update("video", values, selection, args)); }
	public int delete(Uri uri, String selection, String[] args) { return changed(uri, db.delete("video", selection, args)); }
	public String getType(Uri uri) { return null; }
}
