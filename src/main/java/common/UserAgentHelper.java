/*
 * Builds a user agent from the app name and the system http.agent property. init must run first,
 * or the suffix reads "null".
 */
package common;

import android.content.*;

import com.norvetra.video.player.*;

public class UserAgentHelper {
	static String systemAgent;
	public static void init() { systemAgent = System.getProperty("http.agent"); }
	public static String get(Context context) { return context.getString(R.string.app_name) + " " + systemAgent; }
}
