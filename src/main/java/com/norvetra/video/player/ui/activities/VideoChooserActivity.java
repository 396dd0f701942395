/*
 * Hosts the video browser: an action-bar drop-down backed by VideoListAdapter chooses the folder,
 * a fragment shows the videos as a list or a grid, and cursor loader 1 feeds VideoItem.CONTENT_URI
 * rows into the adapter. The layout mode, sort field and folder live in the settings object from
 * App, and each change is written there before the fragment or adapter is refreshed. Picking a
 * drop-down entry stores its path and posts a VideoSelectedEvent on the default EventBus. The
 * VideoSelectionListener methods open DefaultVideoPlayerActivity, send a share chooser, update the
 * content provider to hide a video, or open delete and rename dialogs whose buttons are handled by
 * separate listener objects given this activity.
 */
package com.norvetra.video.player.ui.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norvetra.video.player.App;
import com.norvetra.video.player.R;

import java.io.File;

import common.Analytics;
import common.DeleteCancelListener;
import common.DeleteConfirmListener;
import common.MediaStoreUris;
import common.RenameCancelListener;
import common.RenameClickListener;
import common.RenameConfirmListener;
import common.RenameDialogShowListener;
import common.RenameFocusListener;
import common.RenameTextWatcher;
import common.SortChoiceListener;
import common.SortNegativeListener;
import common.SortPositiveListener;
import common.SortSettings;
import common.StreamCancelListener;
import common.StreamClickListener;
import common.StreamDialogShowListener;
import common.StreamFocusListener;
import common.StreamOpenListener;
import common.StreamTextWatcher;
import common.Tracker;
import common.UpdateListRunnable;
import common.VideoFile;
import common.VideoGridFragment;
import common.VideoItem;
import common.VideoListAdapter;
import common.VideoListFragment;
import common.VideoSelectedEvent;
import common.VideoSelectionListener;

import de.greenrobot.event.EventBus;

/**
 * The activity responsible for managing a list of videos.
 */

public class VideoChooserActivity extends FragmentActivity implements ActionBar.OnNavigationListener,
        LoaderManager.LoaderCallbacks<Cursor>, VideoSelectionListener
{
	/**
	 * Serves as the drop-down's data source and as the cursor holder for loader 1; getAdapter
	 * exposes it statically to code that holds an activity reference.
	 */
	private VideoListAdapter adapter;
	/**
	 * Null until onCreateOptionsMenu runs, which is why updateLayoutIcon returns early while it is
	 * missing.
	 */
	private MenuItem layoutItem;
    private static final String TAG = App.tag(VideoChooserActivity.class);

	@Override
	protected void onCreate(Bundle args)
	{
		super.onCreate(args);
		// setContentView must come first because setupActionBar commits a fragment into
		// R.id.container.
		setContentView(R.layout.activity_video_chooser);
		setupActionBar();
		initAnalytics();
		Tracker.start(this);
	}

	private void setupActionBar()
	{
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		adapter = new VideoListAdapter(this, App.get(this).getSettings().getFolder());
		actionBar.setListNavigationCallbacks(adapter, this);

		// When the stored folder equals one fixed value, the drop-down starts at entry 1 instead
		// of entry 0.
		if (App.get(this).getSettings().getFolder().equals(decodeString(45, 147, -STRING_DATA[146])))
		{
			actionBar.setSelectedNavigationItem(1);
		}
		
		updateFragment();
		// Loader id 1 is the only id handled by onCreateLoader, onLoadFinished and onLoaderReset.
		getSupportLoaderManager().initLoader(1, null, this);
	}

    public void initAnalytics() {
        Analytics.start(this);
    }

    @Override
	public void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		// The selected drop-down index is saved and restored under one fixed key, and only
		// restored when that key is present.
		if (savedInstanceState.containsKey(decodeString(STRING_DATA[30], STRING_DATA[30] | 0x50, STRING_DATA[155])))
		{
			getActionBar().setSelectedNavigationItem(
					savedInstanceState.getInt(decodeString(STRING_DATA[30], STRING_DATA[30] | 0x50, STRING_DATA[155])));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt(decodeString(STRING_DATA[30], STRING_DATA[30] | 0x50, STRING_DATA[155]), getActionBar().getSelectedNavigationIndex());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_video_chooser, menu);
		// The item is kept so its icon can follow later layout changes; the icon is set here
		// because the first updateFragment ran before the menu existed and skipped it.
		layoutItem = menu.findItem(R.id.action_layout);
		updateLayoutIcon();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.action_stream:
			showStreamDialog();
			return true;
		case R.id.action_layout:
			toggleLayout();
			return true;
		case R.id.action_sort:
			showSortDialog();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void updateFragment()
	{
		// Each call builds a new fragment for the current layout mode and replaces whatever the
		// container holds.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, createLayoutFragment()).commit();
		updateLayoutIcon();
	}

	private Fragment createLayoutFragment()
	{
		// Only LIST and GRID are supported; any other mode throws, both here and in
		// updateLayoutIcon.
		switch (App.get(this).getSettings().getLayoutMode())
		{
        case LIST:
			return new VideoListFragment();
        case GRID:
			return new VideoGridFragment();
		default:
			throw new UnsupportedOperationException(decodeString(STRING_DATA[0], 0x81, STRING_DATA[26]));
        }
	}

	private void updateLayoutIcon()
	{
		if (layoutItem == null)
		{
			return;
		}

		switch (App.get(this).getSettings().getLayoutMode())
		{
        case LIST:
			layoutItem.setIcon(R.drawable.ic_view_list_white_48dp);
			break;
        case GRID:
			layoutItem.setIcon(R.drawable.ic_view_module_white_48dp);
			break;
		default:
			throw new UnsupportedOperationException(decodeString(STRING_DATA[0], 0x81, STRING_DATA[26]));
        }
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		switch (id)
		{
		case 1:
			// Queries all columns with no selection, sorted by a fixed order string.
			return new CursorLoader(this, VideoItem.CONTENT_URI, null, null, null, decodeString(STRING_DATA[125], STRING_DATA[125] | 0x8a, STRING_DATA[160]));
		default:
			return null;
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{
		switch (loader.getId())
		{
		case 1:
			// The new cursor goes to the adapter first, and then UpdateListRunnable is posted on
			// the UI thread.
			adapter.swapCursor(data);
			runOnUiThread(new UpdateListRunnable(this));
			break;
		default:
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		switch (loader.getId())
		{
		case 1:
			// Passing a null cursor drops the adapter's reference while the loader's data is
			// reset.
			adapter.swapCursor(null);
			break;
		default:
			break;
		}
	}

	private void showSortDialog()
	{
		final SortSettings.SortField[] options = { SortSettings.SortField.NAME, SortSettings.SortField.DATE, SortSettings.SortField.SIZE, SortSettings.SortField.DURATION };
		SortSettings.SortField field = App.get(this).getSettings().getSortField();
		int checked;
		// Finds the index of the stored sort field in options; if none matches, the loop stops at
		// options.length (4), and DATE, for example, gives 1.
		for (checked = 0; checked < options.length && field != options[checked]; checked++)
		{
		}
		// The checked index comes from options but marks a row of R.array.sort_by, so the two must
		// list fields in the same order; the positive and negative buttons select descending and
		// ascending.
		new AlertDialog.Builder(this).setTitle(R.string.dialog_sort_by_title)
				.setSingleChoiceItems(R.array.sort_by, checked, new SortChoiceListener(this, options))
				.setPositiveButton(R.string.dialog_sort_by_desc, new SortPositiveListener(this))
				.setNegativeButton(R.string.dialog_sort_by_asc, new SortNegativeListener(this)).show();
	}

	private void toggleLayout()
	{
		SortSettings settings = App.get(this).getSettings();
		// Switches between LIST and GRID in the settings; any other mode is left unchanged, and
		// the fragment and icon are rebuilt in every case.
		switch (settings.getLayoutMode())
		{
        case LIST:
			settings.setLayoutMode(SortSettings.LayoutMode.GRID);
			break;
        case GRID:
			settings.setLayoutMode(SortSettings.LayoutMode.LIST);
			break;
        default:
            break;
		}
		updateFragment();
	}

	@Override
	public boolean onNavigationItemSelected(int position, long id)
	{
		// Any failure while switching folder, such as an entry that is not a VideoItem, is logged
		// and swallowed, and the selection is still reported as handled.
		try
		{
			VideoItem video = (VideoItem) adapter.getItem(position);
			// The folder is saved before the adapter marks and redraws the choice, and then the
			// event is posted with the chosen item.
			App.get(this).getSettings().setFolder(video.path);
			adapter.setSelected(video.path);
			adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new VideoSelectedEvent(video));
        }
		catch(Throwable e)
		{
			Log.e(TAG, decodeString(45, 0x30, STRING_DATA[30]), e);
		}
		return true;
	}

	@Override
	public void onVideoSelected(String videoPath)
	{
		// The path is parsed as a URI and sent as intent data to the default player, not the
		// stream player.
		Intent intent = new Intent(this, DefaultVideoPlayerActivity.class);
		intent.setData(Uri.parse(videoPath));
		startActivity(intent);
	}

	@Override
	public void onVideoHidden(String videoPath)
	{
		// Hiding is an update with no values on the current folder's content URI, with the path as
		// the only selection argument.
		getContentResolver().update(MediaStoreUris.get(App.get(this).getSettings().getFolder()), null, null, new String[] { videoPath });
	}

	@Override
	public void onVideoShared(String videoPath)
	{
		// The action, the extra key and the MIME type are fixed strings; the path is wrapped as a
		// file URI and offered through a system chooser.
		Intent intent = new Intent(decodeString(STRING_DATA[160], STRING_DATA[30], STRING_DATA[55]));
		intent.putExtra(decodeString(STRING_DATA[160], 103, STRING_DATA[8]), Uri.fromFile(new File(videoPath)));
		intent.setType(decodeString(STRING_DATA[160], -STRING_DATA[133], STRING_DATA[155]));
		startActivity(Intent.createChooser(intent, getString(R.string.share_video)));
	}

	@Override
	public void onVideoDeleteRequested(final VideoFile video)
	{
		new AlertDialog.Builder(this).setTitle(R.string.delete_video_confirmation_title)
				.setMessage(R.string.delete_video_confirmation_text)
				.setPositiveButton(R.string.delete_video_confirmation_delete, new DeleteConfirmListener(this, video))
				.setNegativeButton(R.string.delete_video_confirmation_cancel, new DeleteCancelListener(this)).show();
	}

	@Override
	public void onVideoRenameRequested(final VideoFile video)
	{
		final File file = new File(video.path);
		// Renaming is refused with a toast when the file no longer exists on disk.
		if (!file.exists())
		{
			Toast.makeText(this, R.string.file_not_found, Toast.LENGTH_SHORT).show();
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		View root = inflater.inflate(R.layout.dialog_input, null, false);

		final EditText input;
		final AlertDialog dialog;
		TextView hint = root.findViewById(R.id.top_hint);
		hint.setText(file.getName());
		final TextView errorView = root.findViewById(R.id.error_message);
		input = root.findViewById(R.id.input);
		input.setText(file.getName());
		// The initial selection stops at the last match of a fixed separator string; an index
		// below 1 (not found, or at position 0) selects the whole name, and an index of 4 selects
		// the first 4 characters.
		final int dotPos = file.getName().lastIndexOf(decodeString(STRING_DATA[67], -STRING_DATA[133], -STRING_DATA[2]));
		input.setSelection(0, dotPos < 1 ? file.getName().length() : dotPos);
		input.addTextChangedListener(new RenameTextWatcher(this, errorView));
		
		dialog = new AlertDialog.Builder(this).setTitle(R.string.rename_video_confirmation_title)
				.setView(root)
				.setPositiveButton(R.string.rename_video_confirmation_rename, new RenameConfirmListener(this))
				.setNegativeButton(R.string.rename_video_confirmation_cancel, new RenameCancelListener(this)).create();
		
		// The show listener is only attached on Lollipop and later, while the focus listener is
		// attached on every version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			dialog.setOnShowListener(new RenameDialogShowListener(this, dialog));
		}
		input.setOnFocusChangeListener(new RenameFocusListener(this, dialog));
		dialog.show();
		
		// The positive button exists only after show(), so its click listener is replaced
		// afterwards and RenameClickListener takes over from the builder's handling of that
		// button.
		View.OnClickListener listener = new RenameClickListener(this, input, file, errorView, video, dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
	}

	private void showStreamDialog()
	{
		// Streaming needs a network connection; without one, only a toast is shown.
		if (!App.get(this).isNetworkAvailable())
		{
			Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		View root = inflater.inflate(R.layout.dialog_input, null, false);

		final EditText input;
		final AlertDialog dialog;
		TextView hint = root.findViewById(R.id.top_hint);
		hint.setText(R.string.stream_video_confirmation_top_hint);
		final TextView errorView = root.findViewById(R.id.error_message);
		input = root.findViewById(R.id.input);
		input.setHint(R.string.stream_video_confirmation_hint);
		input.addTextChangedListener(new StreamTextWatcher(this, errorView));
		
		dialog = new AlertDialog.Builder(this).setTitle(R.string.stream_video_confirmation_title)
				.setView(root)
				.setPositiveButton(R.string.stream_video_confirmation_open, new StreamOpenListener(this))
				.setNegativeButton(R.string.stream_video_confirmation_cancel, new StreamCancelListener(this)).create();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			dialog.setOnShowListener(new StreamDialogShowListener(this, dialog));
		}
		input.setOnFocusChangeListener(new StreamFocusListener(this, dialog));
		dialog.show();
		
		// As with renaming, the positive button's listener is swapped after show() so
		// StreamClickListener handles the click.
		View.OnClickListener listener = new StreamClickListener(this, input, errorView, dialog);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
	}
    public static String getTag() {
        return TAG;
    }
    public static VideoListAdapter getAdapter(VideoChooserActivity videoChooserActivity) {
        return videoChooserActivity.adapter;
    }


    private static final byte[] STRING_DATA =
    {
        30,76,-32,-68,-13,10,-14,3,6,5,54,-59,-5,-6,15,-9,
        -6,70,-51,-2,-17,11,-6,1,64,-37,14,-9,10,-15,0,4,
        3,6,2,-19,11,-6,1,63,-64,12,-17,15,-15,71,-70,-1,
        2,13,4,-12,-27,-8,-3,7,1,68,-84,5,79,-67,-5,7,
        -13,7,2,69,-83,14,-7,7,2,-17,15,1,68,-70,-9,3,
        8,-1,-13,81,14,-7,7,2,-17,15,1,5,-15,13,-21,13,
        2,6,-19,11,-6,1,15,-10,-11,15,-8,-13,10,-14,3,6,
        5,54,-59,-5,-6,15,-9,-6,70,-55,-19,4,2,17,51,-37,
        -1,2,13,4,-12,-25,-5,-2,5,0,1,-3,-2,15,1,68,
        -76,11,-24,10,-6,1,83,5,-21,7,-3,9,-11,15,-14,-19,
        18,-8,6,-15,21,-15,13,-12,8,69,-33,-18,16
    };

    private static int KEY = 55;

    // Decodes an obfuscated string from STRING_DATA.
    private static String decodeString(int start, int offset, int length)
    {
        // Builds 0x21 - length bytes: the first is 0x73 - start, and each next one subtracts the
        // table byte at pos, starting at offset + 4; each byte becomes a char from 0 to 255.
        int value = 0x73 - start;
        byte[] data = STRING_DATA;
        int pos = offset + 4;
        int index = 0;
        int size = 0x21 - length;
        byte[] chars = new byte[size];
        int last = size - 1;

        if (data == null)
        {
            value = last + -pos++;
        }
        while (true) {
            chars[index] = (byte) value;
            if (index == last)
                {
                    return new String(chars, 0).intern();
                }
                int next = data[pos];
                index = index + 1;
                pos = pos + 1;
                value = value + -next;
             }
    }
}
