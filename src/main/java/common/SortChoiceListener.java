/*
 * Saves the sort field at the clicked position of the options array. The array must follow the
 * order of the items the dialog lists.
 */
package common;

import android.content.*;

import com.norvetra.video.player.*;

public class SortChoiceListener implements DialogInterface.OnClickListener {
	Context context;
	SortSettings.SortField[] options;

	public SortChoiceListener(Context context, SortSettings.SortField[] options) {
		this.context = context;
		this.options = options;
	}

	public void onClick(DialogInterface dialog, int which) { App.get(context).getSettings().setSortField(options[which]); }
}
