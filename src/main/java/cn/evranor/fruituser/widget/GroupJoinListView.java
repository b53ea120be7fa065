/*
 * Overrides only the height measurement of a ListView; the width is measured the way the parent
 * asks.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.widget.ListView;

/** 显示全部条目、自己不滚动的 ListView, 放在可滚动的页面里用 */
public class GroupJoinListView extends ListView {
	public GroupJoinListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measured as tall as all rows, the same way AllGridView does it.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// MeasureSpec keeps the mode in its top two bits, so the size is shifted right by 2 to
		// fit. AT_MOST then lets the list take all the height its rows need.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
