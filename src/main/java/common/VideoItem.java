/*
 * One path from the video provider's rows, either a folder or a file, with the URI that provider
 * queries use.
 */
package common;

public class VideoItem {
	public static final android.net.Uri CONTENT_URI = android.net.Uri.parse("content://com.norvetra.video.player.videos");
	public final String path;
	public VideoItem(String path) { this.path = path; }
}
