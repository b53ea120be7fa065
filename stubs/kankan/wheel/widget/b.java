package kankan.wheel.widget;

/**
 * Stand-in for android-wheel's OnWheelChangedListener under its obfuscated name (some callers
 * spell it so): a(wheel, old, new) is told each time the selected item changes.
 */
public interface b {

	void a(WheelView wheel, int oldValue, int newValue);
}
