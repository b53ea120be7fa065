/*
 * Wheel adapter for the top level of the address wheels, with one centered label for each entry of
 * owner.provinces. It takes its count from that list's size, so the list must be loaded, as
 * AddressDataLoader does, before a wheel asks for items. Views are created anew on each call and
 * observers are not kept.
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
 * 省级的数据适配器
 *
 */
class ProvinceWheelAdapter implements WheelViewAdapter {

	final BankManagerFragment owner;

	ProvinceWheelAdapter(BankManagerFragment owner) {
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
		TextView textView = new TextView(owner.context);
		textView.setText(owner.provinces.get(index).getName());
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextSize(UiUtils.spToPx(Integer.valueOf(UiUtils.getString2(R.string.wheel_text_size))));
		return textView;
	}
	
	@Override
	public int getItemsCount() {
		return owner.provinces.size();
	}
}
