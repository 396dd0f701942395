// Small replacement for ExoPlayer's subtitle view, which is not served.
package com.google.android.exoplayer.text;

import android.content.*;
import android.util.*;
import android.widget.*;

public class SubtitleView extends TextView {
	public SubtitleView(Context context, AttributeSet attrs) { super(context, attrs); }

	public void setStyle(CaptionStyleCompat style) {
		setTextColor(style.foreground);
		setBackgroundColor(style.background);
	}

	public void setTextSize(float pixels) { setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels); }
}
