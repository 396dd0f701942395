// Small replacement for the obfuscated subtitle view.
package o;

import android.content.*;
import android.util.*;
import android.widget.*;

public class u14ae extends TextView {
	public u14ae(Context context, AttributeSet attrs) { super(context, attrs); }

	public void setStyle(u148e style) {
		setTextColor(style.foreground);
		setBackgroundColor(style.background);
	}

	public void setTextSize(float pixels) { setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels); }
}
