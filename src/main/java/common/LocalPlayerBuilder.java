/*
 * Media source from a URI's string form, with no User-Agent header added.
 */
package common;

public class LocalPlayerBuilder extends PlayerWrapper.MediaSourceBuilder {
	public LocalPlayerBuilder(android.content.Context context, android.net.Uri uri, java.util.Map<String, String> headers) {
		super(uri.toString(), null, headers);
	}
}
