/*
 * Static calls, one per server endpoint: each builds a fresh d, passes values to params.d under
 * the server's key names, and hands it with a path to ApiClient. Calls about the user's account,
 * orders, coupons and addresses first run addUserParams, which copies cTel and uToken from the
 * stored login in PrefStore, and go to the security base format. Catalogue, shop, group browsing
 * and SMS login go to the common base format without those keys. Every value is sent as a String,
 * and results arrive only through the callback, often a JsonCallback subclass.
 */
package cn.evranor.fruituser.api;

import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.Logger;
import cn.evranor.fruituser.utils.ToastUtils;

import com.b.a.e.d;

/***
 * 接口的方法基本和服务端一一对应，需要参数的可以调用相应的连接方法
 */
public class ShopApi {

	// ====================================================================
	// 获取账户信息
	// ====================================================================
	public static void getAccount(com.b.a.e.a.d<String> callBack) {
		// A fresh d per call keeps one request's keys out of the next; with only the user keys,
		// this posts to CUSTOMER_SECURITY_URL_FORMAT with %s replaced by "/get_account".
		d params = new d();
		ShopApi.addUserParams(params);
		ApiClient.postSecurityApiWithParams("/get_account", params, callBack);
	}

	// ====================================================================
	// 获取返利明细
	// ====================================================================
	public static void getRebateDetail(String page, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("page", page);
		// Page size is fixed at "20" and the caller picks the page, so getRebateDetail("3", cb)
		// sends page "3" with size "20".
		params.d("size", "20");
		ApiClient.postSecurityApiWithParams("/rebate_detail", params, callBack);
	}

	// ====================================================================
	// 查看帐户动态
	// ====================================================================
	public static void getAccountDetail(String page, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		// Same paging pair as getRebateDetail, page from the caller and size fixed at "20", sent
		// to /account_detail.
		params.d("page", page);
		params.d("size", "20");
		ApiClient
				.postSecurityApiWithParams("/account_detail", params, callBack);
	}

	// ====================================================================
	// 申请提现
	// ====================================================================
	public static void cashOut(String money, String password,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		// money and password are passed to params.d as given, under amount and apply_passwd; no
		// formatting or validation is applied here.
		params.d("amount", money);
		params.d("apply_passwd", password);
		ApiClient.postSecurityApiWithParams("/cash", params, callBack);
	}

	// ====================================================================
	// 修改申请提现密码
	// ====================================================================
	public static void updateApplyPassword(String newPassword,
			String oldPassword, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		// The new password takes the apply_passwd key, which cashOut and setAccount also use, and
		// the old one goes under old_apply_passwd.
		params.d("apply_passwd", newPassword);
		params.d("old_apply_passwd", oldPassword);
		ApiClient.postSecurityApiWithParams("/update_apply_passwd", params,
				callBack);
		ToastUtils.showShortToast("test");
		Logger.logDefaultTagError("------------------修改密码----");
	}

	// ====================================================================
	// 修改账户(bankname,bankArea,bankAccount,payeeName)
	// ====================================================================
	public static void updateAccount(String bankName, String bankArea,
			String bankAccount, String payeeName, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		// The four bank fields use snake_case keys; setAccount sends the same four plus
		// apply_passwd, while this call sends no password value.
		params.d("bank_name", bankName);
		params.d("bank_area", bankArea);
		params.d("bank_account", bankAccount);
		params.d("payee_name", payeeName);
		ApiClient.postSecurityApiWithParams("/update_account", params, callBack);
	}

	// ====================================================================
	// 第一次设置账号密码
	// ====================================================================
	public static void setAccount(String bankName, String bankArea,
			String bankAccount, String payeeName, String password,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("bank_name", bankName);
		params.d("bank_area", bankArea);
		params.d("bank_account", bankAccount);
		params.d("payee_name", payeeName);
		// Apart from the path, this differs from updateAccount only in sending apply_passwd
		// together with the bank fields.
		params.d("apply_passwd", password);
		ApiClient.postSecurityApiWithParams("/set_account", params, callBack);
	}

	// ====================================================================
	// 获取银行列表
	// ====================================================================
	public static void getBankList(com.b.a.e.a.d<String> callBack) {
		// Only the path is sent; nothing is read from PrefStore, so no stored login is needed to
		// build this request.
		ApiClient.postCustomerApi("/get_bank_list", callBack);
	}

	// ====================================================================
	// 获取拼团列表链接
	// ====================================================================
	public static void getGroupListLink(String phone, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		// The phone comes from the caller rather than PrefStore, and no uToken is sent, so this
		// uses the common base format.
		params.d("cTel", phone);
		ApiClient.postCustomerApiWithParams("/get_group_list_link", params,
				callBack);
	}

	// ====================================================================
	// 确认拼团订单已接收
	// ====================================================================
	public static void confirmGroupReceived(String orderShippingId,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		// The shipment is named by order_shipping_id, while confirmMonoReceived names a single
		// order by oId.
		params.d("order_shipping_id", orderShippingId);
		ApiClient.postSecurityApiWithParams("/group_received", params,
				callBack);
	}

	// ====================================================================
	// 获取限时购
	// ====================================================================
	public static void getTimeShopping(String sId, String cId,com.b.a.e.a.d<String> callBack) {
		d params = new d();
		// sId and cId are passed as given; getSelling sends the same pair to a different path.
		params.d("sId", sId);
		params.d("cId", cId);
		ApiClient.postCustomerApiWithParams("/get_time_shopping", params,
				callBack);
	}

	// ====================================================================
	// 获取特卖
	// ====================================================================
	public static void getSelling(String sId, String cId,com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("sId", sId);
		params.d("cId", cId);
		ApiClient.postCustomerApiWithParams("/get_selling", params,
				callBack);
	}

	// ====================================================================
	// 搜索商品接口
	// ====================================================================
	public static void searchResult(String shopId, String keyCode,com.b.a.e.a.d<String> callBack) {
		d params = new d();
		// The shop id and search text go under sId and q; the text is passed unchanged, with no
		// trimming or empty check here.
		params.d("sId", shopId);
		params.d("q", keyCode);
		ApiClient.postCustomerApiWithParams("/search_result", params,callBack);
	}

	// ====================================================================
	// 获取商品分类
	// ====================================================================

	public static void getCategoryList(String shopId,com.b.a.e.a.d<String> callBack) {
		d params = new d();
		// Only sId is sent; getShopProductCategory adds the region as rId.
		params.d("sId", shopId);
		ApiClient.postCustomerApiWithParams("/get_category_list", params,callBack);
	}

	// ====================================================================
	// 获取店铺商品分类
	// ====================================================================
	public static void getShopProductCategory(String shopId,String regionId,com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("sId", shopId);
		params.d("rId", regionId);
		ApiClient.postCustomerApiWithParams("/get_shop_product_category", params,callBack);
	}

	// ====================================================================
	// 获取商品列表
	// ====================================================================
	public static void getShopProduct(String shopId, String shopType,String regionId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("sId", shopId);
		// shopType is sent under cId, the key getTimeShopping and getSelling use for their cId
		// argument; regionId goes under rId as in getShopProductCategory.
		params.d("cId", shopType);
		params.d("rId", regionId);
		ApiClient.postCustomerApiWithParams("/get_shop_product", params,callBack);
	}

	// ====================================================================
	// 获取店铺总评价
	// ====================================================================
	public static void getShopEvaluation(String shopId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("sId", shopId);
		ApiClient.postCustomerApiWithParams("/get_shop_evaluation", params,
				callBack);
	}

	// ====================================================================
	// 获取店铺优惠券列表
	// ====================================================================
	public static void getShopCouponList(String shopId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		// Unlike getShopEvaluation and getShopInfo, the coupon list goes to the security base
		// format with the user keys.
		ShopApi.addUserParams(params);
		params.d("sId", shopId);
		ApiClient.postSecurityApiWithParams("/get_shop_coupon_list", params,
				callBack);
	}

	// ====================================================================
	// 获取优惠券
	// ====================================================================
	public static void getShopCoupon(String couponId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		// The coupon is named by coupon_id, the same key createOrder uses for its queanId
		// argument.
		params.d("coupon_id", couponId);
		ApiClient.postSecurityApiWithParams("/get_shop_coupon", params,
				callBack);
	}

	// ====================================================================
	// 提交评价
	// ====================================================================
	public static void submitEvaluation(String orderId, String comment1,
			String comment2, String comment3, String customComment,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		// Three numbered comment slots plus free text; null or empty slots are passed on
		// unchanged, since nothing here checks them.
		params.d("oId", orderId);
		params.d("comment1", comment1);
		params.d("comment2", comment2);
		params.d("comment3", comment3);
		params.d("customer_comment", customComment);
		ApiClient.postSecurityApiWithParams("/customer_evaluate", params,
				callBack);
	}

	// ====================================================================
	// 获取产品评价
	// ====================================================================
	public static void getProductEvaluation(String shopId, String productId,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		// Public read: shop and product ids only, no user keys.
		params.d("sId", shopId);
		params.d("pId", productId);
		ApiClient.postCustomerApiWithParams("/get_product_evaluation", params,
				callBack);
	}

	// ====================================================================
	// 获取店铺数据
	// ====================================================================
	public static void getShopInfo(String shopId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("sId", shopId);
		ApiClient.postCustomerApiWithParams("/get_shop_info", params, callBack);
	}

	// ====================================================================
	// 获取首单减免
	// ====================================================================
	public static void getFirstMinus(String amount, String shopId,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		// amount_total and sId are the same pair getValidCoupons sends; the amount is a String
		// formatted by the caller.
		params.d("amount_total", amount);
		params.d("sId", shopId);
		ApiClient.postSecurityApiWithParams("/get_first_minus", params,
				callBack);
	}

	// ====================================================================
	// 下订单
	// ====================================================================
	public static void createOrder(String storeId, String time_shopping_id,
			String shopId, String paymentMode, String queanId,
			String minusId, String deliverType, String addressId,
			String orderMemo, String productId, String supermarkets,
			JsonCallback<?> callback) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("sId", shopId);
		params.d("payment_type", paymentMode);
		params.d("coupon_id", queanId);
		params.d("minus_id", minusId);
		params.d("expressStart", deliverType);
		params.d("address_id", addressId);
		params.d("remark", orderMemo);
		// products carries the caller's productId string as built; nothing here splits or encodes
		// it.
		params.d("products", productId);
        // deviceType comes from DeviceUtils.getPlatformCode() rather than an argument, unlike
        // createGroup, which takes it from the caller.
        params.d("deviceType", DeviceUtils.getPlatformCode());
        params.d("supermarkets", supermarkets);
        ApiClient.postSecurityApiWithParams("/create_order", params, callback);
	}

	/**
	 * Location search on the common base format: lat and the lnt argument go under lat and lng,
	 * with the category as cId; the JsonCallback applies its envelope check to the reply.
	 */
	public static void getNearShopProducts(String lat, String lnt,
			String shopCatgory, JsonCallback<?> callback) {
		d params = new d();
		params.d("lat", lat);
		params.d("lng", lnt);
		params.d("cId", shopCatgory);
		ApiClient.postCustomerApiWithParams("/get_near_shop_product", params,
				callback);
	}

	/**
	 * No parameters; after the envelope check passes, the JsonCallback's parseJson fills its items
	 * from the reply.
	 */
	public static void getBanners(JsonCallback<?> jsonCallback) {
		ApiClient.postCustomerApi("/get_banners", jsonCallback);
	}

	/**
	 * Sends order_group_id on the common base format without user keys, while joinGroup sends the
	 * same key with them.
	 */
	public static void getGroupLink(String orderGroupId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("order_group_id", orderGroupId);
		ApiClient.postCustomerApiWithParams("/get_group_link", params,
				callBack);
	}

	/**
	 * reason goes under refuse_reason next to oId and the user keys; both values pass through
	 * unchanged.
	 */
	public static void cancelOrder(String orderId, String reason,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("oId", orderId);
		params.d("refuse_reason", reason);
		ApiClient.postSecurityApiWithParams("/cancel_order", params, callBack);
	}

	/**
	 * Confirms a single order keyed by oId, the key getOrderInfo and cancelOrder also use.
	 */
	public static void confirmMonoReceived(String orderId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("oId", orderId);
		ApiClient.postSecurityApiWithParams("/mono_received", params, callBack);
	}

	public static void getOrderInfo(String orderId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("oId", orderId);
		ApiClient.postSecurityApiWithParams("/get_order_info", params, callBack);
	}

	/**
	 * Sends only the user keys; with no stored login addUserParams adds nothing, so the request
	 * carries no parameters at all.
	 */
	public static void getGroupList(com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		ApiClient.postSecurityApiWithParams("/get_group_list", params, callBack);
	}

	public static void getOrderList(com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		ApiClient.postSecurityApiWithParams("/get_order_list", params, callBack);
	}

	/**
	 * The group id goes under the plain key id here, whereas getGroupLink and joinGroup name it
	 * order_group_id.
	 */
	public static void getGroupInfo(String orderGroupId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("id", orderGroupId);
		ApiClient.postSecurityApiWithParams("/get_group_info", params, callBack);
	}

	/**
	 * Reports a finished share with the caller's phone as cTel and the location fields, on the
	 * common base format without uToken.
	 */
	public static void finishShare(String phone, String province, String city,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("cTel", phone);
		params.d("province", province);
		params.d("city", city);
		ApiClient.postCustomerApiWithParams("/finish_share", params, callBack);
	}

	/**
	 * The sharer's phone is the only value, sent as cTel; nothing is read from the stored login.
	 */
	public static void finishGroupShare(String shareTel, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("cTel", shareTel);
		ApiClient.postCustomerApiWithParams("/finish_group_share", params,
				callBack);
	}

	/**
	 * Group home data is keyed only by shop id, so it needs no login.
	 */
	public static void getGroupIndex(String sId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("sId", sId);
		ApiClient.postCustomerApiWithParams("/get_group_index", params,
				callBack);
	}

	public static void getGroupProduct(String id, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("id", id);
		ApiClient.postCustomerApiWithParams("/get_group_product", params,
				callBack);
	}

	/**
	 * Lists open groups for one product under product_id, the key createGroup also uses.
	 */
	public static void getJoinGroupList(String productId, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		params.d("product_id", productId);
		ApiClient.postCustomerApiWithParams("/get_join_group_list", params,
				callBack);
	}

	public static void getGroupRules(com.b.a.e.a.d<String> callBack) {
		ApiClient.postCustomerApi("/get_group_rules", callBack);
	}

	/**
	 * deviceType and group_limit are taken from the caller here, unlike createOrder, which reads
	 * DeviceUtils.getPlatformCode() itself.
	 */
	public static void createGroup(String productId, String addressId,
			String deviceType, String groupLimit, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("product_id", productId);
		params.d("address_id", addressId);
		params.d("deviceType", deviceType);
		params.d("group_limit", groupLimit);
		ApiClient.postSecurityApiWithParams("/create_group", params, callBack);
	}

	public static void joinGroup(String orderGroupId, String addressId,
			String deviceToken, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("order_group_id", orderGroupId);
		params.d("address_id", addressId);
		params.d("deviceType", deviceToken);
		ApiClient.postSecurityApiWithParams("/join_group", params, callBack);
	}

	public static void getAddressList(com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		ApiClient.postSecurityApiWithParams("/get_address_list", params,
				callBack);
	}

	/**
	 * Removal is keyed only by the address id plus the user keys.
	 */
	public static void removeAddress(String id, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("id", id);
		ApiClient.postSecurityApiWithParams("/remove_address", params, callBack);
	}

	/**
	 * Ten address fields map one to one onto keys; the provice argument is sent as province, and
	 * addX and addY go out as given.
	 */
	public static void updateAddress(String id, String provice, String city,
			String addX, String addY, String truename, String town,
			String address, String tel, String ismain, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		ShopApi.addUserParams(params);
		params.d("id", id);
		params.d("province", provice);
		params.d("city", city);
		params.d("addX", addX);
		params.d("addY", addY);
		params.d("truename", truename);
		params.d("town", town);
		params.d("address", address);
		params.d("tel", tel);
		params.d("ismain", ismain);
		ApiClient.postSecurityApiWithParams("/update_address", params, callBack);
	}

	/**
	 * Starts SMS login on the common base format with only the phone as cTel; a server error in
	 * the reply shows result_msg as a toast through JsonCallback.
	 */
	public static void sendSmsCode(String phone, JsonCallback<?> jsonCallback) {
		d params = new d();
		params.d("cTel", phone);
		ApiClient.postCustomerApiWithParams("/send_sms_code", params,
				jsonCallback);
	}

	/**
	 * 手机登录
	 */
	public static void checkSmsCode(String phone, String code,
			String deviceType, String deviceToken, String channelId,
			String userId, String appVersion, String province, String city,
			JsonCallback<?> callback) {
		// Completes phone login on the common base format, since no uToken is stored yet; the
		// device, channel and user ids, app_version and location are forwarded as given.
		d params = new d();
		params.d("cTel", phone);
		params.d("code", code);
		params.d("deviceType", deviceType);
		params.d("deviceToken", deviceToken);
		params.d("channelId", channelId);
		params.d("userId", userId);
		params.d("app_version", appVersion);
		params.d("province", province);
		params.d("city", city);
		ApiClient.postCustomerApiWithParams("/check_sms_code", params, callback);
	}

	public static void getCouponList(com.b.a.e.a.d<String> callBack) {
		d params = new d();
		addUserParams(params);
		ApiClient.postSecurityApiWithParams("/get_coupon_list", params,
				callBack);
	}

	/**
	 * Sends amount_total plus sId, matching getFirstMinus, so both can use the same order total
	 * and shop.
	 */
	public static void getValidCoupons(String amount, String sId,
			com.b.a.e.a.d<String> callBack) {
		d params = new d();
		addUserParams(params);
		params.d("amount_total", amount);
		params.d("sId", sId);
		ApiClient.postSecurityApiWithParams("/get_valid_coupons", params,
				callBack);
	}

	// ====================================================================
	// 获取私有存储token
	// ====================================================================
	public static void getPrivateStorageToken(
			com.b.a.e.a.d<String> callback) {
		// Bypasses both base formats: postUrl posts this fixed absolute address with no
		// parameters, so no user keys are added.
		ApiClient.postUrl(
				"http://app-test.shop-demo.example/appapi_v4/shop_common/get_private_storage_token",
				callback);
	}

	// ====================================================================
	// 用户设置头像更新
	// ====================================================================
	public static void updateCustomerInfo(String face, com.b.a.e.a.d<String> callBack) {
		d params = new d();
		addUserParams(params);
		// The face value is passed to params.d as given, next to the user keys.
		params.d("face", face);
		ApiClient.postSecurityApiWithParams("/update_customer_info", params,
				callBack);
	}

	// ====================================================================
	// 获取版本信息
	// ====================================================================
	public static void getVersion(com.b.a.e.a.d<String> callback) {
		d params = new d();
		// deviceType is a fixed literal here rather than DeviceUtils.getPlatformCode(), and no
		// user keys are added.
		params.d("deviceType", "2");
		ApiClient.postCustomerApiWithParams("/get_version", params, callback);
	}

	/**
	 * 添加认证用的参数
	 */
	private static void addUserParams(d params) {
		// With no stored login nothing is added, and the caller still sends the request without
		// cTel and uToken.
		if (PrefStore.getInstance().hasLogin()) {
			Logger.logDefaultTagError("--------ctel-----"
					+ PrefStore.getInstance().getLogin().getcTel());
			// cTel and uToken come from the same stored login and are added before any keys the
			// caller sets afterwards.
			params.d("cTel", PrefStore.getInstance().getLogin().getcTel());
			params.d("uToken", PrefStore.getInstance().getLogin()
					.getuToken());
		}
	}

}
