/*
 * Dialog button listener whose click does nothing beyond the dialog's own handling.
 */
package common;

import android.content.*;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
	public DeleteCancelListener(Context context) {
	}

	public void onClick(DialogInterface dialog, int which) {}
}
