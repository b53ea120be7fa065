/*
 * Hides the owner's wheel container; selections and values already confirmed stay as they are.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.view.View;
import android.view.View.OnClickListener;

//隐藏地址选择的Popup
class PopupDismissListener implements OnClickListener {

	final BankManagerFragment owner;

	PopupDismissListener(BankManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.wheelContainer.setVisibility(View.GONE);
	}
	
}
