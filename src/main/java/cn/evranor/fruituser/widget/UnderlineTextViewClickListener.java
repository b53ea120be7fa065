/*
 * Forwards a click on its UnderlineTextView to that view's callback with the view's current
 * position. Clicks are ignored while no callback is set.
 */
package cn.evranor.fruituser.widget;

import android.view.View;

class UnderlineTextViewClickListener implements View.OnClickListener {
	final UnderlineTextView view;

	UnderlineTextViewClickListener(UnderlineTextView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (view.listener != null)
			view.listener.onPosition(view.position);
	}
}
