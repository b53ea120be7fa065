/*
 * Reports itself as always focused, so TextView behaviour that needs focus, such as marquee
 * scrolling, runs without real focus.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoFoucsTextView extends TextView {
	public AutoFoucsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public AutoFoucsTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
