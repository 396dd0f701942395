/*
 * Hides the error view after every edit of the input, so an error shown for a rejected entry
 * disappears as soon as the user types again.
 */
package common;

import android.content.*;
import android.text.*;
import android.view.*;

public class RenameTextWatcher implements TextWatcher {
	View errorView;
	public RenameTextWatcher(Context context, View errorView) { this.errorView = errorView; }
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	public void afterTextChanged(Editable s) { errorView.setVisibility(View.GONE); }
}
