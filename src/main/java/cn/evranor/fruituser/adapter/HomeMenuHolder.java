/*
 * bindData takes the IntCallback as both its data and its menu listener. It wires the four icons
 * to onClick, labels the titles from R.array.home_menu and selects the first tab. Every selection
 * goes through selectMenu, which marks the new title, clears the previous one through deselectMenu
 * and reports the index to the callback. selectedIndex is the state shared between these steps.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.listener.IntCallback;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.UnderlineTextView;

import com.b.a.h.a.d;

/**
 * Four-tab menu whose selection is reported through the bound IntCallback. createItemView
 * returns null, so the annotated views are never bound here.
 */
@Deprecated
public class HomeMenuHolder extends BaseViewHolder<IntCallback> implements View.OnClickListener {

	@d(a = R.id.iv_home_menu_icon1)
	ImageView menuIcon1;

	@d(a = R.id.iv_home_menu_icon2)
	ImageView menuIcon2;

	@d(a = R.id.iv_home_menu_icon3)
	ImageView menuIcon3;

	@d(a = R.id.iv_home_menu_icon4)
	ImageView menuIcon4;

	@d(a = R.id.utv_home_menu_title1)
	UnderlineTextView menuTitle1;

	@d(a = R.id.utv_home_menu_title2)
	UnderlineTextView menuTitle2;

	@d(a = R.id.utv_home_menu_title3)
	UnderlineTextView menuTitle3;

	@d(a = R.id.utv_home_menu_title4)
	UnderlineTextView menuTitle4;
	/**
	 * bindData overwrites this with getData(), so a value given to setMenuListener lasts only
	 * until the next bind.
	 */
	private IntCallback menuListener;
	/**
	 * This is the index of the marked title, or -1 before any selection. deselectMenu skips
	 * negative indexes, so the first selection clears nothing.
	 */
	private int selectedIndex = -1;

	public HomeMenuHolder(Context context, ViewGroup root) {
		super(context, root);

	}

	@Override
	public View createItemView(ViewGroup root) {
		return null;
	}

	@Override
	public void bindData() {
		menuListener = getData();
		// A null callback leaves the icons without click handlers and selects nothing.
		if (menuListener != null) {
			menuIcon1.setOnClickListener(this);
			menuIcon2.setOnClickListener(this);
			menuIcon3.setOnClickListener(this);
			menuIcon4.setOnClickListener(this);
			// The array needs at least four entries, or the indexing below throws
			// ArrayIndexOutOfBoundsException.
			String[] titles = UiUtils.getStringArray2(R.array.home_menu);
			menuTitle1.setTextAndPosition(titles[0], 0);
			menuTitle2.setTextAndPosition(titles[1], 1);
			menuTitle3.setTextAndPosition(titles[2], 2);
			menuTitle4.setTextAndPosition(titles[3], 3);
			if (menuListener != null) {
				menuListener.onValue(0);
			}
			selectMenu(0);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Only the four icon ids are handled; a click with any other view id does nothing.
		switch (id) {
		case R.id.iv_home_menu_icon1:
			selectMenu(0);
			break;
		case R.id.iv_home_menu_icon2:
			selectMenu(1);
			break;
		case R.id.iv_home_menu_icon3:
			selectMenu(2);
			break;
		case R.id.iv_home_menu_icon4:
			selectMenu(3);
			break;
		}
	}

	private void selectMenu(int index) {
		// Choosing the current tab again returns early, so the callback fires only when the tab
		// changes.
		if (selectedIndex == index) {
			return;
		}
		// An index outside 0 to 3 marks no title but is still stored and reported.
		switch (index) {
		case 0:
			menuTitle1.setSelectedState(true);
			break;
		case 1:
			menuTitle2.setSelectedState(true);
			break;
		case 2:
			menuTitle3.setSelectedState(true);
			break;
		case 3:
			menuTitle4.setSelectedState(true);
			break;
		}
		// The old title is cleared after the new one is marked, using the old index still held in
		// selectedIndex. For example, going from 1 to 3 marks menuTitle4 and then clears
		// menuTitle2.
		deselectMenu(selectedIndex);
		selectedIndex = index;
		if (menuListener != null) {
			menuListener.onValue(index);
		}
	}

	private void deselectMenu(int index) {
		if (index < 0) {
			return;
		}
		switch (index) {
		case 0:
			menuTitle1.setSelectedState(false);
			break;
		case 1:
			menuTitle2.setSelectedState(false);
			break;
		case 2:
			menuTitle3.setSelectedState(false);
			break;
		case 3:
			menuTitle4.setSelectedState(false);
			break;
		}
	}

	public void setMenuListener(IntCallback menuListener) {
		this.menuListener = menuListener;
	}

}
