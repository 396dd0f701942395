/*
 * Gives the same no-op click behaviour as DeleteCancelListener under another type.
 */
package common;

public class StreamCancelListener extends DeleteCancelListener {
	public StreamCancelListener(android.content.Context context) { super(context); }
}
