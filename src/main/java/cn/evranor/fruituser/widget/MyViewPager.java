/*
 * Detects a tap on the current page from the pager's own touch events: the press point is saved on
 * down and compared on up. Every event still goes on to ViewPager, so swiping keeps working.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 可以点击页面的 ViewPager: 手指按下和抬起之间没有滑动就算点击当前页.
 */
public class MyViewPager extends ViewPager {

	private OnPageClickListener pageClickListener;
	private float downX;
	private float downY;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnPageClickListener listener) {
		this.pageClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// The touch slop is the platform's scaled distance for a move. With a slop of 16 px,
			// moving 10 px between down and up counts as a tap, but 20 px on either axis does not.
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (pageClickListener != null && Math.abs(ev.getX() - downX) < slop
					&& Math.abs(ev.getY() - downY) < slop) {
				pageClickListener.onPageClick(getCurrentItem());
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	public static interface OnPageClickListener {
		public void onPageClick(int position);
	}
}
