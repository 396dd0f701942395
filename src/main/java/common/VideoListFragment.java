/*
 * Lists the saved folder's videos in the saved sort order by querying the video provider into a
 * VideoListAdapter. The list queries again on start, on any VideoSelectedEvent while started, and
 * when the adapter sees a content change. Taps and context menu choices go to the hosting
 * activity, which must implement VideoSelectionListener.
 */
package common;

import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.norvetra.video.player.*;

import de.greenrobot.event.*;

public class VideoListFragment extends Fragment {
	VideoListAdapter adapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		adapter = new VideoListAdapter(getActivity(), null) {
			// Re-runs the query when content changes, so deletes, renames and hides appear in the
			// list.
			protected void onContentChanged() { refresh(); }
		};
		// createView is the one step that subclasses override; VideoGridFragment swaps in a grid
		// and keeps the rest.
		AbsListView view = createView();
		view.setAdapter(adapter);
		view.setOnItemClickListener((parent, item, position, id) -> ((VideoSelectionListener) getActivity()).onVideoSelected(path(position)));
		registerForContextMenu(view);
		return view;
	}

	protected AbsListView createView() { return new ListView(getActivity()); }

	public void onStart() {
		super.onStart();
		// Registered only between onStart and onStop, so events reach the fragment only while it
		// is started.
		EventBus.getDefault().register(this);
		refresh();
	}

	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	public void onEventMainThread(VideoSelectedEvent event) { refresh(); }

	public void refresh() {
		SortSettings settings = App.get(getActivity()).getSettings();
		// changeCursor closes the previous cursor, so each refresh leaves a single open cursor.
		adapter.changeCursor(getActivity().getContentResolver().query(MediaStoreUris.get(settings.getFolder()), null, null, null,
				settings.getSortOrder()));
	}

	private String path(int position) { return ((VideoItem) adapter.getItem(position)).path; }

	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		// Item ids 0 to 3 stand for hide, share, delete and rename in onContextItemSelected.
		menu.add(0, 0, 0, R.string.hide_video);
		menu.add(0, 1, 1, R.string.share_video);
		menu.add(0, 2, 2, R.string.delete_video_confirmation_delete);
		menu.add(0, 3, 3, R.string.rename_video_confirmation_rename);
	}

	public boolean onContextItemSelected(MenuItem item) {
		String path = path(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		VideoSelectionListener listener = (VideoSelectionListener) getActivity();
		if (item.getItemId() == 0) {
			listener.onVideoHidden(path);
		} else if (item.getItemId() == 1) {
			listener.onVideoShared(path);
		} else if (item.getItemId() == 2) {
			listener.onVideoDeleteRequested(new VideoFile(path));
		} else {
			listener.onVideoRenameRequested(new VideoFile(path));
		}
		return true;
	}
}
