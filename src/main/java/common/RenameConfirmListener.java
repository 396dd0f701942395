/*
 * Gives the same no-op click behaviour as DeleteCancelListener under another type.
 */
package common;

public class RenameConfirmListener extends DeleteCancelListener {
	public RenameConfirmListener(android.content.Context context) { super(context); }
}
