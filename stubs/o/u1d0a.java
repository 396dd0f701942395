// Stand-in for the obfuscated action bar: hands on to the platform one.
package o;

import android.app.*;
import android.widget.*;

public class u1d0a {
	ActionBar bar;
	public u1d0a(ActionBar bar) { this.bar = bar; }
	public void ˋ(boolean showTitle) { bar.setDisplayShowTitleEnabled(showTitle); }
	public void ˋ(int mode) { bar.setNavigationMode(mode); }
	public void ˊ(int position) { bar.setSelectedNavigationItem(position); }
	public int ˊ() { return bar.getSelectedNavigationIndex(); }
	public void ˊ(SpinnerAdapter adapter, u2cb callback) { bar.setListNavigationCallbacks(adapter, callback::ˊ); }

	public interface u2cb {
		boolean ˊ(int position, long id);
	}
}
