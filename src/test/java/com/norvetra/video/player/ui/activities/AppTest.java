/*
 * Robolectric tests drive VideoChooserActivity and the player activities against a media store
 * filled from a temporary folder. setUp writes a.mp4, b.mp4 and c.mp4 into folder a and d.mp4 into
 * folder b, of 2, 3, 1 and 1 bytes. It scans them into the media store and starts the chooser. The
 * helpers act through the context menu, dialogs and menu items, and read back the shown names.
 * ShadowMediaPlayer's create listener collects players in creation order, so playback tests can
 * reach each one by index.
 */
package com.norvetra.video.player.ui.activities;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.media.*;
import android.net.*;
import android.os.*;
import android.provider.*;
import android.view.*;
import android.widget.*;

import com.norvetra.video.player.*;

import java.io.File;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.locks.*;

import org.junit.*;
import org.junit.rules.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.*;
import org.robolectric.fakes.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.*;

import common.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.SurfaceShadow.class)
public class AppTest {
	/** Gives a surface, as a device does. */
	@Implements(SurfaceView.class)
	public static class SurfaceShadow extends ShadowSurfaceView {
		@Implementation protected SurfaceHolder getHolder() {
			return new FakeSurfaceHolder() {
				// Each call gives a new surface backed by a texture, so the players receive a
				// non-null surface to set.
				public Surface getSurface() { return new Surface(new SurfaceTexture(0)); }
			};
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	List<MediaPlayer> players = new ArrayList<>();
	File a;
	VideoChooserActivity activity;

	/**
	 * Recursively inserts every file with a video extension into the media store, with its path,
	 * name, size and modification time in seconds.
	 */
	static void scan(File folder) {
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				scan(file);
			} else if (file.getName().matches(".*\\.(mp4|m4v|mkv|webm|avi|mov|3gp)")) {
				ContentValues values = new ContentValues();
				values.put("_data", file.getPath());
				values.put("_display_name", file.getName());
				values.put("_size", file.length());
				values.put("date_modified", file.lastModified() / 1000);
				RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
	}

	static VideoChooserActivity start() {
		VideoChooserActivity activity = Robolectric.setupActivity(VideoChooserActivity.class);
		// Waits up to 500 rounds of 20 ms, about 10 seconds, for the adapter's first cursor,
		// running queued main looper tasks each round.
		for (int i = 0; i < 500 && VideoChooserActivity.getAdapter(activity).getCursor() == null; i++) {
			LockSupport.parkNanos(20000000);
			idle(0);
		}
		return activity;
	}

	static AbsListView list(VideoChooserActivity activity) {
		return (AbsListView) ((ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView()).getChildAt(0);
	}

	static String shown(VideoChooserActivity activity) {
		idle(0);
		String names = "";
		for (int i = 0; i < list(activity).getCount(); i++) {
			// Renders each adapter row and joins the texts with spaces, so a test can compare both
			// the names and their order.
			names += ((TextView) list(activity).getAdapter().getView(i, null, null)).getText() + " ";
		}
		return names.trim();
	}

	@Before
	public void setUp() throws Exception {
		a = tmp.newFolder("a");
		for (int i = 0; i < 4; i++) {
			// The ternary creates folder b only when i is 3, so d.mp4 is the only file in b.
			Files.write(new File(i < 3 ? a : tmp.newFolder("b"), "abcd".charAt(i) + ".mp4").toPath(), new byte[new int[] { 2, 3, 1, 1 }[i]]);
		}
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		scan(tmp.getRoot());
		activity = start();
		// Players created from here on are collected in order; index 0 is the first player a test
		// creates.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	String shown() { return shown(activity); }

	void act(int action, int position) {
		// Calls the fragment's context item handler directly, with a menu item of the given id
		// whose menu info names the list position.
		activity.getSupportFragmentManager().findFragmentById(R.id.container).onContextItemSelected(new RoboMenuItem(action) {
			public ContextMenu.ContextMenuInfo getMenuInfo() { return new AdapterView.AdapterContextMenuInfo(null, position, 0); }
		});
	}

	AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

	void click(int button) {
		dialog().getButton(button).performClick();
		idle(0);
	}

	int type(String text) {
		((EditText) dialog().findViewById(R.id.input)).setText(text);
		// Submits with the positive button and returns the error view's visibility afterwards.
		click(BUTTON_POSITIVE);
		return dialog().findViewById(R.id.error_message).getVisibility();
	}

	/**
	 * Runs main looper tasks due within the given time, advancing the clock by that much.
	 */
	static void idle(long millis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)); }
	Intent started() { return shadowOf(activity).getNextStartedActivity(); }

	<T extends Activity> ActivityController<T> play(Class<T> type, String address) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v"), new ShadowMediaPlayer.MediaInfo(5000, 0));
		var controller = Robolectric.buildActivity(type, new Intent().setData(Uri.parse(address))).setup();
		// Advances one second, so playback is at least 1000 ms in when resumeThenEnd pauses.
		idle(1000);
		return controller;
	}

	void resumeThenEnd(ActivityController<?> controller) {
		// Pause releases the player and saves its position. Resume builds the next player,
		// expected at index 1, which must have sought back to at least 1000 ms.
		controller.pause().resume();
		idle(0);
		assertTrue(players.get(1).getCurrentPosition() >= 1000);
		players.get(1).start();
		// Running past the 5000 ms duration completes playback, and the ended state must finish
		// the activity.
		idle(5000);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void startShowsListNavigationAndTheLayoutsFragment() {
		ActionBar bar = activity.getActionBar();
		// Adding the show-title bit to the mode equals list mode only when that bit is clear, so
		// this checks list navigation and a hidden title together.
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode() + (bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE));
		assertTrue(list(activity) instanceof ListView);
	}

	@Test
	public void browseListsOneEntryPerFolderAndSelectsTheFirst() {
		// Folders a and b give two navigation entries.
		assertEquals(2, VideoChooserActivity.getAdapter(activity).getCount());
		assertEquals(0, activity.getActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void choosingAFolderShowsItsVideosAndIsKept() {
		activity.onNavigationItemSelected(1, 1);
		assertEquals("d.mp4", shown());
		// A freshly started chooser must restore folder b from the settings.
		assertEquals(1, start().getActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void recreateRestoresTheSelectedIndex() {
		var controller = Robolectric.buildActivity(VideoChooserActivity.class).setup();
		controller.get().getActionBar().setSelectedNavigationItem(1);
		// With the saved folder cleared, only saved instance state can bring back index 1.
		App.get(activity).getSettings().setFolder("");
		assertEquals(1, controller.recreate().get().getActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void tapPlaysTheVideo() {
		// Position 1 in name order is b.mp4.
		list(activity).performItemClick(null, 1, 0);
		assertEquals(new File(a, "b.mp4").getPath(), started().getData().getPath());
	}

	@Test
	public void hideDropsTheVideoForGood() {
		// Hides a.mp4, the first by name. A newly started chooser must still leave it out.
		act(0, 0);
		assertEquals("b.mp4 c.mp4", shown());
		assertEquals("b.mp4 c.mp4", shown(start()));
	}

	@Test
	public void shareOpensTheChooserWithTheFile() {
		// Position 2 is c.mp4. The chooser intent wraps the send intent, whose extras must carry
		// the file URI.
		act(1, 2);
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getExtras().toString().contains(Uri.fromFile(new File(a, "c.mp4")).toString()));
	}

	@Test
	public void deleteRemovesTheFileOnlyWhenConfirmed() {
		// Cancelling the first dialog must keep a.mp4; confirming the second deletes b.mp4.
		act(2, 0);
		click(BUTTON_NEGATIVE);
		act(2, 1);
		click(BUTTON_POSITIVE);
		assertFalse(new File(a, "b.mp4").exists());
		assertEquals("a.mp4 c.mp4", shown());
	}

	@Test
	public void renameSelectsTheNameAndRenamesTheFile() {
		act(3, 0);
		// A selection end of 1 means only "a" is selected, leaving out the ".mp4" extension.
		assertEquals(1, ((EditText) dialog().findViewById(R.id.input)).getSelectionEnd());
		type("z.mp4");
		assertEquals("b.mp4 c.mp4 z.mp4", shown());
	}

	@Test
	public void renameRefusesEmptyTakenAndMissingNames() {
		act(3, 0);
		// A blank name shows the error, appending a letter hides it, and a name already taken
		// shows it again.
		assertEquals(View.VISIBLE, type(" "));
		((EditText) dialog().findViewById(R.id.input)).append("b");
		assertEquals(View.GONE, dialog().findViewById(R.id.error_message).getVisibility());
		assertEquals(View.VISIBLE, type("b.mp4"));
		click(BUTTON_NEGATIVE);
		// Once its file is gone, a rename request must not leave a dialog showing.
		new File(a, "a.mp4").delete();
		act(3, 0);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void layoutToggleReplacesTheFragmentAndIsKept() {
		// After the toggle the same names show, the container holds one child, and a restart keeps
		// the grid.
		shadowOf(activity).clickMenuItem(R.id.action_layout);
		assertEquals("a.mp4 b.mp4 c.mp4", shown());
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
		assertTrue(list(start()) instanceof GridView);
	}

	@Test
	public void sortReordersTheShownVideosAndIsKept() {
		// Sizes are a 2, b 3 and c 1 bytes. Round 0 starts at NAME (item 0), picks SIZE (item 2)
		// and confirms descending, giving b a c. Round 1 starts at SIZE (item 2), picks NAME (item
		// 0) and saves ascending through the negative button, giving a b c.
		String[] expected = { "b.mp4 a.mp4 c.mp4", "a.mp4 b.mp4 c.mp4" };
		for (int i = 0; i < 2; i++) {
			shadowOf(activity).clickMenuItem(R.id.action_sort);
			assertEquals(i * 2, dialog().getListView().getCheckedItemPosition());
			shadowOf(dialog()).clickOnItem(2 - 2 * i);
			click(i == 0 ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
			assertEquals(expected[i], shown());
		}
	}

	@Test
	public void localPlaybackFitsTheVideoShowsControlsResumesAndEnds() {
		var controller = play(DefaultVideoPlayerActivity.class, "http://v");
		DefaultVideoPlayerActivity player = controller.get();
		((PlayerWrapper) players.get(0)).onVideoSizeChanged(null, 200, 100);
		// The first size report must hide the loading view.
		assertEquals(View.GONE, player.loadingView.getVisibility());
		// The 200 by 100 size reported to the first player must give a surface twice as wide as
		// tall.
		assertEquals(player.surfaceView.getLayoutParams().width, 2 * player.surfaceView.getLayoutParams().height);
		// Action 0 is ACTION_DOWN, so this touch toggles the controls.
		player.onTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
		resumeThenEnd(controller);
		assertTrue(player.playerView.isShowing());
	}

	@Test
	public void streamDialogChecksTheAddressAndNeedsANetwork() {
		shadowOf(activity).clickMenuItem(R.id.action_stream);
		// ftp fails the address pattern and shows the error; http passes and starts the stream
		// activity.
		assertEquals(View.VISIBLE, type("ftp://example.com/live"));
		type("http://example.com/live");
		assertEquals(StreamVideoPlayerActivity.class.getName(), started().getComponent().getClassName());
		// With no active network, the stream menu item must not leave a dialog showing.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		shadowOf(activity).clickMenuItem(R.id.action_stream);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void streamPlaysWithCuesHidesControlsWhilePreparingResumesAndEnds() {
		var controller = play(StreamVideoPlayerActivity.class, "http://v");
		StreamVideoPlayerActivity player = controller.get();
		// Cues must appear in the subtitles view.
		player.onCues("Hi");
		assertEquals("Hi", ((TextView) player.findViewById(R.id.subtitles)).getText().toString());
		player.setControlsVisible(true);
		resumeThenEnd(controller);
		assertFalse(player.playerView.isShowing());
	}

	@Test
	public void failingSourcesAreTriedInTurnThenTheControlsShow() {
		StreamVideoPlayerActivity player = play(StreamVideoPlayerActivity.class, "http://x").get();
		assertEquals(3, players.size());
		assertTrue(player.playerView.isShowing());
	}
}
