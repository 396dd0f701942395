/*
 * Application object that builds one SortSettings on first request and reports whether a network
 * is connected. App.get reaches it from any Context by casting the application context.
 */
package com.norvetra.video.player;

import android.app.*;
import android.content.*;
import android.net.*;

import common.*;

public class App extends Application {
	SortSettings settings;
	public static String tag(Class<?> type) { return type.getSimpleName(); }
	public static App get(Context context) { return (App) context.getApplicationContext(); }

	public SortSettings getSettings() {
		// SortSettings is created on the first call and reused, so all callers share one
		// preferences wrapper.
		if (settings == null) {
			settings = new SortSettings(this);
		}
		return settings;
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		// A null info means no active network, so the result is false.
		return info != null && info.isConnected();
	}
}
