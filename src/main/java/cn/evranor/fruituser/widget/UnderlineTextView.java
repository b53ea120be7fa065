/*
 * A text label with normal and selected looks, switched by setSelectedState. It stores a position
 * index, and UnderlineTextViewClickListener reports that index to the PositionCallback when the
 * label is clicked.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.listener.PositionCallback;
import cn.evranor.fruituser.utils.UiUtils;

public class UnderlineTextView extends TextView {

	/**
	 * The click listener reads this at click time, so a later setPosition changes what is
	 * reported.
	 */
	int position;

	PositionCallback listener;

	public UnderlineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initStyle();
	}

	public UnderlineTextView(Context context) {
		super(context);
		initStyle();
	}

	private void initStyle() {
		// 默认状态
		setTextColor(UiUtils.getColorStateListById(R.color.black_3));
		setBackgroundResource(R.drawable.underline_bg);
		// Padding follows the background because setting a background resource can replace the
		// view's padding with the drawable's.
		setPadding(UiUtils.dpToPx(10), UiUtils.dpToPx(5), UiUtils.dpToPx(10),
				UiUtils.dpToPx(5));
	}

	/**
	 * 更改选中状态
	 * 
	 * @param isSelected
	 */
	public void setSelectedState(boolean isSelected) {

		if (isSelected) {
			setTextColor(UiUtils
					.getColorStateListById(R.color.home_underline));
			setBackgroundResource(R.drawable.underline_bg_select);
			// This keeps the selected label from reporting clicks. setOnClickListener makes a view
			// clickable again, so setting the callback after selecting undoes this.
			setClickable(false);
		} else {
			// 默认状态
			setTextColor(UiUtils.getColorStateListById(R.color.black_3));
			setBackgroundResource(R.drawable.underline_bg);
			setClickable(true);
		}

		// This is repeated after every background swap for the same reason.
		setPadding(UiUtils.dpToPx(10), UiUtils.dpToPx(5), UiUtils.dpToPx(10),
				UiUtils.dpToPx(5));
	}

	/**
	 * 设置标题和ID
	 * 
	 * @param text
	 * @param position
	 */
	public void setTextAndPosition(String text, int position) {
		this.position = position;
		this.setText(text);
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;

	}

	/**
	 * 设置点击回调
	 * 
	 * @param listener
	 */
	public void setIOnClickHasPositionListener(PositionCallback listener) {
		this.listener = listener;
		
		this.setOnClickListener(new UnderlineTextViewClickListener(this));
	}

}
