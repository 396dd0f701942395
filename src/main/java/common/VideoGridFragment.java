/*
 * VideoListFragment that shows the same entries in a two-column grid.
 */
package common;

import android.widget.*;

public class VideoGridFragment extends VideoListFragment {
	protected AbsListView createView() {
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(2);
		return grid;
	}
}
