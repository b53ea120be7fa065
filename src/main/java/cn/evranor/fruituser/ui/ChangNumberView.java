/*
 * Builds a horizontal row of a minus button, a count and a plus button in code, for changing a
 * quantity. currentNumber is the only state, and each change calls refreshNumberView, which hides
 * the minus button and the count at zero. Plus asks AddNumberListener.canAdd before incrementing
 * when a listener is set; minus never goes below zero. ChangeNumberListener hears every tap on
 * either button, even when the count did not change.
 */
package cn.evranor.fruituser.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ResourceUtils;

/**
 * 购物车数量加减view
 * 
 * */
public class ChangNumberView extends LinearLayout {

	private ImageView addButton, cutButton;
	private TextView numberText;
	private Context context;

	/**
	 * Starts at 0; the minus button and setCurrentNumber never take it below zero.
	 */
	int currentNumber = 0;

	CutNumberListener cutListener;
	AddNumberListener addListener;
	ChangeNumberListener changeListener;

	public ChangNumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChangNumberView(Context context) {
		super(context);
		init();
	}

	private void init() {

		context = getContext();
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		addButton = new ImageView(context);
		cutButton = new ImageView(context);
		numberText = new TextView(context);

		addButton.setImageResource(R.drawable.good_add);
		cutButton.setImageResource(R.drawable.good_cut);

		LayoutParams lp = new LayoutParams(ResourceUtils.dpToPx(30),
				ResourceUtils.dpToPx(30));
		addButton.setLayoutParams(lp);
		LayoutParams lp2 = new LayoutParams(ResourceUtils.dpToPx(30),
				ResourceUtils.dpToPx(30));
		cutButton.setLayoutParams(lp2);

		numberText.setGravity(Gravity.CENTER);
		numberText.setTextColor(Color.BLACK);
		numberText.setPadding(10, 0, 10, 0);

		addButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With an AddNumberListener set, canAdd gets the old count and onAdd the new one:
				// count 3 and canAdd(3) true gives 4 and onAdd(4). A refusal leaves the count
				// unchanged.
				if (addListener != null) {
					if (addListener.canAdd(currentNumber)) {
						currentNumber++;
						refreshNumberView();
						addListener.onAdd(currentNumber);
					}
				} else {
					currentNumber++;
					refreshNumberView();
				}
				// Runs even when canAdd refused, passing the unchanged count.
				if (changeListener != null) {
					changeListener.onChange(currentNumber);
				}
			}
		});// 加操作

		cutButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// At zero the count stays 0, but onCutNumber(0) still fires.
				if (currentNumber > 0) {
					currentNumber--;
					refreshNumberView();
					if (cutListener != null) {
						cutListener.onCutNumber(currentNumber);
					}
				} else {
					if (cutListener != null) {
						cutListener.onCutNumber(currentNumber);
					}
				}
				if (changeListener != null) {
					changeListener.onChange(currentNumber);
				}
			}
		});// 减操作

		// The count starts at 0, so this first refresh hides the minus button and the count.
		refreshNumberView();

		// The add order fixes the left-to-right layout: minus, count, plus.
		addView(cutButton);
		addView(numberText);
		addView(addButton);

	}

	final void refreshNumberView() {
		if (currentNumber <= 0) {
			cutButton.setVisibility(View.INVISIBLE);
			numberText.setVisibility(View.INVISIBLE);
		} else {

			cutButton.setVisibility(View.VISIBLE);
			numberText.setVisibility(View.VISIBLE);
			numberText.setText(String.valueOf(currentNumber));

		}
	}

	public int getCurrentNumber() {
		return currentNumber;
	}

	public void setCurrentNumber(int currentNumber) {
		// Negative values are ignored and the previous count is kept; no listener is notified
		// here.
		if (currentNumber >= 0) {
			this.currentNumber = currentNumber;
			refreshNumberView();
		}
	}

	/**
	 * 获取加号的窗口坐标 localtion[2]={x,y};
	 * */
	public int[] getWindowsLocation() {
		int[] loc = new int[2];
		// loc[0] receives x and loc[1] receives y of the plus button in window coordinates.
		addButton.getLocationInWindow(loc);
		return loc;
	}

	public void setCutNumberListener(CutNumberListener listener) {
		cutListener = listener;
	}

	public void setAddNumberListener(AddNumberListener listener) {
		addListener = listener;
	}

	public void setChangeNumberListener(ChangeNumberListener listener) {
		changeListener = listener;
	}

	public static interface CutNumberListener {
		public void onCutNumber(int number);

		public void onCut();
	}

	public static interface AddNumberListener {
		public void onAdd(int number);

		public boolean canAdd(int number);
	}

	public static interface ChangeNumberListener {
		public void onChange(int number);
	}

}
