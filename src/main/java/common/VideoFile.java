/*
 * Full path of one video file, handed to the delete and rename actions.
 */
package common;

public class VideoFile {
	public final String path;
	public VideoFile(String path) { this.path = path; }
}
