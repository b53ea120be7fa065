package cn.evranor.fruituser.bank.withdraw;

import android.view.View;
import android.view.View.OnClickListener;

class PopupCancelListener implements OnClickListener {

	final BankCardInfoFragment owner;

	PopupCancelListener(BankCardInfoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Behaves exactly like PopupDismissListener: it only hides the container.
		owner.wheelContainer.setVisibility(View.GONE);
	}
	
}
