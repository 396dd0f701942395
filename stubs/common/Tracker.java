// Stand-in for the analytics service, which is not rebuilt: starting it does nothing.
package common;

public class Tracker {
	public static void start(android.content.Context context) {}
}
