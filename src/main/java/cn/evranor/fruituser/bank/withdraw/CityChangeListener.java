/*
 * Responds to a city change by storing the new index and rebuilding the district wheel at its
 * first item, so the district index never points past the new city's district list.
 */
package cn.evranor.fruituser.bank.withdraw;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.b;

class CityChangeListener implements b {
    final BankManagerFragment fragment;

    CityChangeListener(BankManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(WheelView wheel, int oldValue,
                  int newValue) {
        fragment.selectedCity = newValue;
        fragment.districtWheel
                .setViewAdapter(new DistrictChangeAdapter(this));
        fragment.selectedDistrict = 0;
        fragment.districtWheel.setCurrentItem(0);
    }
}
