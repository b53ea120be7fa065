package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-wheel's WheelView: a vertical wheel of the adapter's items, the selected one
 * in the middle row on a marked band with two neighbours above and below. Dragging moves the
 * selection one item per row height, a fling moves it further; every change of the selected item
 * (from a touch or from setCurrentItem) is told to the listeners added through a(...). Takes both
 * the real and the obfuscated adapter and listener types.
 */
public class WheelView extends LinearLayout {

	private static final int VISIBLE_ITEMS = 5;

	private final int itemHeight;
	private final int minFlingVelocity;
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private WheelViewAdapter adapter;
	private int currentItem;
	private float lastY;
	private VelocityTracker velocityTracker;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			showItems();
		}

		@Override
		public void onInvalidated() {
			showItems();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The row height is fixed at 40 dp here, while android-wheel's WheelView takes it from the
		// measured item views.
		itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		showItems();
	}

	public void setViewAdapter(final kankan.wheel.widget.a.f viewAdapter) {
		setViewAdapter(viewAdapter == null ? null : new WheelViewAdapter() {
			public int getItemsCount() {
				return viewAdapter.a();
			}

			public View getItem(int index, View convertView, android.view.ViewGroup parent) {
				return viewAdapter.a(index, convertView, parent);
			}

			public View getEmptyItem(View convertView, android.view.ViewGroup parent) {
				return viewAdapter.a(convertView, parent);
			}

			public void registerDataSetObserver(DataSetObserver dataSetObserver) {
				viewAdapter.a(dataSetObserver);
			}

			public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
				viewAdapter.b(dataSetObserver);
			}
		});
	}

	/** addChangingListener */
	public void a(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	/** addChangingListener, obfuscated listener type */
	public void a(final b listener) {
		listeners.add(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				listener.a(wheel, oldValue, newValue);
			}
		});
	}

	/** Selects the item; an index outside the adapter's items is ignored. */
	public void setCurrentItem(int index) {
		// android-wheel wraps such an index round on a cyclic wheel, but this stub has no cyclic
		// mode.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		showItems();
		if (old != index) {
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	private void showItems() {
		removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemsCount();
		for (int row = 0; row < VISIBLE_ITEMS; row++) {
			int index = currentItem - VISIBLE_ITEMS / 2 + row;
			View item = null;
			if (adapter != null) {
				// convertView is always null here, so adapters never get a view back to reuse; the
				// library passes in views it recycles.
				item = index >= 0 && index < count ? adapter.getItem(index, null, this)
						: adapter.getEmptyItem(null, this);
			}
			FrameLayout cell = new FrameLayout(getContext());
			if (item != null) {
				cell.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
			}
			if (row == VISIBLE_ITEMS / 2) {
				// A plain tint and faded neighbours take the place of the library's centre
				// drawable and its top and bottom shadows.
				cell.setBackgroundColor(0x33888888);
			} else {
				cell.setAlpha(0.4f);
			}
			addView(cell, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
		}
	}

	private void moveTo(int index) {
		int count = adapter.getItemsCount();
		setCurrentItem(Math.max(0, Math.min(count - 1, index)));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// dragging up brings the next items to the middle
			int rows = (int) ((lastY - event.getY()) / itemHeight);
			if (rows != 0) {
				lastY -= rows * itemHeight;
				moveTo(currentItem + rows);
			}
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getYVelocity();
			if (Math.abs(velocity) > minFlingVelocity) {
				// a fling runs on for a quarter of a second at the speed it left the finger
				moveTo(currentItem - (int) (velocity / 4 / itemHeight));
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		default:
			break;
		}
		return true;
	}
}
