/*
 * Checks the typed address. An http or https URL starts StreamVideoPlayerActivity with that
 * address as data and dismisses the dialog; anything else shows an error and leaves the dialog
 * open. RenameClickListener reuses the fields and showError.
 */
package common;

import android.app.*;
import android.content.*;
import android.net.*;
import android.view.*;
import android.widget.*;

import com.norvetra.video.player.*;
import com.norvetra.video.player.ui.activities.*;

public class StreamClickListener implements View.OnClickListener {
	Context context;
	EditText input;
	TextView errorView;
	Dialog dialog;

	public StreamClickListener(Context context, EditText input, TextView errorView, Dialog dialog) {
		this.context = context;
		this.input = input;
		this.errorView = errorView;
		this.dialog = dialog;
	}

	void showError(int message) {
		errorView.setText(message);
		errorView.setVisibility(View.VISIBLE);
	}

	public void onClick(View view) {
		String address = input.getText().toString().trim();
		if (!address.matches("https?://[\\w.-]+(:\\d+)?(/\\S*)?")) {
			showError(R.string.stream_invalid_address);
			return;
		}
		context.startActivity(new Intent(context, StreamVideoPlayerActivity.class).setData(Uri.parse(address)));
		dialog.dismiss();
	}
}
