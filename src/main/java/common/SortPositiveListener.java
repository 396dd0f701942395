/*
 * Stores a fixed sort direction and then posts an event so that the shown video lists query again.
 */
package common;

import android.content.*;

import com.norvetra.video.player.*;

import de.greenrobot.event.*;

public class SortPositiveListener implements DialogInterface.OnClickListener {
	Context context;
	boolean ascending;
	/**
	 * The public form saves descending order; SortNegativeListener passes true for ascending.
	 */
	public SortPositiveListener(Context context) { this(context, false); }

	SortPositiveListener(Context context, boolean ascending) {
		this.context = context;
		this.ascending = ascending;
	}

	/** Saves the direction and has the shown videos sorted again. */
	public void onClick(DialogInterface dialog, int which) {
		App.get(context).getSettings().setAscending(ascending);
		// VideoListFragment refreshes on any VideoSelectedEvent, so a null video is enough here.
		EventBus.getDefault().post(new VideoSelectedEvent(null));
	}
}
