/*
 * Starts the app's screens from one place. Some targets get an explicit Intent to their own
 * Activity with extras. The rest go through startSingleBack, which opens SingleBackActivity with a
 * PageRoute id, an optional title and an args Bundle. Product detail differs: the product object
 * rides in the BaseApplication global bundle while only the category id goes in args, so that
 * bundle must be filled before the screen starts.
 */
package cn.evranor.fruituser.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.fragment.HomeMenuFragment2;
import cn.evranor.fruituser.fragment.ProductDetailFragment;
import cn.evranor.fruituser.ui.GroupOrderDetailActivity;
import cn.evranor.fruituser.ui.GroupsPayActivity;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.ui.OrderDetailActivity;
import cn.evranor.fruituser.ui.OrderPayActivity;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.ui.SingleWebActivity;

public class ActivityLauncher {

	/**
	 * 商品详情
	 */
	public static void startProductDetail(Context context,
			HomeProductBean productBean, int categoryId) {
		// 把传过来的数据放入BaseApplication的bundle中读取
		BaseApplication.getGlobalBundle().putParcelable(
				ProductDetailFragment.PRODUCT_KEY, productBean);
		// Only the category id travels in the Intent. The product is read from the global bundle,
		// which holds just the latest product because each call overwrites the same key.
		Bundle args = new Bundle();
		args.putInt(ProductDetailFragment.CATEGORY_KEY, categoryId);
		startSingleBack(context, PageRoute.PRODUCT_DETAIL, args);

	}

	/**
	 * 打开购物车
	 * 
	 * @param context
	 * @param categoryId
	 */
	public static void startShopCar(Context context, int categoryId) {
		Bundle args = new Bundle();
		args.putInt(ProductDetailFragment.CATEGORY_KEY, categoryId);
		startSingleBack(context, PageRoute.SHOP_CAR, args);
	}

	public static void startHomeMenu(Context context, int menuIndex,
			String name) {
		Bundle args = new Bundle();
		// Only indexes 1 to 4 are stored; for any other value, e.g. 0 or 5, the menu-index key is
		// left out of args and the page gets no index at all.
		switch (menuIndex) {
		case 1:
			args.putInt(HomeMenuFragment2.BUNDLE_MENU_INDEX, 1);
			break;
		case 2:
			args.putInt(HomeMenuFragment2.BUNDLE_MENU_INDEX, 2);
			break;
		case 3:
			args.putInt(HomeMenuFragment2.BUNDLE_MENU_INDEX, 3);
			break;
		case 4:
			args.putInt(HomeMenuFragment2.BUNDLE_MENU_INDEX, 4);
			break;
		}
		
		startSingleBack(context, name, PageRoute.HOME2_MENU, args);
	}
	
	public static void startHomeMenuWithIndex(Context context, int menuIndex,
			String name , int position) {
		Bundle args = new Bundle();
		switch (menuIndex) {
		case 1:
			args.putInt(HomeMenuFragment2.BUNDLE_MENU_INDEX, 1);
			break;
		case 2:
			args.putInt(HomeMenuFragment2.BUNDLE_MENU_INDEX, 2);
			break;
		case 3:
			args.putInt(HomeMenuFragment2.BUNDLE_MENU_INDEX, 3);
			break;
		case 4:
			args.putInt(HomeMenuFragment2.BUNDLE_MENU_INDEX, 4);
			break;
		}
		// The submenu position is stored without any check, so it is sent even when menuIndex
		// falls outside 1 to 4.
		args.putInt(HomeMenuFragment2.BUNDLE_SUBMENU_INDEX, position);
		
		startSingleBack(context, name, PageRoute.HOME2_MENU, args);
	}

	/**
	 * 订单详情
	 * 
	 * @param context
	 * @param orderNumber
	 */
	public static void startOrderDetail(Context context, String orderNumber,
			String shopName) {
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra(OrderDetailActivity.ORDER_ID_KEY, orderNumber);
		intent.putExtra(OrderDetailActivity.SHOP_NAME_KEY, shopName);
		context.startActivity(intent);
	}

	/**
	 * 网购团详情
	 */
	public static void startGroupOrderDetail(Context context,
			String orderNumber, boolean page) {
		Intent intent = new Intent(context, GroupOrderDetailActivity.class);
		intent.putExtra(GroupOrderDetailActivity.EXTRA_SHOW_WX_CODE, page);
		intent.putExtra(GroupOrderDetailActivity.EXTRA_ORDER_ID, orderNumber);
		context.startActivity(intent);
	}

	/**
	 * 启动登录界面
	 */
	public static void startLogin(Context context) {
		// Passes null args, so the login route gets a null args extra and no title.
		startSingleBack(context, PageRoute.LOGIN, null);
	}
	
	/**
	 * 显示web页面
	 */
	public static void startWebPage(Context context, String title, String urlString, boolean sharekey) {
		Intent intent = new Intent(context, SingleWebActivity.class);
		// These keys are literal strings, not shared constants, so renaming one needs the same
		// change wherever SingleWebActivity reads it.
		intent.putExtra("webviewurlkey", urlString);
		intent.putExtra("issharekey", sharekey);
		intent.putExtra("wetviewstitle", title);
		context.startActivity(intent);
	}

	/**
	 * 启动网购团购支付
	 * 
	 * @param context
	 */
	public static void startGroupsPay(Context context, String orderNumber,
			int payType) {
		Intent intent = new Intent(context, GroupsPayActivity.class);
		intent.putExtra(GroupsPayActivity.EXTRA_ORDER_NUMBER, orderNumber);
		intent.putExtra(GroupsPayActivity.EXTRA_PAY_TYPE, payType);
		context.startActivity(intent);
	}

	/**
	 * 支付
	 */
	public static void startOrderPay(Context context, String orderNumber,
			int orderType) {
		Intent intent = new Intent(context, OrderPayActivity.class);
		intent.putExtra(OrderPayActivity.orderNumberKey, orderNumber);
		// The order type goes under GroupsPayActivity's pay-type key, so both pay screens use that
		// key name.
		intent.putExtra(GroupsPayActivity.EXTRA_PAY_TYPE, orderType);
		context.startActivity(intent);
	}

	public static void startMain(Context context) {
		Intent intent = new Intent(context, NewMainActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 启动开发中
	 * 
	 * @param context
	 * @param title
	 */
	public static void startDeveloping(Context context, String title) {
		startSingleBack(context, title, PageRoute.DEVELOPING, null);
	}

	/**
	 * 启动带返回键的Activity
	 * 
	 * @param context
	 * @param title
	 *            标题
	 * @param pageRoute
	 *            页面路由
	 * @param args
	 *            参数
	 */
	public static void startSingleBack(Context context, String title,
			PageRoute pageRoute, Bundle args) {
		Intent intent = new Intent(context, SingleBackActivity.class);
		// The route is sent as its id from getId(), not as the enum itself. A null pageRoute
		// throws a NullPointerException here before anything starts.
		intent.putExtra("singlebackactivity_args", args);
		intent.putExtra("singlebackactivity_tag",
				pageRoute.getId());
		intent.putExtra("singlebackactivity_title", title);
		context.startActivity(intent);
	}

	public static void startSingleBack(Context context, PageRoute pageRoute,
			Bundle args) {
		// Same as the titled overload but adds no title extra, so the receiver gets no title.
		Intent intent = new Intent(context, SingleBackActivity.class);
		intent.putExtra("singlebackactivity_args", args);
		intent.putExtra("singlebackactivity_tag",
				pageRoute.getId());

		context.startActivity(intent);
	}

}
