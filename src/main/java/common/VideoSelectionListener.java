/*
 * Callbacks through which the list fragment hands taps and context menu actions to its activity.
 */
package common;

public interface VideoSelectionListener {
	void onVideoSelected(String videoPath);
	void onVideoHidden(String videoPath);
	void onVideoShared(String videoPath);
	void onVideoDeleteRequested(VideoFile video);
	void onVideoRenameRequested(VideoFile video);
}
