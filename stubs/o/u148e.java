// Small replacement for the obfuscated caption style: its colours.
package o;

import android.graphics.*;
import android.view.accessibility.CaptioningManager.*;

public class u148e {
	public static final u148e ˊ = new u148e(Color.WHITE, Color.BLACK);
	final int foreground, background;
	u148e(int foreground, int background) { this.foreground = foreground; this.background = background; }
	public static u148e ˊ(CaptionStyle style) { return new u148e(style.foregroundColor, style.backgroundColor); }
}
