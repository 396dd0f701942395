/*
 * On gaining focus, sets the dialog window's soft input mode to always visible so the keyboard
 * opens. Losing focus changes nothing.
 */
package common;

import android.app.*;
import android.content.*;
import android.view.*;

public class RenameFocusListener implements View.OnFocusChangeListener {
	Dialog dialog;
	public RenameFocusListener(Context context, Dialog dialog) { this.dialog = dialog; }

	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
