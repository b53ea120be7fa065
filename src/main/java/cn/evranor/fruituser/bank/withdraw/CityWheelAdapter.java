/*
 * Wheel adapter that lists the city names of the province at owner.selectedProvince. The count and
 * each label are looked up again on every call, so they follow the owner's current index. Observer
 * registration is ignored and no empty item is supplied.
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
 * 市级联动的数据适配器
 *
 */
class CityWheelAdapter implements WheelViewAdapter {

	final BankManagerFragment owner;

	CityWheelAdapter(BankManagerFragment owner) {
		this.owner = owner;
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
		// Builds a new TextView on every call and ignores convertView. The text size is the
		// wheel_text_size string parsed as an integer and passed through UiUtils.spToPx.
		TextView textView = new TextView(owner.context);
		textView.setText(owner.provinces.get(owner.selectedProvince).getCityList().get(index).getName());
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextSize(UiUtils.spToPx(Integer.valueOf(UiUtils.getString2(R.string.wheel_text_size))));
		return textView;
	}
	
	@Override
	public int getItemsCount() {
		return owner.provinces.get(owner.selectedProvince).getCityList().size();
	}
}
