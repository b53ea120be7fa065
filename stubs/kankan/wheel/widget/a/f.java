package kankan.wheel.widget.a;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for android-wheel's WheelViewAdapter under its obfuscated name (some callers spell it
 * so): a() is the item count, a(index, convertView, parent) an item's view, a(convertView, parent)
 * the view of an empty place (null for a blank one), a/b(observer) register and unregister.
 */
public interface f {

	int a();

	View a(int index, View convertView, ViewGroup parent);

	View a(View convertView, ViewGroup parent);

	void a(DataSetObserver observer);

	void b(DataSetObserver observer);
}
