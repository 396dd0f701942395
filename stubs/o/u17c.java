// Stand-in for the obfuscated SDK level.
package o;

public class u17c {
	public static final int ˊ = android.os.Build.VERSION.SDK_INT;
}
