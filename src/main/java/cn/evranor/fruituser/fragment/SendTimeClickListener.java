/*
 * Handles a tap on one entry of the delivery-time list: stores the tapped position in the owning
 * order fragment, shows that entry's text in its time label, then closes the dialog.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.ui.dialog.ListDialog;

class SendTimeClickListener implements AdapterView.OnItemClickListener {
	private final SubmitOrderFragment owner;
	private final ListDialog pickDialog;

	SendTimeClickListener(SubmitOrderFragment owner, ListDialog dialog) {
		this.owner = owner;
		this.pickDialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is what SubmitOrderFragment later sends as the delivery-time choice, so it
		// must match the list order.
		owner.sendTimeIndex = position;
		owner.timeText.setText((String) parent
				.getItemAtPosition(position));
		pickDialog.dismiss();
	}

}
