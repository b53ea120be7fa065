/*
 * Shows a row of four menu tabs and turns a tap on one of them into a selected index from 0 to 3.
 * A tap reaches onClick, which maps the tapped layout's id to an index and calls selectTab.
 * selectTab colors the new title with the main color, returns the old title to black, stores the
 * index and passes it to the IntCallback set through setSelectListener. selectedIndex is the only
 * state these steps share, and its starting value of 0 marks the first tab as selected.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.listener.IntCallback;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class HomeMenuHolder2 extends BaseViewHolder<Integer> implements View.OnClickListener {

  
    @d(a=R.id.ll_home_menu_layout1)
	LinearLayout menuLayout1;
    
    @d(a=R.id.line_home_menu1)
	View menuLine1;
    
	@d(a=R.id.utv_home_menu_title1)
	TextView menuTitle1;

    @d(a=R.id.ll_home_menu_layout2)
	LinearLayout menuLayout2;
    
    @d(a=R.id.line_home_menu2)
	View menuLine2;
    
	@d(a=R.id.utv_home_menu_title2)
	TextView menuTitle2;

    @d(a=R.id.ll_home_menu_layout3)
	LinearLayout menuLayout3;
    
    @d(a=R.id.line_home_menu3)
	View menuLine3;
    
	@d(a=R.id.utv_home_menu_title3)
	TextView menuTitle3;

    @d(a=R.id.ll_home_menu_layout4)
	LinearLayout menuLayout4;
    
    @d(a=R.id.line_home_menu4)
	View menuLine4;
    
	@d(a=R.id.utv_home_menu_title4)
	TextView menuTitle4;

	/**
	 * 当前选择的位置
	 */
	private int selectedIndex = 0;
	/**
	 * 选择项监听器
	 */
	private IntCallback selectListener;
	
	public HomeMenuHolder2(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_new_home_products, parent);
		// 将当前的holder注入到布局文件中去，控件的初始化放到了这里
		f_2.a(this, view);
		// All four tab layouts share this holder as their click listener, and onClick tells them
		// apart by view id.
		menuLayout1.setOnClickListener(this);
		menuLayout2.setOnClickListener(this);
		menuLayout3.setOnClickListener(this);
		menuLayout4.setOnClickListener(this);
		return view;
	}

	@Override
	public void bindData() {
	    // bindData reports tab 0 directly because selectTab(0) does nothing while selectedIndex is
	    // 0, its starting value, so each bind tells the listener about tab 0. If another tab was
	    // selected, selectTab(0) then recolors the titles and reports 0 a second time.
	    notifySelected(0);
		selectTab(0);
	}

	@Override
	public void onClick(View v) {
		// A view with any id other than the four tab layouts falls to default and changes nothing.
		switch (v.getId()) {
	      case R.id.ll_home_menu_layout1:
	        selectTab(0);
	        break;
            case R.id.ll_home_menu_layout2:
              selectTab(1);
              break;
            case R.id.ll_home_menu_layout3:
              selectTab(2);
              break;
            case R.id.ll_home_menu_layout4:
              selectTab(3);
              break;
              default:
                break;
		}
	}

	/**
	 * 切换Tab
	 * 
	 * @param newIndex 目标位置
	 */
	private void selectTab(int newIndex) {
		// Tapping the tab that is already selected changes neither the colors nor the listener.
		// For example, going from 1 to 2 sets the third title to the main color and the second
		// title to black.
		if (newIndex != selectedIndex) {
			// 新的被选中
		      switch (newIndex) {
		        case 0:
		          menuTitle1.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
		          break;
                case 1:
                  menuTitle2.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                  break;
                case 2:
                  menuTitle3.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                  break;
                case 3:
                  menuTitle4.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                  break;
                  default:
                    break;
              }

			// 原选中的恢复初始颜色
		      switch (selectedIndex) {
                case 0:
                  menuTitle1.setTextColor(UiUtils.getColorStateListById(R.color.black));
                  break;
                case 1:
                  menuTitle2.setTextColor(UiUtils.getColorStateListById(R.color.black));
                  break;
                case 2:
                  menuTitle3.setTextColor(UiUtils.getColorStateListById(R.color.black));
                  break;
                case 3:
                  menuTitle4.setTextColor(UiUtils.getColorStateListById(R.color.black));
                  break;
                  default:
                    break;
              }
			selectedIndex = newIndex;
			// The listener is told after the stored index changes, so a listener that calls
			// getSelectedIndex sees the new value.
			notifySelected(newIndex);
		}
	}

	/**
	 * 广播被选择的位置，已选择的依然响应
	 * 
	 * @param newIndex 被选择的位置
	 */
	private void notifySelected(int newIndex) {
		if (selectListener != null) {
			selectListener.onValue(newIndex);
		}
	}

	public void setSelectListener(IntCallback selectListener) {
		this.selectListener = selectListener;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Only the field changes: no title is recolored and nothing is reported, so the next selectTab
	 * turns the title at this stored index black.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

}
