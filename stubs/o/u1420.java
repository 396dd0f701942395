// Stand-in for the obfuscated support-v4 CursorLoader.
package o;

import android.content.*;
import android.database.*;
import android.net.*;
import android.support.v4.content.CursorLoader;

public class u1420 extends CursorLoader implements u144a<Cursor> {
	public u1420(Context context, Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		super(context, uri, projection, selection, args, sortOrder);
	}

	public int ʾ() { return getId(); }
}
