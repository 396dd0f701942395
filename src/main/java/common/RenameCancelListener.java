/*
 * Gives the same no-op click behaviour as DeleteCancelListener under another type.
 */
package common;

public class RenameCancelListener extends DeleteCancelListener {
	public RenameCancelListener(android.content.Context context) { super(context); }
}
