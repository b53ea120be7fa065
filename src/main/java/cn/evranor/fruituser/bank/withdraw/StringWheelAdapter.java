/*
 * Wheel adapter over a plain list shown as text. Each item is cast to CharSequence, so the list
 * must hold Strings or other CharSequences. Labels use the owner's activity as context, unlike the
 * address adapters, which use owner.context. The count is the list size, so an empty list gives an
 * empty wheel.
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

import java.util.List;

class StringWheelAdapter implements WheelViewAdapter {
	
	final BankManagerFragment owner;
	private final List items;
	
	StringWheelAdapter(BankManagerFragment owner, List items) {
		this.owner = owner;
		this.items = items;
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
		TextView textView = new TextView(owner.getActivity());
		textView.setText((CharSequence) items.get(index));
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setTextSize(UiUtils.spToPx(Integer.valueOf(UiUtils.getString2(R.string.wheel_text_size))));
		return textView;
	}
	
	@Override
	public int getItemsCount() {
		return items.size();
	}
}
