/*
 * Wheel adapter for the district names of the city at owner.selectedCity within
 * owner.selectedProvince, reached through the ProvinceWheelListener that creates it. That listener
 * builds a new instance only after it resets selectedCity to 0. Both indices are read on each
 * call, so a fresh instance first lists the districts of the new province's first city.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.UiUtils;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * 县（区）级的数据适配器
 *
 */
class DistrictWheelAdapter2 implements WheelViewAdapter {

	final ProvinceWheelListener listener;

	DistrictWheelAdapter2(ProvinceWheelListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		
	}
	
	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Builds a new TextView with the owner's context on every call; convertView is ignored.
		TextView textView = new TextView(listener.owner.context);
		textView.setText(listener.owner.provinces.get(listener.owner.selectedProvince).getCityList().get(listener.owner.selectedCity).getDistrictList().get(index).getName());
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextSize(UiUtils.spToPx(Integer.valueOf(UiUtils.getString2(R.string.wheel_text_size))));
		return textView;
	}

	@Override
	public int getItemsCount() {
		// The count is the size of the district list for the current province and city; an empty
		// list gives an empty wheel.
		return listener.owner.provinces.get(listener.owner.selectedProvince).getCityList().get(listener.owner.selectedCity).getDistrictList().size();
	}

	
}
