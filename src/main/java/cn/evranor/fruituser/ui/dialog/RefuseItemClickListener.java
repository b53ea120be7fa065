/*
 * Serves the list of RefuseOrderDialog; it reads the dialog's refuseListener at click time, so a
 * listener set after construction still receives the reason.
 */
package cn.evranor.fruituser.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

/** Closes the dialog and hands the tapped reason to the refuse listener. */
class RefuseItemClickListener implements AdapterView.OnItemClickListener {
	final RefuseOrderDialog dialog;

	RefuseItemClickListener(RefuseOrderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		if (dialog.refuseListener != null) {
			// The cast holds because the list's adapter is an ArrayAdapter of the strings from
			// getItems.
			dialog.refuseListener.onRefuse((String) parent.getItemAtPosition(position));
		}
	}
}
