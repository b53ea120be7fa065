/*
 * Flash-sale screen with two tabs, one for the 8:00 session and one for the 12:00 session.
 * initViews sets up the action bar cart count and a countdown holder, then initPageView requests
 * data through ShopApi.getTimeShopping. The callback stores data.list as panicBean, and
 * setupPanicBuying derives the current slot and the seconds left from the server time, feeds the
 * countdown and recomputes the cart total. The slot field drives updateSlotLabels and selectTab,
 * which relabel the tabs, highlight one and load its am or pm list through showProducts.
 * TimeSlotListener rewrites slot when the countdown changes stage.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.CarCountHolder;
import cn.evranor.fruituser.adapter.CountdownHolder;
import cn.evranor.fruituser.adapter.NullImageHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.bean.PanicBuyingBean;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.PageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.Date;
import java.util.List;

/**
 * 限时抢购
 */
public class PanicBuyingFragment extends BaseFragment {

	@d(a = R.id.tv_panic_buy1)
	TextView buy1Text;
	@d(a = R.id.tv_panic_buy2)
	TextView buy2Text;
	@d(a = R.id.tv_panic_buy_des)
	TextView descText;
	@d(a = R.id.tv_panic_buy_time)
	TextView timeText;
	@d(a = R.id.fl_panic_buy_time)
	FrameLayout timeContainer;
	/**
	 * Created in initViews and cancelled in onDestroy.
	 */
	private CountdownHolder countDownView;
	@d(a = R.id.pv_panic_buying)
	PageView pageView3;
	@d(a = R.id.ll_panic_buying_time)
	LinearLayout timeLayout;
	private CarCountHolder rightViewHelper;
	private ListView listView;
	/**
	 * Null until PanicBuyingCallback.parseJson runs; selectTab reads it, so tab changes expect the
	 * data to be loaded.
	 */
	private PanicBuyingBean panicBean;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_panicbuying, container, false);
		listView = (ListView) view.findViewById(R.id.lv_panic_buying);
		f_2.a(this, view);
		// The fragment is the click listener for both tabs; onClick dispatches on the view id.
		buy1Text.setOnClickListener(this);
		buy2Text.setOnClickListener(this);
		return view;
	}

	@Override
	public void initViews() {
		// The cast requires the host to be a SingleBackActivity; any other host throws
		// ClassCastException.
		SingleBackActivity activity = (SingleBackActivity) getActivity();
		activity.applyTheme();
		rightViewHelper = new CarCountHolder(context, null);
		rightViewHelper.setClickCallback(new PanicBuyingBackListener(this));
		activity.setRightView(rightViewHelper.getItemView());
		activity.setupActionBar(new FragmentBackListener(this));
		// The holder is created here, but its view is added to timeContainer only once data
		// arrives in setupPanicBuying.
		countDownView = new CountdownHolder(context, timeContainer);
		countDownView.setGrayStyle();
		initPageView();// 加载抢购数据
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_panic_buy1:
			selectTab(0);
			break;
		case R.id.tv_panic_buy2:
			selectTab(1);
			break;
		}
	}

	private class PanicBuyingCallback extends JsonCallback<HomeProductBean> {

		public PanicBuyingCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String result, List<HomeProductBean> items) {
			JSONObject object = JSON.parseObject(result);
			JSONObject data = object.getJSONObject("data");
			panicBean = data.getObject("list", PanicBuyingBean.class);
		}

		@Override
		public void onItemsLoaded(List<HomeProductBean> items) {
			// 初始化检查抢购的时间是哪个时间段
			setupPanicBuying();
		}

	}

	/** 0表示早上,1表示中午,2表示晚上, 3表示第二天的生鲜 */
	int slot = -1;
	private double total = 0;

	private void setupPanicBuying() {
		if (panicBean == null) {// 没有抢购数据
			pageView.setState(2);
		} else {
			pageView.showContent();
			ShopCartHolder.getCart().clearDirtyData();// 清空脏数据
			// computeSlot also sets slot as a side effect, so it must run before setStage and
			// updateSlotLabels below read slot.
			int computeSlot = computeSlot(Long.valueOf(panicBean.getTime()));
			// Converts the seconds left into milliseconds: 8985 s becomes 8985000. The largest
			// result, just under 16 hours, fits in an int.
			countDownView.setData(Integer.valueOf(computeSlot * 1000));// 剩余毫秒数
			countDownView.setStage(slot);// 设置时间段
			// Adds the countdown view to its container each time this method runs.
			timeContainer.addView(countDownView.getItemView());
			countDownView.setListener(new TimeSlotListener(this));
			updateTotal();
			updateSlotLabels();// 更新tab显示
		}

	}

	/**
	 * 0表示上午8~12点 1表示中午12~16点 2表示下午16~24点 3表示0~8点 有变化记得修改computeSlot代码
	 * **/
	public boolean isSlotActive(int thisSlot) {
		// Only slots 0 and 1 can be active, and only when they match the current slot: with slot
		// 1, isSlotActive(1) is true and isSlotActive(0) is false; slots 2 and 3 are never active.
		return thisSlot < 2 && slot == thisSlot;
	}

	/**
	 * Package-private so that TimeSlotListener can call it after changing slot. A slot outside 0
	 * to 3 leaves the tab labels unchanged.
	 */
	final void updateSlotLabels() {
		switch (slot) {
		case 0:
			buy1Text.setText("8:00场 抢购中");
			buy2Text.setText("12:00场 即将开始");
			break;
		case 1:
			buy1Text.setText("8:00场 已结束");
			buy2Text.setText("12:00场 抢购中");
			break;
		case 2:
			buy1Text.setText("8:00场 已结束");
			buy2Text.setText("12:00场 已结束");
			break;
		case 3:
			buy1Text.setText("8:00场 即将开始");
			buy2Text.setText("12:00场 即将开始");
			break;
		}

		// 定义,0表示第一个按钮点击
		if (slot <= 1) {
			selectTab(slot);
		} else {// 为2或3时,选中第一个按钮
			selectTab(0);
		}
	}

	/**
	 * Highlights the chosen tab, sets the description, the time text and the countdown visibility
	 * for the current slot, then shows the am list for tab 0 or the pm list for tab 1. Any other
	 * value changes nothing.
	 */
	private void selectTab(int selectType) {
		switch (selectType) {
		case 0: {
			buy1Text.setBackgroundResource(R.drawable.panic_buying_select);
			buy2Text.setBackgroundResource(R.drawable.panic_buying_unselect);
			buy1Text.setTextColor(UiUtils.getColorStateListById(R.color.white));
			buy2Text.setTextColor(UiUtils.getColorStateListById(R.color.gray));
			// On the first tab the countdown is visible only in slot 0, for time left in that
			// session, and in slot 3, for time left until 8:00.
			switch (slot) {
			case 0:
				descText.setText("限时疯狂抢购中");
				descText.setTextColor(UiUtils.getColorStateListById(R.color.panic_blue));
				timeText.setText("仅剩");
				timeContainer.setVisibility(View.VISIBLE);// 显示
				break;
			case 1:
				descText.setText("已结束");
				descText.setTextColor(UiUtils.getColorStateListById(R.color.black));
				timeText.setText("");
				timeContainer.setVisibility(View.INVISIBLE);
				break;
			case 2:
				descText.setText("已结束");
				descText.setTextColor(UiUtils.getColorStateListById(R.color.black));
				timeText.setText("");
				timeContainer.setVisibility(View.INVISIBLE);
				break;
			case 3:
				descText.setText("抢购即将开始");
				descText.setTextColor(UiUtils.getColorStateListById(R.color.black));
				timeText.setText("距离8:00场还剩");
				timeContainer.setVisibility(View.VISIBLE);
				break;
			}
			// 显示早上数据
			showProducts(panicBean.getAm(), 0);
		}
			break;
		case 1: {
			buy1Text.setBackgroundResource(R.drawable.panic_buying_unselect);
			buy2Text.setBackgroundResource(R.drawable.panic_buying_select);
			buy1Text.setTextColor(UiUtils.getColorStateListById(R.color.gray));
			buy2Text.setTextColor(UiUtils.getColorStateListById(R.color.white));
			// On the second tab the countdown is visible in slot 0, where computeSlot counted to
			// 12:00, and in slot 1; it is hidden in slots 2 and 3.
			switch (slot) {
			case 0:
				descText.setText("抢购即将开始");
				descText.setTextColor(UiUtils.getColorStateListById(R.color.black));
				timeText.setText("距离12:00场还剩");
				timeContainer.setVisibility(View.VISIBLE);
				break;
			case 1:
				descText.setText("限时疯狂抢购中");
				descText.setTextColor(UiUtils.getColorStateListById(R.color.panic_blue));
				timeText.setText("仅剩");
				timeContainer.setVisibility(View.VISIBLE);
				break;
			case 2:
				descText.setText("已结束");
				descText.setTextColor(UiUtils.getColorStateListById(R.color.black));
				timeText.setText("");
				timeContainer.setVisibility(View.INVISIBLE);
				break;
			case 3:
				descText.setText("抢购即将开始");
				descText.setTextColor(UiUtils.getColorStateListById(R.color.black));
				timeText.setText("");
				timeContainer.setVisibility(View.INVISIBLE);
				break;
			}
			// 显示下午数据
			showProducts(panicBean.getPm(), 1);
		}
			break;
		}
	}

	/** 显示当前时间的产品 */
	private void showProducts(List<HomeProductBean> productList, int type) {
		// A null or empty list shows the empty image and hides the time layout; otherwise the time
		// layout is shown again.
		if (productList != null && productList.size() != 0) {// 显示数据
			showContent();// 显示内容
			pageView3.showContent();// 隐藏进度条
			// 设置当前列表的数量到总购物车中
			for (HomeProductBean bean : productList) {
				// contains and indexOf match cart entries through HomeProductBean.equals, so a
				// listed bean takes the cart quantity and replaces the cart entry.
				if (ShopCartHolder.getCart().getProducts().contains(bean)) {
					HomeProductBean cartBean = ShopCartHolder.getCart().getProducts()
							.get(ShopCartHolder.getCart().getProducts().indexOf(bean));
					bean.setNumber(cartBean.getNumber());
					ShopCartHolder.getCart().updateProduct(bean);// 直接获取索引修改数据
				}
			}
			// A new adapter is built on every tab change; type is passed on as the adapter's
			// slotIndex.
			listView.setAdapter(new PanicBuyingAdapter(this, productList, type));
		} else {// 显示没有商品
			showEmpty();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// countDownView is null if initViews never ran.
		if (countDownView != null)
			countDownView.cancel();
	}

	@Override
	protected void initPageView() {
		super.initPageView();// 设置第一个页视图显示
		// cId stays null for a logged-out user, and the request is still sent.
		String cId = null;
		if (PrefStore.getInstance().hasLogin()) {
			cId = PrefStore.getInstance().getLogin().getcId();
		}
		String shopId = BaseApplication.getGlobalBundle().getString("shopidkey");
		ShopApi.getTimeShopping(shopId, cId, new PanicBuyingCallback(context));
	}

	/**
	 * 更新购物车数据
	 * **/
	private void updateTotal() {
		// Sums every cart line from zero. Promote type 1 with two or more items subtracts half a
		// unit price once; type 2 uses time_price; anything else uses unit_price. Example: 3
		// type-1 items at 10 give 30 - 5 = 25, and 2 type-2 items at time price 4 add 8, so total
		// is 33.
		total = 0;
		for (HomeProductBean bean : ShopCartHolder.getCart().getProducts()) {
			// A type-1 item with a quantity of one falls through to the plain unit price branch.
			int parseInt = Integer.valueOf(bean.getPromote_type());
			// 1表示特价商品,2表示限时抢购,0表示普通商品
			if (parseInt == 1 && bean.getNumber() >= 2) {
				// 满两件时减去半件的价格
				total = MathUtils.add2(
						MathUtils.multiplyStrings(String.valueOf(bean.getNumber()),
								bean.getUnit_price())
								- (Double.valueOf(bean.getUnit_price()) / 2), total);
			} else if (parseInt == 2) {
				total = MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(bean.getNumber()),
						bean.getTime_price()), total);
			} else {
				total = MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(bean.getNumber()),
						bean.getUnit_price()), total);
			}
		}
		rightViewHelper.showCount(String.valueOf(total));
	}

	public void addToTotal(double d) {// 增加刷新总价的方法
		// Adds d to the existing total instead of re-summing the cart; the next updateTotal call
		// discards such adjustments.
		total = MathUtils.add2(total, d);
		rightViewHelper.showCount(String.valueOf(total));
	}

	/**
	 * 显示空图片
	 * 
	 */
	private void showEmpty() {
		// The empty image goes into pageView3, and the time layout is hidden; showContent undoes
		// both.
		NullImageHolder nullImageHolder = new NullImageHolder(context, pageView
				.getContentViewParent());
		nullImageHolder.setData(R.drawable.pageview_null_panic_buy);
		pageView3.setContentView(nullImageHolder.getItemView());
		timeLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示内容 在隐藏空图片的时候需要调用
	 * 
	 */
	private void showContent() {
		pageView3.showContent();
		timeLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 当购物车点单拖动以后,尝试释放掉动画
	 * 
	 */
	public void releaseRightView() {
		// rightViewHelper is created only in initViews, so a call before that does nothing.
		if (rightViewHelper != null) {
			rightViewHelper.playAnimation();
		}
	}

	/**
	 * 计算抢购的时间段,0表示第一个时间,1表示第二个时间,2表示16点以后,3表示0~8点,
	 * 返回距离当前时间段结束的秒数
	 */
	private int computeSlot(long time) {
		// time is in seconds, so it is scaled to milliseconds; the hour, minute and second are
		// read in the device's default time zone.
		Date date = new Date(time * 1000);// 获取时间
		int hours = date.getHours();
		int minute = date.getMinutes();
		int second = date.getSeconds();
		int seconds = 0;
		if (hours >= 8 && hours < 12) {// 8:00~12:00
			slot = 0;
			// The (60 - second) term adds the rest of the current minute. Example: 9:30:15 gives
			// 2*3600 + 29*60 + 45 = 8985 seconds, which is exactly the time until 12:00.
			seconds = (12 - 1 - hours) * 60 * 60 + (59 - minute) * 60 + (60 - second);
		} else if (hours >= 12 && hours < 16) { // 12:00~16:00
			slot = 1;
			seconds = (16 - 1 - hours) * 60 * 60 + (59 - minute) * 60 + (60 - second);
		} else if (hours >= 16 && hours < 24) {// 16:00~24:00
			// Example: 20:00:00 gives 3*3600 + 59*60 + 60 + 8*3600 = 43200 seconds, twelve hours
			// until the next 8:00.
			slot = 2;
			// 倒计时到第二天8:00,所以加上8小时
			seconds = (24 - 1 - hours) * 60 * 60 + (59 - minute) * 60 + (60 - second) + 8 * 60 * 60;
		} else {// 0~8
			slot = 3;
			// Example: 2:00:00 gives 5*3600 + 59*60 + 60 = 21600 seconds, six hours until 8:00.
			seconds = (8 - 1 - hours) * 60 * 60 + (59 - minute) * 60 + (60 - second);
		}
		return seconds;
	}
}
