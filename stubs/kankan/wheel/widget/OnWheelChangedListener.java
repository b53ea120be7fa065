package kankan.wheel.widget;

/**
 * Stand-in for android-wheel's OnWheelChangedListener: told each time the wheel's selected item
 * changes.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
