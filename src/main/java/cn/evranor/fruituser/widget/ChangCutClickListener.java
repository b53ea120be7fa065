/*
 * Click handler for the minus button of ChangNumberView; it works on that view's counter and
 * listeners directly.
 */
package cn.evranor.fruituser.widget;

import android.view.View;

/** Takes one off while above 0; reaching 0 also tells the cut listener to remove the item. */
class ChangCutClickListener implements View.OnClickListener {
	final ChangNumberView view;

	ChangCutClickListener(ChangNumberView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// At 0 a click does nothing, so this click never takes the count below 0 and no listener
		// is told about 0 twice.
		if (view.currentNumber > 0) {
			view.currentNumber--;
			view.refreshView();
			if (view.cutNumberListener != null) {
				view.cutNumberListener.onCutTo(view.currentNumber);
				if (view.currentNumber == 0)
					view.cutNumberListener.onCut();
			}
			if (view.changeNumberListener != null)
				view.changeNumberListener.onChange(view.currentNumber);
		}
	}
}
