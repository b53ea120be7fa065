/*
 * Maps integer page ids to a title string resource and the fragment class that renders the page,
 * and findById turns a stored id back into its constant. Every constant's id is distinct, so a
 * lookup matches at most one entry.
 */
package cn.evranor.fruituser.constant;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bank.withdraw.BankBackDetailFragment;
import cn.evranor.fruituser.bank.withdraw.BankFastGetFragment;
import cn.evranor.fruituser.bank.withdraw.BankManagerFragment;
import cn.evranor.fruituser.bank.withdraw.BankPasswordFragment;
import cn.evranor.fruituser.bank.withdraw.MyBankManagerFragment;
import cn.evranor.fruituser.bank.withdraw.TransDetailFragment;
import cn.evranor.fruituser.fragment.AddressEditFragment;
import cn.evranor.fruituser.fragment.AddressSelectFragment;
import cn.evranor.fruituser.fragment.CartSubmitFragment;
import cn.evranor.fruituser.fragment.CartTotalCallback;
import cn.evranor.fruituser.fragment.DevelopingFragment;
import cn.evranor.fruituser.fragment.GroupBuyingDetailFragment;
import cn.evranor.fruituser.fragment.GroupJoinFragment;
import cn.evranor.fruituser.fragment.GroupsSubmitFragment;
import cn.evranor.fruituser.fragment.HomeMenuFragment2;
import cn.evranor.fruituser.fragment.LocationFragment;
import cn.evranor.fruituser.fragment.LoginFragment;
import cn.evranor.fruituser.fragment.MyAddressFragment;
import cn.evranor.fruituser.fragment.NapaVoucherFragment;
import cn.evranor.fruituser.fragment.OrderPagerFragment;
import cn.evranor.fruituser.fragment.OrderRemarkFragment;
import cn.evranor.fruituser.fragment.PanicBuyingFragment;
import cn.evranor.fruituser.fragment.ProductDetailFragment;
import cn.evranor.fruituser.fragment.SettingFragment;
import cn.evranor.fruituser.fragment.ShopCommentFragment;
import cn.evranor.fruituser.fragment.ShopEvaluateFragment;
import cn.evranor.fruituser.fragment.ShopEvaluateFragment2;
import cn.evranor.fruituser.fragment.ShopInfoFragment;
import cn.evranor.fruituser.fragment.SubmitOrderFragment;
import cn.evranor.fruituser.fragment.VoucherFragment;

public enum PageRoute {

	/**
	 * Ids are grouped in decades by area, such as 2x for group buying, 3x for the cart and 9x for
	 * bank pages. 510, 110 and 111 sit outside their decade but collide with nothing.
	 */
	LOGIN(1, R.string.login, LoginFragment.class),
	/**
	 * DEVELOPING and HOME2_MENU carry 0 instead of a string resource id as their title.
	 */
	DEVELOPING(2, 0, DevelopingFragment.class),
	GROUP_BUYING_DETAIL(20, R.string.groups_detail, GroupBuyingDetailFragment.class),
	GROUP_BUYING_JOIN(21, R.string.groups_join, GroupJoinFragment.class),
	GROUP_BUYING_SUBMIT(22, R.string.groups_submit, GroupsSubmitFragment.class),
	SHOP_CAR(30, R.string.shopcar, CartSubmitFragment.class),
	SHOP_CAR_SUBMIT(31, R.string.home_order_submit, SubmitOrderFragment.class),
	SHOP_CAR_REMARK(32, R.string.home_order_remark, OrderRemarkFragment.class),
	LOCATION(40, R.string.home_location_new, LocationFragment.class),
	SHOP_INFO(50, R.string.shop_info, ShopInfoFragment.class),
	SHOP_COMMENT(51, R.string.comment, ShopCommentFragment.class),
	SHOP_COMMENT2(510, R.string.comment, ShopEvaluateFragment.class),
	SHOP_NAPA_VOUCHER(52, R.string.home_napa_voucher, NapaVoucherFragment.class),
	PRODUCT_DETAIL(60, R.string.product_detail, ProductDetailFragment.class),
	HOME2_MENU(70, 0, HomeMenuFragment2.class),
	PANIC_BUYING(80, R.string.panic_buying, PanicBuyingFragment.class),
	DISCOUNT_SALE(81,R.string.discount_sale, CartTotalCallback.class),
	MY_BANKMANAGER(90, R.string.my_bank, MyBankManagerFragment.class),
	MY_BACKNEW(91, R.string.my_backnew, BankBackDetailFragment.class),
	BANK_BANKMANAGER(92, R.string.backnew_bank_manager, BankManagerFragment.class),
	BANK_FASTGET(93, R.string.backnew_fastget, BankFastGetFragment.class),
	BANK_TRANSDETAIL(94, R.string.backnew_trans_detail, TransDetailFragment.class),
	BANK_PASSWORD(95, R.string.pw_getcash, BankPasswordFragment.class),
	MY_ORDER_COMMENT(100, R.string.comment,ShopEvaluateFragment2.class),

	// 我的页面
	MY_ORDER(10, R.string.my_order, OrderPagerFragment.class),
	MY_ADDRESS(11, R.string.my_address, MyAddressFragment.class),
	MY_ADDRESS_NEW(110, R.string.my_address_new, AddressEditFragment.class),
	MY_ADDRESS_SELECT(111, R.string.my_address_selector_title, AddressSelectFragment.class),
	MY_VOUCHER(12, R.string.my_voucher, VoucherFragment.class),
	MY_SETTINGS(13, R.string.my_settings, SettingFragment.class);

	/**
	 * These fields belong to each constant, but an enum constant is a single shared instance, so a
	 * setter below changes the value for every user of that constant for the rest of the process.
	 */
	private int id;
	private int titleRes;
	private Class<? extends BaseFragment> fragmentClass;

	/**
	 * Values are stored exactly as given; nothing here checks the title resource or the class.
	 */
	private PageRoute(int id, int titleRes, Class<? extends BaseFragment> fragmentClass) {
		this.id = id;
		this.titleRes = titleRes;
		this.fragmentClass = fragmentClass;
	}

	/**
	 * Scans values() in declaration order and returns the first constant whose current id equals
	 * the argument, or null if none does. For example, findById(31) yields SHOP_CAR_SUBMIT and
	 * findById(3) yields null. A prior setId call changes what is found.
	 */
	public static PageRoute findById(int id) {
		PageRoute result = null;
		for (PageRoute mPage : PageRoute.values()) {
			if (mPage.getId() == id) {
				result = mPage;
				break;
			}
		}
		return result;
	}

	public int getId() {
		return id;
	}

	/**
	 * Giving a constant an id that another constant already has makes findById return whichever of
	 * the two is declared first.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public void setTitleRes(int titleRes) {
		this.titleRes = titleRes;
	}

	/**
	 * The class is only returned here, not instantiated.
	 */
	public Class<? extends BaseFragment> getFragmentClass() {
		return fragmentClass;
	}

	public void setFragmentClass(Class<? extends BaseFragment> fragmentClass) {
		this.fragmentClass = fragmentClass;
	}

}
