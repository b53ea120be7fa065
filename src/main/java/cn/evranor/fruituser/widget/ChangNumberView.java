/*
 * Builds a horizontal minus / number / plus counter in code. It works like AddNumberView but has a
 * different plus icon, wider number padding and a working refresh. init creates the children,
 * wires click handlers that receive this view and adds them in the order minus, number, plus.
 * refreshView shows or hides the minus button and number according to currentNumber, and
 * setCurrentNumber is the checked way to change the count and redraw.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.UiUtils;

/**
 * 加减号
 * 
 *
 */

public class ChangNumberView extends android.widget.LinearLayout{
	
	private ImageView addButton;		// 添加的图标
	private ImageView cutButton;				// 减小图标
	private TextView numberText;		// 数值
	Context context;
	int currentNumber = 0;				// 当前数值
	boolean cut = true;
	
	OnCutNumberListener cutNumberListener;
	OnAddNumberListener addNumberListener;
	OnChangeNumberListener changeNumberListener;
	
	public ChangNumberView(Context context) {
		super(context);
		init();
	}
	
	public ChangNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public boolean isCut() {
		return cut;
	}

	public void setCut(boolean cut) {
		this.cut = cut;
	}


	private void init() {
		context = getContext();
		
		this.setOrientation(android.widget.LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER);

		
		addButton = new ImageView(context);
		cutButton = new ImageView(context);
		numberText = new TextView(context);
		
		addButton.setImageResource(R.drawable.good_add);
		cutButton.setImageResource(R.drawable.good_cut);
		
		LinearLayout.LayoutParams aParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addButton.setLayoutParams(aParams);
		
		LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cutButton.setLayoutParams(bParams);
		
		numberText.setGravity(Gravity.CENTER);
		numberText.setTextColor(Color.BLACK);
		numberText.setPadding(UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10), 0);
				
		addButton.setOnClickListener(new ChangAddClickListener(this));
		cutButton.setOnClickListener(new ChangCutClickListener(this));
		
		// Runs before the children are added, so the starting count of 0 already hides the minus
		// button and number.
		refreshView();
		
		// 布局
		addView(cutButton);
		addView(numberText);
		addView(addButton);
	
	}
	
	/**
	 * 刷新视图
	 */
	final void refreshView(){
		
		// INVISIBLE rather than GONE keeps their space, so the plus button does not shift when the
		// count moves between 0 and 1. A count of 3 shows both views and sets the text to "3".
		if (currentNumber <= 0) {
			cutButton.setVisibility(View.INVISIBLE);
			numberText.setVisibility(View.INVISIBLE);
		} else {
			cutButton.setVisibility(View.VISIBLE);
			numberText.setVisibility(View.VISIBLE);
			numberText.setText(currentNumber + "");
		}
		
	}
	
	/**
	 * 返回当前的数据个数
	 * @return
	 */
	public int getCurrentNumber(){
		return currentNumber;
	}
	/**设置当前数值
	 * @param number
	 */
	public void setCurrentNumber(int number){
		// Negative input is ignored, so the count and the display stay as they were.
		if (number >= 0) {
			currentNumber = number;
			refreshView();
		}
	}
	
	/**
	 * 获取当前view在windows中的位置
	 * 
	 * @return
	 */
	public int[] getWindowsLocation(){
		int[] location = new int[2];
		addButton.getLocationInWindow(location);
		// Only x is moved, to the button's horizontal centre; y stays at its top edge, unlike
		// AddNumberView, which also lifts y by half the height.
		location[0] += (addButton.getWidth()/2);
		
		return location;
	}	
	
	/*-----------------监听器-------------------*/
	public void setCutNumberListener(OnCutNumberListener onCutNumberListener){
		this.cutNumberListener = onCutNumberListener;
	}
	
	public void setAddNumberListener(OnAddNumberListener addNumberListener){
		this.addNumberListener = addNumberListener;
	}
	
	public void setChangeNumberListener(OnChangeNumberListener changeNumberListener){
		this.changeNumberListener = changeNumberListener;
	}
	
	public static interface OnCutNumberListener{
		public void onCut();
		public void onCutTo(int number);
	}
	
	public static interface OnAddNumberListener{
		public boolean canAdd(int number);
		public void onAdded(int number);
	}
	
	public static interface OnChangeNumberListener{
		public void onChange(int number);
	}
}
