/*
 * Shows the shared cart's products, keeps a running order total, and enables the submit button
 * only once that total reaches the shop start price held in the global bundle. initViews reads the
 * source type, fetches the cart, wires the action-bar clear and back handlers and the submit
 * listener, installs the adapter, and then computes the total from scratch. After that the total
 * can be moved by the public addToTotal and subtractFromTotal methods. Each change rewrites the
 * amount text and the button state. openNextPage is used by the back and clear-cart listeners to
 * tell the source page to refresh.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 提交确认
 * 
 */
public class CartSubmitFragment extends BaseFragment {
	@d(a = R.id.lv_submit_listview)
	ListView cartList;
	@d(a = R.id.tv_submit_amount)
	TextView totalText;
	@d(a = R.id.tv_submit_submit)
	TextView submitButton;

	ShopingCar cart;
	BaseListAdapter<HomeProductBean> cartAdapter;
	/**
	 * Running order total. recalculateTotal rebuilds it, and addToTotal and subtractFromTotal move
	 * it. SubmitClickListener reads it.
	 */
	double total;
	/**
	 * Source type taken from the page arguments. Value 3 keeps the cart's selected flag, 1 to 3
	 * pick the broadcast in openNextPage, and SubmitClickListener forwards it to the next page.
	 */
	int submitType;

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_submit, container,
				false);
		f_2.a(this, view);
		cartList.setDividerHeight(0);

		return view;
	}

	@Override
	public void initViews() {
		// If the argument is absent, Bundle.getInt yields 0. That matches no case in openNextPage,
		// so no refresh would be broadcast.
		submitType = getArgs().getInt(ProductDetailFragment.CATEGORY_KEY); // 提交来源类型
		cart = ShopCartHolder.getCart(); // 获取购物车
		// The cart's changed flag is reset unless the page was opened from source type 3.
		if (submitType != 3) {
			cart.deselect();
		}

		// The host must be a SingleBackActivity, otherwise this cast throws.
		SingleBackActivity activity = (SingleBackActivity) getActivity();
		activity.applyTheme();
		activity.setRightText("清空购物车", new ClearCartClickListener(this));
		activity.setupActionBar(new CartRefreshListener(this));

		submitButton.setOnClickListener(new SubmitClickListener(this));

		// Must be assigned before setAdapter, because CartAdapter reads fragment.cartAdapter when
		// it builds rows.
		cartAdapter = new CartAdapter(this, cart.getProducts());
		cartList.setAdapter(cartAdapter);

		// Runs last so the submit listener set above is already attached when refreshSubmitButton
		// fixes the clickable state.
		recalculateTotal();
	}

	/**
	 * Sums every product by promote type. For example, type 1 with 3 at unit price 10 gives 30 - 5
	 * = 25. Type 2 with 2 at time price 8 gives 16. Any other type with 2 at 5 gives 10. An empty
	 * cart gives 0.
	 */
	private void recalculateTotal() {
		total = 0;
		for (HomeProductBean mInfo : cart.getProducts()) {
			// Integer.valueOf throws on a null or non-numeric promote type, which aborts the whole
			// recalculation.
			int promoteType = Integer.valueOf(mInfo.getPromote_type());
			// 促销商品满2件时减去半件单价
			if (promoteType == 1 && mInfo.getNumber() >= 2) {
				total = MathUtils.add2(
						MathUtils.multiplyStrings(
								String.valueOf(mInfo.getNumber()),
								mInfo.getUnit_price()) - Double.valueOf(mInfo.getUnit_price()) / 2.0, total);
			}
			// 限时商品按时价计算
			else if (promoteType == 2) {
				total = MathUtils.add2(
						MathUtils.multiplyStrings(
								String.valueOf(mInfo.getNumber()),
								mInfo.getTime_price()), total);
			} else {
				total = MathUtils.add2(
						MathUtils.multiplyStrings(
								String.valueOf(mInfo.getNumber()),
								mInfo.getUnit_price()), total);
			}
		}
		// The full recalculation and the incremental add and subtract below all keep the total
		// to the fen (add2/subtract2 round to 2 decimals).
		totalText.setText(UiUtils.getFormattedString(R.string.home_price_unit,
				String.valueOf(MathUtils.round(total, 3))));
		refreshSubmitButton();
	}

	/**
	 * 增加一样商品,直接计算总价格
	 */
	public void addToTotal(double amount) {
		total = MathUtils.add2(total, amount);
		totalText.setText(UiUtils.getFormattedString(R.string.home_price_unit,
				String.valueOf(total)));
		refreshSubmitButton();
	}

	/**
	 * 对某种商品做减法
	 */
	public void subtractFromTotal(double amount) {
		total = MathUtils.subtract2(total, amount);
		totalText.setText(UiUtils.getFormattedString(R.string.home_price_unit,
				String.valueOf(total)));
		refreshSubmitButton();
	}

	/**
	 * Reads shopstartprice on every call; a missing value makes Double.valueOf throw. For example,
	 * with a start price of 20 and a total of 15, the button turns gray and unclickable and shows
	 * the shortfall of 5 between 还差 and 起送.
	 */
	private void refreshSubmitButton() {
		if (total >= Double.valueOf(BaseApplication.getGlobalBundle().getString(
				"shopstartprice"))) {
			submitButton.setClickable(true);
			submitButton.setBackgroundResource(R.drawable.shape_tuoyuan_red);
			submitButton.setText("去结算");
		} else {
			// setOnClickListener makes a view clickable, so this only holds when it runs after the
			// listener is attached.
			submitButton.setClickable(false);
			submitButton.setBackgroundResource(R.color.gray);
			submitButton.setText("还差"
					+ MathUtils.subtract2(Double.valueOf(BaseApplication
							.getGlobalBundle().getString(
									"shopstartprice")), total)
					+ "起送");
		}
	}

	/**
	 * Only broadcasts; it opens nothing itself. Types 1 and 3 refresh HomeFragment's cart, type 2
	 * refreshes HomeMenuFragment2, and any other value sends nothing.
	 */
	public void openNextPage() {
		switch (submitType) {
		case 1:
			BroadcastUtils.sendBroadcastAction(context, HomeFragment.REFRESH_CART_ACTION);
			break;
		case 2:
			BroadcastUtils.sendBroadcastAction(context,
					HomeMenuFragment2.BROADCAST_REFRESH_DATA);
			break;
		case 3:
			BroadcastUtils.sendBroadcastAction(context, HomeFragment.REFRESH_CART_ACTION);
			break;
		}
	}
}
