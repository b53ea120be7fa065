/*
 * Confirm handler for a single-list wheel. It takes the entry at owner.selectedBankIndex from the
 * given list, shows it in bankNameText and stores it in bankName, so the entries must be Strings.
 * It then hides the wheel container.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.List;

class ItemConfirmListener implements OnClickListener {

	final BankManagerFragment owner;
	private final List selectedItems ;
	
	ItemConfirmListener(BankManagerFragment owner, List selectedItems) {
		this.owner = owner;
		this.selectedItems = selectedItems;
	}
	
	@Override
	public void onClick(View v) {
		owner.bankNameText.setText((CharSequence) selectedItems.get(owner.selectedBankIndex));
		owner.bankName = (String) selectedItems.get(owner.selectedBankIndex);
		owner.wheelContainer.setVisibility(View.GONE);
	}
}
