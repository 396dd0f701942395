/*
 * RenameDialogShowListener's keyboard-on-show behaviour under another type.
 */
package common;

public class StreamDialogShowListener extends RenameDialogShowListener {
	public StreamDialogShowListener(android.content.Context context, android.app.Dialog dialog) { super(context, dialog); }
}
