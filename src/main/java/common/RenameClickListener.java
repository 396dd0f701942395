/*
 * Checks the typed name and renames the video's file within its folder, then points the media
 * store row at the new path and name and dismisses the dialog. An empty name, or one already taken
 * in that folder, shows an error and keeps the dialog open.
 */
package common;

import android.app.*;
import android.content.*;
import android.provider.*;
import android.view.*;
import android.widget.*;

import com.norvetra.video.player.*;

import java.io.*;

public class RenameClickListener extends StreamClickListener {
	File file;
	VideoFile video;

	public RenameClickListener(Context context, EditText input, File file, TextView errorView, VideoFile video, Dialog dialog) {
		super(context, input, errorView, dialog);
		this.file = file;
		this.video = video;
	}

	public void onClick(View view) {
		// Trimmed, so an entry of only spaces counts as empty.
		String name = input.getText().toString().trim();
		File target = new File(file.getParentFile(), name);
		if (name.isEmpty() || target.exists()) {
			showError(R.string.rename_invalid_name);
			return;
		}
		file.renameTo(target);
		ContentValues values = new ContentValues();
		values.put("_data", target.getPath());
		values.put("_display_name", name);
		// The row is found by the old path in video.path; target supplies the new path.
		context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_data = ?", new String[] { video.path });
		dialog.dismiss();
	}
}
