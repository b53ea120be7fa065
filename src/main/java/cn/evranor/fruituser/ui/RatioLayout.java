/*
 * A FrameLayout whose height follows its width. The ratio comes from the first RatioLayout
 * styleable attribute. When the width is exact and the height is not, onMeasure forces an exact
 * height of (width minus horizontal padding) divided by the ratio, plus vertical padding.
 */
package cn.evranor.fruituser.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ResourceUtils;

public class RatioLayout extends FrameLayout{


	public RatioLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		TypedArray typedArray = ResourceUtils.getContext().obtainStyledAttributes(attrs, R.styleable.RatioLayout);
		// Defaults to 0 when the attribute is unset, and 0 turns the ratio sizing off.
		ratio = typedArray.getFloat(0, 0);
	}
	
	private float ratio;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// hspecMode holds the width's mode and wspecMode the height's; wspecSize is the width
		// size.
		int hspecMode = MeasureSpec.getMode(widthMeasureSpec);
		int wspecMode = MeasureSpec.getMode(heightMeasureSpec);
		int wspecSize = MeasureSpec.getSize(widthMeasureSpec);
		int hspecSize = MeasureSpec.getSize(heightMeasureSpec);
		if (hspecMode==MeasureSpec.EXACTLY&&wspecMode!=MeasureSpec.EXACTLY) {
			if (ratio!=0) {
				float width = wspecSize-getPaddingRight()-getPaddingLeft();
				// For example, a 400px width, no padding and a ratio of 2 give an exact height of
				// 200px.
				float height = width/ratio+getPaddingBottom()+getPaddingTop();
				int wspec = MeasureSpec.makeMeasureSpec((int)height, MeasureSpec.EXACTLY);
				heightMeasureSpec = wspec;
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
