/*
 * Wraps MediaPlayer so that callers can set a seek position, a surface and a play-when-ready flag
 * before preparation; the prepared callback stores and then applies them. prepare hands the
 * builder's URL and headers to MediaPlayer and starts asynchronous preparation, reporting state 2
 * first and 4 once prepared. Completion reports 5, and errors reach the listener's onPlayerError.
 * The class also serves as MediaController's control, answering position and duration from stored
 * values until prepared. A state listener must be set before prepare, because prepare and the
 * callbacks call it.
 */
package common;

import android.media.*;
import android.media.MediaPlayer.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import java.io.*;
import java.util.*;

/** Android's MediaPlayer, reporting the states that the activities read: 2 preparing, 4 ready, 5 ended. */
public class PlayerWrapper extends MediaPlayer implements MediaController.MediaPlayerControl, OnVideoSizeChangedListener,
		OnTimedTextListener {
	public interface PlayerStateListener {
		void onPlayerStateChanged(boolean playWhenReady, int state);
		void onPlayerError(Exception e);
	}

	public interface VideoListener {
		void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
		void onCues(String cue);
	}

	public static class MediaSourceBuilder {
		String url;
		Map<String, String> headers;

		MediaSourceBuilder(String url, String userAgent, Map<String, String> headers) {
			this.url = url;
			// Null headers become an empty map; a map passed in is written to directly when the
			// user agent is added.
			this.headers = headers == null ? new HashMap<>() : headers;
			if (userAgent != null) {
				this.headers.put("User-Agent", userAgent);
			}
		}
	}

	MediaSourceBuilder builder;
	PlayerStateListener stateListener;
	VideoListener videoListener;
	Surface surface;
	boolean prepared, playWhenReady;
	long position;

	public PlayerWrapper(MediaSourceBuilder builder) {
		this.builder = builder;
		setOnPreparedListener(mp -> {
			prepared = true;
			// Applies the seek position that was stored before preparation.
			seekTo(position);
			// Code 2 is timed text here. Selecting the first such track lets onTimedText receive
			// cues.
			int text = getTrackIndex(2);
			if (text >= 0) {
				selectTrack(text);
			}
			// Applies the stored flag now that start and pause take effect.
			setPlayWhenReady(playWhenReady);
			stateListener.onPlayerStateChanged(playWhenReady, 4);
		});
		setOnCompletionListener(mp -> stateListener.onPlayerStateChanged(playWhenReady, 5));
		// fail returns true, which marks the error handled, so MediaPlayer does not also call the
		// completion listener.
		setOnErrorListener((mp, what, extra) -> fail());
		setOnVideoSizeChangedListener(this);
		setOnTimedTextListener(this);
	}

	public void setPlayerStateListener(PlayerStateListener listener) { stateListener = listener; }
	public void setVideoListener(VideoListener listener) { videoListener = listener; }
	public MediaController.MediaPlayerControl getMediaPlayer() { return this; }
	public Surface getSurface() { return surface; }
	public void clearSurface() { setSurface(null); }
	public long getPosition() { return getCurrentPosition(); }

	public void prepare() {
		// Reported before the data source is set, so the listener sees the preparing state even
		// when setup then fails.
		stateListener.onPlayerStateChanged(playWhenReady, 2);
		try {
			setDataSource(builder.url, builder.headers);
			prepareAsync();
		} catch (Exception e) {
			// Reported later, as MediaPlayer's own errors are, so that the listener may replace this player.
			new Handler(Looper.getMainLooper()).post(this::fail);
		}
	}

	private boolean fail() {
		if (stateListener != null) {
			// Every failure, whether from setup or from MediaPlayer, reaches the listener as the
			// same IOException.
			stateListener.onPlayerError(new IOException("Playback failed"));
		}
		return true;
	}

	/**
	 * The pixel aspect ratio is always reported as 1.
	 */
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) { videoListener.onVideoSizeChanged(width, height, 1); }
	/**
	 * A null TimedText is passed on as a null cue.
	 */
	public void onTimedText(MediaPlayer mp, TimedText text) { videoListener.onCues(text == null ? null : text.getText()); }

	public void setSurface(Surface surface) {
		this.surface = surface;
		super.setSurface(surface);
	}

	/** The index of the first track of a type (0 video, 1 audio, 2 timed text), or -1. */
	public int getTrackIndex(int type) {
		// Before preparation the track list counts as empty, so -1 is returned.
		TrackInfo[] tracks = prepared ? getTrackInfo() : new TrackInfo[0];
		for (int i = 0; i < tracks.length; i++) {
			// TrackInfo types run one higher than this method's codes (1 video, 2 audio, 3 timed
			// text), so type 2 matches track type 3.
			if (tracks[i].getTrackType() == type + 1) {
				return i;
			}
		}
		return -1;
	}

	public void setPlayWhenReady(boolean playWhenReady) {
		this.playWhenReady = playWhenReady;
		// Before preparation only the flag is kept, and the prepared callback applies it.
		if (prepared && playWhenReady) {
			super.start();
		} else if (prepared) {
			super.pause();
		}
	}

	public void seekTo(long position) {
		this.position = position;
		if (prepared) {
			// MediaPlayer takes int milliseconds, so the long is narrowed here.
			super.seekTo((int) position);
		}
	}

	public void release() {
		// With the listener cleared, fail reports nothing after release. With prepared false, the
		// getters fall back to the stored values.
		stateListener = null;
		prepared = false;
		super.release();
	}

	public void start() { setPlayWhenReady(true); }
	public void pause() { setPlayWhenReady(false); }
	/**
	 * Until prepared, the stored seek position is returned as the current position.
	 */
	public int getCurrentPosition() { return prepared ? super.getCurrentPosition() : (int) position; }
	public int getDuration() { return prepared ? super.getDuration() : 0; }
	public boolean isPlaying() { return prepared && super.isPlaying(); }
	/**
	 * No buffering progress is tracked, so this is always 0.
	 */
	public int getBufferPercentage() { return 0; }
	public boolean canPause() { return true; }
	public boolean canSeekBackward() { return true; }
	public boolean canSeekForward() { return true; }
}
