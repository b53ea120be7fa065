/*
 * Stores the wheel's new index in owner.selectedBankIndex, the index ItemConfirmListener uses to
 * pick the confirmed entry.
 */
package cn.evranor.fruituser.bank.withdraw;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceIndexListener implements OnWheelChangedListener {

	final BankManagerFragment owner;

	ProvinceIndexListener(BankManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		owner.selectedBankIndex = newValue;
	}
	
}
