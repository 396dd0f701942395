// Stand-in for the obfuscated support-v4 FragmentActivity; ʻ() and ʼ() are also its fragment and loader managers.
package o;

import android.os.*;
import android.support.v4.app.*;

public class u1d37 extends FragmentActivity {
	FragmentTransaction transaction;
	public u1d0a ʽ() { return new u1d0a(getActionBar()); }
	public u1d37 ʼ() { return this; }
	public u1d37 ʻ() { return this; }
	public <D> void ˊ(int id, Bundle args, u1d54.if_<D> callbacks) { getSupportLoaderManager().initLoader(id, args, callbacks); }

	public u1d37 ˊ() {
		transaction = getSupportFragmentManager().beginTransaction();
		return this;
	}

	public u1d37 ˊ(int id, Fragment fragment) {
		transaction.replace(id, fragment);
		return this;
	}

	public int ˋ() { return transaction.commit(); }
}
