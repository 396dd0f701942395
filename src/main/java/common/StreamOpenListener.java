/*
 * Gives the same no-op click behaviour as DeleteCancelListener under another type.
 */
package common;

public class StreamOpenListener extends DeleteCancelListener {
	public StreamOpenListener(android.content.Context context) { super(context); }
}
