/*
 * Wheel adapter for the city names of the province at owner.selectedProvince, reached through the
 * ProvinceWheelListener that makes a new instance on each province change. The count and labels
 * are read on each call, so they follow the current index. A new TextView is built each time, with
 * the text size from wheel_text_size passed through UiUtils.spToPx.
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
 * 市级的数据适配器
 *
 */
class NestedCityWheelAdapter implements WheelViewAdapter {

	final ProvinceWheelListener listener;

	NestedCityWheelAdapter(ProvinceWheelListener listener) {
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
		TextView textView = new TextView(listener.owner.context);
		textView.setText(listener.owner.provinces.get(listener.owner.selectedProvince).getCityList().get(index).getName());
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextSize(UiUtils.spToPx(Integer.valueOf(UiUtils.getString2(R.string.wheel_text_size))));
		return textView;
	}
	
	@Override
	public int getItemsCount() {
		return listener.owner.provinces.get(listener.owner.selectedProvince).getCityList().size();
	}
}
