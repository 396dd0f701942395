// Stand-in for the obfuscated support-v4 LoaderManager: the callbacks that u1d37.ʼ() takes.
package o;

import android.os.*;
import android.support.v4.app.*;
import android.support.v4.content.*;

public class u1d54 {
	public interface if_<D> extends LoaderManager.LoaderCallbacks<D> {
		u144a<D> ˊ(int id, Bundle args);
		void ˊ(u144a<D> loader, D data);
		void ˊ(u144a<D> loader);

		default Loader<D> onCreateLoader(int id, Bundle args) { return (Loader<D>) ˊ(id, args); }
		default void onLoadFinished(Loader<D> loader, D data) { ˊ((u144a<D>) loader, data); }
		default void onLoaderReset(Loader<D> loader) { ˊ((u144a<D>) loader); }
	}
}
