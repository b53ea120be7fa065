/*
 * Builds a horizontal minus / number / plus stepper for item counts in code, with no XML layout.
 * init creates the three child views, starts the minus button and number hidden, attaches click
 * handlers that receive this view, and adds the children in the order minus, number, plus. The
 * count and listener fields are package-private, so classes in this package can read and change
 * them directly. setCurrentNumber keeps the count at zero or above.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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

public class AddNumberView extends android.widget.LinearLayout{
	
	private ImageView addButton;		// 添加的图标
	private ImageView cutButton;				// 减小图标
	private TextView numberText;		// 数值
	Context context;
	int currentNumber = 0;				// 当前数值
	boolean cut = true;
	
	OnCutNumberListener cutNumberListener;
	OnAddNumberListener addNumberListener;
	OnChangeNumberListener changeNumberListener;
	
	public AddNumberView(Context context) {
		super(context);
		init();
	}
	
	public AddNumberView(Context context, AttributeSet attrs) {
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
		
		addButton.setImageResource(R.drawable.shopcar_add);
		cutButton.setImageResource(R.drawable.good_cut);
		
		LinearLayout.LayoutParams aParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		addButton.setLayoutParams(aParams);
		
		LinearLayout.LayoutParams bParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		cutButton.setLayoutParams(bParams);
		
		numberText.setGravity(Gravity.CENTER);
		numberText.setTextColor(Color.BLACK);
		numberText.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
	
		// Only the plus button shows at first; GONE means the minus button and number take no
		// space until they are made visible.
		cutButton.setVisibility(View.GONE);
		numberText.setVisibility(View.GONE);
				
		addButton.setOnClickListener(new AddClickListener(this));
		cutButton.setOnClickListener(new CutClickListener(this));
		
		refreshView();
		
		// 布局
		addView(cutButton);
		addView(numberText);
		addView(addButton);
	
	}
	
	final void refreshView(){
		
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
		// Negative values are ignored and leave the previous count in place, so a count set
		// through this method is never below 0.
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
		// Returns the plus button's horizontal centre and a point half its height above its top
		// edge: a 40×40 button at (600, 1200) gives (620, 1180).
		location[0] += (addButton.getWidth()/2);
		location[1] -= (addButton.getHeight()/2);		
		
		return location;
	}	
	
	// 播放缩放动画
	final void playScaleAnimation(){
        // The button grows from 60% to full size around its own centre, because both pivots are
        // 0.5 relative to itself, over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f,
        		Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        addButton.startAnimation(scaleAnimation);	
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
