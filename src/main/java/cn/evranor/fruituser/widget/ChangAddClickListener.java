/*
 * Click handler for the plus button of ChangNumberView; it steps the same way as AddClickListener
 * but plays no scale animation.
 */
package cn.evranor.fruituser.widget;

import android.view.View;

/** Adds one unless the add listener's canAdd refuses; canAdd sees the number before the step. */
class ChangAddClickListener implements View.OnClickListener {
	final ChangNumberView view;

	ChangAddClickListener(ChangNumberView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// With no add listener there is no upper limit.
		if (view.addNumberListener == null || view.addNumberListener.canAdd(view.currentNumber)) {
			view.currentNumber++;
			// The listeners run after the refresh and get the new count: 2 becomes 3, then
			// onChange(3) is called.
			view.refreshView();
			if (view.addNumberListener != null)
				view.addNumberListener.onAdded(view.currentNumber);
			if (view.changeNumberListener != null)
				view.changeNumberListener.onChange(view.currentNumber);
		}
	}
}
