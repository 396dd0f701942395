/*
 * RenameFocusListener's keyboard-on-focus behaviour under another type.
 */
package common;

public class StreamFocusListener extends RenameFocusListener {
	public StreamFocusListener(android.content.Context context, android.app.Dialog dialog) { super(context, dialog); }
}
