/*
 * Base for fragments that share one title layout. createContentView inflates that layout and keeps
 * references to the title bar, to a secondary bar with cart and shop containers and their badges,
 * and to a PageView. It then asks the subclass for its body through createContentView2 and adds it
 * inside the inner frame. initViews then wires the cart and shop clicks, passes the left, right
 * and title text views to overridable hooks, and finally calls initContent. Those steps use the
 * fields set in createContentView, so it has to run first or they fail on null views.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.listener.ActionCallback;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.PageView;

public abstract class BaseTitleFragment extends BaseFragment {

	protected TextView titleText, rightButtonText, leftButtonText,
			carCountText, shopCountText;
	protected ImageView rightIcon, backIcon, bottomIcon;
	protected View titleBar, topTitleDivider, titleSecondDivider;
	private View topTitleBar;
	protected FrameLayout carContainer, shopContainer;
	protected PageView pageView2;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View top = inflater.inflate(R.layout.fragment_base_has_title, container, false);
		titleText = (TextView) top.findViewById(R.id.tv_title_back_title);
		rightButtonText = (TextView) top
				.findViewById(R.id.tv_title_back_rigth_btn);
		rightIcon = (ImageView) top.findViewById(R.id.iv_title_back_rigth_btn);
		leftButtonText = (TextView) top
				.findViewById(R.id.tv_title_back_left_btn);
		backIcon = (ImageView) top.findViewById(R.id.iv_title_back_back);
		titleBar = top.findViewById(R.id.title_base_hastitle_fragment);
		bottomIcon = (ImageView) top.findViewById(R.id.iv_title_back_buttom);

		// 二级标题栏
		topTitleBar = top.findViewById(R.id.view_home_toptitle);
		topTitleDivider = top.findViewById(R.id.view_line_home_toptitle);
		carContainer = (FrameLayout) top.findViewById(R.id.fl_home_car); // 购物车
		carCountText = (TextView) top
				.findViewById(R.id.tv_home_car_content);
		shopContainer = (FrameLayout) top.findViewById(R.id.fl_home_shop); // 积分商店
		shopCountText = (TextView) top
				.findViewById(R.id.tv_home_shop_content);

		// 二级标题栏容器分隔线
		titleSecondDivider = top.findViewById(R.id.view_line_top2title);
		// 用于显示加载状态信息
		FrameLayout inner = (FrameLayout) top.findViewById(R.id.fl_base_hastitle_fragment);
		pageView2 = (PageView) top.findViewById(R.id.pv_base_hastitle_fragment);
		// The subclass gets the inner frame as parent for layout params but must return an
		// unattached view, because addView on a view that already has a parent throws
		// IllegalStateException.
		View c = createContentView2(inflater, inner, savedInstanceState);
		inner.addView(c);
		return top;
	}

	public abstract View createContentView2(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	public abstract void initContent();

	@Override
	public void initViews() {
		// 二级标题栏点击
		carContainer.setOnClickListener(new RetryClickListener2(this));
		shopContainer.setOnClickListener(new CallbackClickListener(this));
		// The hooks get the text views so a subclass can set text or listeners; by default they do
		// nothing.
		onLeftClick(leftButtonText);
		onRightClick(rightButtonText);
		onTitleClick(titleText);
		// Runs last so that subclass setup sees every view bound and the hooks already applied.
		initContent();
	}
	
	protected void onRightClick(TextView rightText){}
	protected void onTitleClick(TextView titleView){}
	protected void onLeftClick(TextView leftView){}

	protected void hideTitleBar() {
		if (titleBar != null) {
			titleBar.setVisibility(View.GONE);
			topTitleDivider.setVisibility(View.GONE);
		}
	}
	
	protected void showTitleBar() {
		topTitleBar.setVisibility(View.VISIBLE);
		topTitleDivider.setVisibility(View.VISIBLE);
	}
	
	public void resetTitleStyle() {
		titleText.setTextColor(UiUtils.getColorStateListById(R.color.black));
		titleBar.setBackgroundResource(R.color.white);
	}
	
	public void setCarCount(double count) {
		// Multiplying by 100 does not change the sign, so only a positive count shows: 2.5 shows
		// "2.5", 3 shows "3.0", and 0 or less hides the badge.
		if (count * 100 > 0) {
			// A badge left GONE elsewhere stays GONE, since only INVISIBLE is switched back to
			// VISIBLE.
			if (carCountText.getVisibility() == View.INVISIBLE) {
				carCountText.setVisibility(View.VISIBLE);
			}
			carCountText.setText(String.valueOf(count));
		} else {
			carCountText.setVisibility(View.INVISIBLE);
		}
	}
	
	public void showShopBadge() {
		shopCountText.setVisibility(View.VISIBLE);
	}
	
	public void hideShopBadge() {
		shopCountText.setVisibility(View.INVISIBLE);
	}
	
	ActionCallback rightClickListener, leftClickListener;

	/**
	 * Run by the shop and cart containers' click listeners; nothing happens while they are null.
	 */
	ActionCallback callback, onRetryListener;
	
	public void setLeftClickListener(ActionCallback listener){
		this.leftClickListener = listener;
	}
	
	public void setRightClickListener(ActionCallback listener){
		this.rightClickListener = listener;
	}
}
