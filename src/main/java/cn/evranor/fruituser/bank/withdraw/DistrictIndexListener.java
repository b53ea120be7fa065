/*
 * Records the district wheel's new index in owner.selectedDistrict, which AddressConfirmListener
 * reads when the choice is confirmed.
 */
package cn.evranor.fruituser.bank.withdraw;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

//县(区)改变监听
class DistrictIndexListener implements OnWheelChangedListener {

	final BankManagerFragment owner;

	DistrictIndexListener(BankManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		owner.selectedDistrict = newValue;
	}
	
}
