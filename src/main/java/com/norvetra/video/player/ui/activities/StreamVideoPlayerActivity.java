/*
 * Plays a video through a PlayerWrapper whose media source comes from sourceType: 1 builds a DASH
 * source, 0 an HLS source, and any other value a local source. preparePlayer builds the wrapper
 * when none exists, restores the saved position, prepares it once and attaches the surface.
 * releasePlayer saves the position and drops the wrapper. Playback is started once, when a valid
 * surface exists or track index 0 reports -1, and the surface callbacks attach or clear the
 * surface as it comes and goes. On each player error the type advances 0 to 1 to 2 with a rebuild,
 * and after type 2 fails the player is released and the controls are shown.
 */
package com.norvetra.video.player.ui.activities;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;

import com.norvetra.video.player.App;
import com.norvetra.video.player.R;

import common.DashPlayerBuilder;
import common.DashSourceOptions;
import common.HlsPlayerBuilder;
import common.HlsSourceOptions;
import common.LocalPlayerBuilder;
import common.PlayerWrapper;
import common.UserAgentHelper;

import com.google.android.exoplayer.text.CaptionStyleCompat;
import com.google.android.exoplayer.text.SubtitleView;

/**
 * The streaming video player activity.
 */
public class StreamVideoPlayerActivity extends DefaultVideoPlayerActivity implements PlayerWrapper.PlayerStateListener,
        PlayerWrapper.VideoListener
{
	private static final String TAG = App.tag(StreamVideoPlayerActivity.class);
	
	/**
	 * Null until preparePlayer builds it and again after releasePlayer; callers check for null,
	 * except startPlaybackIfReady, which is only reached once the player exists.
	 */
	private PlayerWrapper player;
	private SubtitleView subtitleView;
	/**
	 * Last reported video dimensions, reapplied by applyVideoSize; both stay 0 until
	 * onVideoSizeChanged runs.
	 */
	private int videoWidth;
	private int videoHeight;
	/**
	 * Set when a new wrapper is built or after an error, so preparePlayer calls prepare once per
	 * wrapper and not on every call.
	 */
	private boolean needsPrepare;
	/**
	 * Starts true so the first prepared player begins playing; cleared once setPlayWhenReady(true)
	 * is issued, and re-armed by onPlayerError.
	 */
	private boolean pendingPlay = true;
	/**
	 * Saved by releasePlayer and passed to seekTo on the next wrapper, so a rebuilt or resumed
	 * player continues from there; 0 on first launch.
	 */
	private long playbackPosition;
	private String sourceUrl;
	private int sourceType;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The type comes from an intent extra that defaults to 0 when absent, so the first attempt
		// uses the HLS builder.
		sourceType = getIntent().getIntExtra(decodeString(STRING_DATA[15], KEY & 0x67, STRING_DATA[21]), 0);
        sourceUrl = decodeString(STRING_DATA[13], KEY & 0x5c, -STRING_DATA[17]);
		subtitleView = findViewById(R.id.subtitles);
		// Initialised here, before createMediaSourceBuilder asks UserAgentHelper for a user agent.
		UserAgentHelper.init();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Restyled on each resume, so caption settings changed while the activity was in the
		// background take effect.
		updateSubtitleStyle();
	}
	
	/**
	 * The two stream builders get the user agent, videoUri and sourceUrl, while the local builder
	 * only needs the activity and videoUri.
	 */
	private PlayerWrapper.MediaSourceBuilder createMediaSourceBuilder()
	{
		String userAgent = UserAgentHelper.get(this);
		switch (sourceType)
		{
			case 1:
				return new DashPlayerBuilder(userAgent, videoUri.toString(), sourceUrl, new DashSourceOptions(), null);
			case 0:
                return new HlsPlayerBuilder(userAgent, videoUri.toString(), sourceUrl, new HlsSourceOptions(sourceUrl), null);
			default:
				return new LocalPlayerBuilder(this, videoUri, null);
		}
	}

	@Override
	protected void preparePlayer()
	{
		// On the first call after create or release, a wrapper is built, its listeners are hooked
		// up, and the saved position is restored before prepare.
		if (player == null)
		{
			player = new PlayerWrapper(createMediaSourceBuilder());
			player.setPlayerStateListener(this);
			player.setVideoListener(this);
			player.seekTo(playbackPosition);
			needsPrepare = true;
			playerView.setMediaPlayer(player.getMediaPlayer());
			playerView.setEnabled(true);
		}
		// Skipped when the current wrapper was already prepared, so repeated calls only set the
		// surface and retry starting playback.
		if (needsPrepare)
		{
			player.prepare();
			needsPrepare = false;
		}
		player.setSurface(surfaceView.getHolder().getSurface());
		startPlaybackIfReady();
	}
	
	private void startPlaybackIfReady()
	{
		// Needs a pending request plus either a valid surface or -1 for track index 0; before
		// surfaceCreated the surface is invalid, so the start waits for that callback unless track
		// 0 reports -1.
		if (pendingPlay && (player.getSurface().isValid() || player.getTrackIndex(0) == -1))
		{
			player.setPlayWhenReady(true);
			pendingPlay = false;
		}
	}

	@Override
	protected void releasePlayer()
	{
		if (player != null)
		{
			// The position is read before release so the next preparePlayer can seek back to it.
			playbackPosition = player.getPosition();
			player.release();
			player = null;
		}
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int state)
	{
		// Only states 2 and 5 are acted on: 2 hides the controls and 5 closes the activity, while
		// every other state is ignored.
		switch (state)
		{
		case 2:
			setControlsVisible(false);
			break;
		case 5:
			finish();
			break;
		}
	}

	@Override
	public void onPlayerError(Exception e)
	{
		Log.e(TAG, decodeString(-STRING_DATA[4], -STRING_DATA[37], STRING_DATA[24]), e);
		// Both flags are re-armed so the next wrapper is prepared and starts playing by itself.
		needsPrepare = true;
		pendingPlay = true;
		
		// Cycle through every source to find the one that'll play.
		switch (sourceType)
		{
		case 0:
			sourceType = 1;
			releasePlayer();
			preparePlayer();
			break;
		case 1:
			sourceType = 2;
			releasePlayer();
			preparePlayer();
			break;
		case 2:
			// After the third builder fails, the type wraps to 0 and no new player is built, so
			// the controls are handed back; a later preparePlayer starts again from type 0.
			sourceType = 0;
			releasePlayer();
			setControlsVisible(true);
			break;
		}
	}

	@Override
	public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio)
	{
		videoWidth = width;
		videoHeight = height;
		// Each size report hides the loading view and applies the new size without forcing.
		loadingView.setVisibility(View.GONE);
		applyVideoSize(false);
	}

	@Override
	protected void applyVideoSize(boolean force)
	{
		setVideoSize(videoWidth, videoHeight, force);
	}

	@Override
	public void onCues(String cue)
	{
		// Empty or null cues hide the subtitle view instead of showing blank text.
		if (TextUtils.isEmpty(cue))
		{
			subtitleView.setVisibility(View.INVISIBLE);
		}
		else
		{
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(cue);
		}
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// A surface can be created before the player exists; in that case preparePlayer attaches
		// it later from surfaceView.
		if (player != null)
		{
			player.setSurface(holder.getSurface());
			startPlaybackIfReady();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (player != null)
		{
			// The destroyed surface is detached from the player; a new one is attached again
			// through surfaceCreated.
			player.clearSurface();
		}
	}
	
	private void updateSubtitleStyle()
	{
		float fontSize = getSubtitleTextSize();
		CaptionStyleCompat style;
		// On KitKat and later the user's system caption style and font scale are applied; older
		// versions get the default style at the computed size.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			style = getCaptionStyle();
			fontSize *= getCaptionFontScale();
		}
		else
		{
			style = CaptionStyleCompat.DEFAULT;
		}
		subtitleView.setStyle(style);
		subtitleView.setTextSize(fontSize);
	}
	
	private float getSubtitleTextSize()
	{
		Display display = ((WindowManager) getSystemService(decodeString(STRING_DATA[47] - 1, STRING_DATA[14], STRING_DATA[14] - 5))).getDefaultDisplay();
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();

		// The font size is 5.33% of the shorter display side but never below the minimum dimension
		// resource; for example, a 1080x1920 display gives 0.0533 * 1080 ≈ 57.6.
		return Math.max(getResources().getDimension(R.dimen.subtitle_minimum_font_size),
				0.0533f * Math.min(displayWidth, displayHeight));

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private float getCaptionFontScale()
	{
		CaptioningManager captioningManager = (CaptioningManager) getSystemService(decodeString(STRING_DATA[15], STRING_DATA[47] - 1, STRING_DATA[36]));
		return captioningManager.getFontScale();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private CaptionStyleCompat getCaptionStyle()
	{
		CaptioningManager captioningManager = (CaptioningManager) getSystemService(decodeString(STRING_DATA[15], STRING_DATA[47] - 1, STRING_DATA[36]));
		return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
	}

	

	private static final byte[] STRING_DATA =
	{
		112,85,-30,-93,-18,-5,-12,9,-15,-12,15,-27,-11,3,5,10,
		-28,-2,8,-5,-20,6,-39,-4,7,-2,-18,71,-75,-19,-6,-3,
		-9,75,8,-11,4,-17,-14,-4,-21,-10,5,-12,-5,-1,-11,1
	};

	private static int KEY = 187;

	

	// Decodes an obfuscated string from STRING_DATA.
	private static String decodeString(int start, int offset, int length)
    {
        // Builds length + 6 bytes: the first is 0x77 - 2 * start, and each next one subtracts the
        // table byte at pos (starting at 0x27 - offset) plus 6 from the running value; each byte
        // becomes a char from 0 to 255.
        int value = 0x77 - start * 2;
        int size = length + 6;
        int pos = 0x27 - offset;
        byte[] data = STRING_DATA;
        byte[] chars = new byte[size];
        int last = size - 1;
        
        int index = 0;
        
        if (data == null)
        {
            pos = pos + 1;
            value = value + -last - 6;
        }
        while(true)
        {
            chars[index] = (byte) value;
        if(index == last)
        {
        	 return new String(chars, 0).intern();
        }
        int next = data[pos];
        index = index + 1;
        pos = pos + 1;
        value = value + -next - 6;
     }
    }
}
