/*
 * SortPositiveListener that saves ascending order instead of descending.
 */
package common;

public class SortNegativeListener extends SortPositiveListener {
	public SortNegativeListener(android.content.Context context) { super(context, true); }
}
