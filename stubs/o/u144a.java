// Stand-in for the obfuscated support-v4 Loader: its id.
package o;

public interface u144a<D> {
	int ʾ();
}
