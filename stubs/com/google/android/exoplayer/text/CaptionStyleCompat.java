// Small replacement for ExoPlayer's caption style, which is not served: its colours.
package com.google.android.exoplayer.text;

import android.graphics.*;
import android.view.accessibility.CaptioningManager.*;

public class CaptionStyleCompat {
	public static final CaptionStyleCompat DEFAULT = new CaptionStyleCompat(Color.WHITE, Color.BLACK);
	final int foreground, background;
	CaptionStyleCompat(int foreground, int background) { this.foreground = foreground; this.background = background; }
	public static CaptionStyleCompat createFromCaptionStyle(CaptionStyle style) { return new CaptionStyleCompat(style.foregroundColor, style.backgroundColor); }
}
