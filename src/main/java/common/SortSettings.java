/*
 * Keeps the chosen folder, layout mode, sort field and direction in the "settings" shared
 * preferences. It also turns the field and direction into an ORDER BY clause for provider queries.
 */
package common;

import android.content.*;

public class SortSettings {
	public enum SortField {
		NAME, DATE, SIZE, DURATION
	}

	public enum LayoutMode {
		LIST, GRID
	}

	SharedPreferences prefs;
	public SortSettings(Context context) { prefs = context.getSharedPreferences("settings", 0); }
	/**
	 * An empty string is returned when no folder was saved.
	 */
	public String getFolder() { return prefs.getString("folder", ""); }
	public void setFolder(String folder) { prefs.edit().putString("folder", folder).apply(); }
	/**
	 * Enum values are stored by name; valueOf throws if a stored name matches no constant.
	 */
	public LayoutMode getLayoutMode() { return LayoutMode.valueOf(prefs.getString("layout", "LIST")); }
	public void setLayoutMode(LayoutMode mode) { prefs.edit().putString("layout", mode.name()).apply(); }
	public SortField getSortField() { return SortField.valueOf(prefs.getString("sort", "NAME")); }
	public void setSortField(SortField field) { prefs.edit().putString("sort", field.name()).apply(); }
	public void setAscending(boolean ascending) { prefs.edit().putBoolean("ascending", ascending).apply(); }
	/**
	 * The column array follows SortField's declaration order, and ascending is the default. For
	 * example, SIZE (ordinal 2) with no saved direction gives "_size ASC", and NAME after
	 * setAscending(false) gives "_display_name DESC".
	 */
	public String getSortOrder() { return new String[] { "_display_name", "date_modified", "_size", "duration" }[getSortField().ordinal()] + (prefs.getBoolean("ascending", true) ? " ASC" : " DESC"); }
}
