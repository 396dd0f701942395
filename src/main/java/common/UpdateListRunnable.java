/*
 * Selects the action bar navigation entry whose path equals the saved folder. It scans from the
 * last entry down and picks index 0 when no other entry matches.
 */
package common;

import com.norvetra.video.player.*;
import com.norvetra.video.player.ui.activities.*;

public class UpdateListRunnable implements Runnable {
	VideoChooserActivity activity;
	public UpdateListRunnable(VideoChooserActivity activity) { this.activity = activity; }

	public void run() {
		VideoListAdapter adapter = VideoChooserActivity.getAdapter(activity);
		String folder = App.get(activity).getSettings().getFolder();
		// An empty adapter runs no iterations, so nothing is selected.
		for (int i = adapter.getCount() - 1; i >= 0; i--) {
			if (i == 0 || ((VideoItem) adapter.getItem(i)).path.equals(folder)) {
				activity.getActionBar().setSelectedNavigationItem(i);
				return;
			}
		}
	}
}
