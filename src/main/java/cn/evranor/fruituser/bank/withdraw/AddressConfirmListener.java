/*
 * Confirm handler for the address wheels. It reads the province, city and district chosen by the
 * three selected indices on the owner and stores their names. It shows them joined on screen, then
 * hides the wheel container.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.view.View;
import android.view.View.OnClickListener;

// 选择地址时,确认按钮事件
class AddressConfirmListener implements OnClickListener {

	final BankManagerFragment owner;

	AddressConfirmListener(BankManagerFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.cardNumber = owner.provinces.get(owner.selectedProvince).getName();
		owner.bankBranch = owner.provinces.get(owner.selectedProvince).getCityList().get(owner.selectedCity).getName();
		owner.branchCode = owner.provinces.get(owner.selectedProvince).getCityList().get(owner.selectedCity).getDistrictList().get(owner.selectedDistrict).getName();
		// The three names are joined with no separator, and bankArea keeps the same text that is
		// displayed.
		owner.bankAreaText.setText(owner.cardNumber + owner.bankBranch + owner.branchCode);
		owner.bankArea = owner.cardNumber + owner.bankBranch + owner.branchCode;
		owner.wheelContainer.setVisibility(View.GONE);
	}
}
