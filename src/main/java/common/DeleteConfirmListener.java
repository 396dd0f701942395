/*
 * On confirmation, deletes the video's file from disk and then removes the media store row with
 * the same path, so provider queries stop listing it.
 */
package common;

import android.content.*;
import android.provider.*;

import java.io.*;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	Context context;
	VideoFile video;

	public DeleteConfirmListener(Context context, VideoFile video) {
		this.context = context;
		this.video = video;
	}

	public void onClick(DialogInterface dialog, int which) {
		new File(video.path).delete();
		// The row is matched on the _data column, which holds the full file path.
		context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data = ?", new String[] { video.path });
	}
}
