/*
 * When the dialog shows, acts as if its input gained focus, so the soft keyboard is asked to open.
 */
package common;

import android.app.*;
import android.content.*;

public class RenameDialogShowListener extends RenameFocusListener implements DialogInterface.OnShowListener {
	public RenameDialogShowListener(Context context, Dialog dialog) { super(context, dialog); }
	public void onShow(DialogInterface dialog) { onFocusChange(null, true); }
}
