/*
 * Hides the owner's wheel container and changes no selection or stored value.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.view.View;
import android.view.View.OnClickListener;

class PopupCancelListener implements OnClickListener {

	final BankManagerFragment owner;

	PopupCancelListener(BankManagerFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.wheelContainer.setVisibility(View.GONE);
	}
	
}
