/*
 * Adds a folder query parameter to VideoItem.CONTENT_URI, which VideoProvider.query reads to list
 * that folder's videos.
 */
package common;

public class MediaStoreUris {
	public static android.net.Uri get(String folder) {
		return VideoItem.CONTENT_URI.buildUpon().appendQueryParameter("folder", folder).build();
	}
}
