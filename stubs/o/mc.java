// Stand-in for the obfuscated event bus: EventBus 2's default one.
package o;

import de.greenrobot.event.*;

public class mc {
	static final mc DEFAULT = new mc();
	public static mc ˊ() { return DEFAULT; }
	public void ˎ(Object event) { EventBus.getDefault().post(event); }
}
