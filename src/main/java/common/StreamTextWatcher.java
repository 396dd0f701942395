/*
 * RenameTextWatcher's hide-error-on-edit behaviour under another type.
 */
package common;

public class StreamTextWatcher extends RenameTextWatcher {
	public StreamTextWatcher(android.content.Context context, android.view.View errorView) { super(context, errorView); }
}
