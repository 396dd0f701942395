/*
 * Event posted to make VideoListFragment refresh; the video may be null.
 */
package common;

public class VideoSelectedEvent {
	public final VideoItem video;
	public VideoSelectedEvent(VideoItem video) { this.video = video; }
}
