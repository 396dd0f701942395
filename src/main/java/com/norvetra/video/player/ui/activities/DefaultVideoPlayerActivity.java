/*
 * Plays the intent's data URI on a SurfaceView, with a MediaController as the on-screen controls.
 * onResume builds a PlayerWrapper and onPause releases it, and the position saved in between makes
 * the next player seek back to it. Surface callbacks attach or detach the surface while a player
 * exists. Video size reports hide the loading view and resize the surface. The ended state
 * finishes the activity, and an error shows the controls.
 */
package com.norvetra.video.player.ui.activities;

import android.app.*;
import android.net.*;
import android.os.*;
import android.util.*;
import android.view.*;
import android.widget.*;

import com.norvetra.video.player.*;

import common.*;

public class DefaultVideoPlayerActivity extends Activity implements SurfaceHolder.Callback, PlayerWrapper.PlayerStateListener,
		PlayerWrapper.VideoListener {
	protected Uri videoUri;
	protected MediaController playerView;
	protected SurfaceView surfaceView;
	protected View loadingView;
	PlayerWrapper player;
	/**
	 * Last playback position in milliseconds. It starts at 0, is saved on release and is handed to
	 * the next player before it prepares.
	 */
	long position;
	int videoWidth, videoHeight;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_player);
		videoUri = getIntent().getData();
		surfaceView = findViewById(R.id.surface_view);
		surfaceView.getHolder().addCallback(this);
		loadingView = findViewById(R.id.loading);
		playerView = new MediaController(this);
		playerView.setAnchorView(surfaceView);
	}

	public void onResume() {
		super.onResume();
		preparePlayer();
	}

	public void onPause() {
		super.onPause();
		releasePlayer();
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Each touch-down flips the controls between shown and hidden, and the event is always
			// consumed.
			setControlsVisible(!playerView.isShowing());
		}
		return true;
	}

	protected void setControlsVisible(boolean visible) {
		if (visible) {
			// A timeout of 0 keeps the controls shown until hide is called.
			playerView.show(0);
		} else {
			playerView.hide();
		}
	}

	protected void preparePlayer() {
		player = new PlayerWrapper(new LocalPlayerBuilder(this, videoUri, null));
		player.setPlayerStateListener(this);
		player.setVideoListener(this);
		// The seek is recorded before prepare, and PlayerWrapper applies it in its prepared
		// callback.
		player.seekTo(position);
		playerView.setMediaPlayer(player);
		player.prepare();
		// surfaceCreated also sets the surface, which covers a surface created after this point.
		player.setSurface(surfaceView.getHolder().getSurface());
		player.setPlayWhenReady(true);
	}

	protected void releasePlayer() {
		if (player != null) {
			// The position is read before release, because release clears the prepared flag and
			// the position would then come from the stored seek value.
			position = player.getPosition();
			player.release();
			player = null;
		}
	}

	/** Fits the surface to the video within the screen. */
	protected void setVideoSize(int width, int height, boolean force) {
		DisplayMetrics screen = getResources().getDisplayMetrics();
		ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
		// Width is the smaller of the screen width and the width that the screen height allows at
		// the video's aspect ratio, and height follows from width. For a 1080x1920 screen and a
		// 200x100 video: min(1080, 1920*200/100 = 3840) = 1080, and height = 1080*100/200 = 540.
		// Math.max(..., 1) avoids division by zero while a size is still 0.
		params.width = Math.min(screen.widthPixels, screen.heightPixels * width / Math.max(height, 1));
		params.height = params.width * height / Math.max(width, 1);
		surfaceView.setLayoutParams(params);
	}

	protected void applyVideoSize(boolean force) { setVideoSize(videoWidth, videoHeight, force); }

	public void onPlayerStateChanged(boolean playWhenReady, int state) {
		// 5 is the ended state that PlayerWrapper reports on completion.
		if (state == 5) {
			finish();
		}
	}

	public void onPlayerError(Exception e) { setControlsVisible(true); }

	public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
		videoWidth = width;
		videoHeight = height;
		loadingView.setVisibility(View.GONE);
		applyVideoSize(false);
	}

	public void onCues(String cue) {}

	public void surfaceCreated(SurfaceHolder holder) {
		if (player != null) {
			player.setSurface(holder.getSurface());
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player != null) {
			// Detaches the surface that is going away, so the player holds no reference to it.
			player.clearSurface();
		}
	}
}
