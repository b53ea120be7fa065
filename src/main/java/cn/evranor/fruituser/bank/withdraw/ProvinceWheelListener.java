/*
 * On a province change, records the new index, gives the city and district wheels new adapters and
 * moves both back to their first entry.
 */
package cn.evranor.fruituser.bank.withdraw;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

// 省改变监听
class ProvinceWheelListener implements OnWheelChangedListener {

	final BankManagerFragment owner;

	ProvinceWheelListener(BankManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		owner.selectedProvince = newValue;
		owner.cityWheel.setViewAdapter(new NestedCityWheelAdapter(this));
		// Reset before the district adapter is made, so its lookups index the new province's first
		// city rather than an old city index.
		owner.selectedCity = 0;
		owner.cityWheel.setCurrentItem(owner.selectedCity);
		owner.districtWheel.setViewAdapter(new DistrictWheelAdapter2(this));
		owner.selectedDistrict = 0;
		owner.districtWheel.setCurrentItem(owner.selectedDistrict);
	}
	
}
