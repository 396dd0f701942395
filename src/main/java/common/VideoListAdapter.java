/*
 * Cursor adapter that shows each row's display name in a dropdown item. The row whose path, in
 * column 1, equals the selected path is shown in bold. It registers a content observer, so data
 * changes reach onContentChanged.
 */
package common;

import android.content.*;
import android.database.*;
import android.graphics.*;
import android.view.*;
import android.widget.*;

public class VideoListAdapter extends SimpleCursorAdapter {
	String selected;

	public VideoListAdapter(Context context, String folder) {
		super(context, android.R.layout.simple_spinner_dropdown_item, null, new String[] { "_display_name" }, new int[] { android.R.id.text1 },
				FLAG_REGISTER_CONTENT_OBSERVER);
		selected = folder;
	}

	public void setSelected(String path) { selected = path; }
	/**
	 * Returns a new VideoItem built from column 1, the _data path, rather than the cursor itself.
	 */
	public Object getItem(int position) { return new VideoItem(((Cursor) super.getItem(position)).getString(1)); }

	public void bindView(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
		((TextView) view).setTypeface(null, cursor.getString(1).equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
	}
}
