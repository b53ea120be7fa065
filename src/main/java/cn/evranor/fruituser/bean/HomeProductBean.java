/*
 * Holds one product as listed on the home screen: ids, category, prices, stock and sales counts,
 * labels and group-buy limits. Nearly all of these are raw strings with getters and setters, plus
 * an int number. Identity rests only on parent_id and product_id: hashCode and equals both parse
 * them as decimal integers and count an empty parent_id as 1. Beans that differ only in other
 * fields therefore collapse into one entry of a hash set or map. The Parcelable methods write no
 * fields and report no special contents.
 */
package cn.evranor.fruituser.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HomeProductBean implements Parcelable{

	private String category_id;
	private String parent_id;
	/**
	 * The only numeric field; it defaults to 0, and nothing in this class derives or limits it.
	 */
	private int number; 
	/**
	 * Prices are kept as text and nothing here parses them, so callers convert them and handle
	 * null or non-numeric values.
	 */
	private String unit_price;// 单价
	private String product_buy_stock;
	private String category_name;// 分类名称
	private String product_id; // 商品id
	private String product_category_id; // 商品分类id
	private String product_name; // 商品名称
	private String description; // 商品描述
	private String product_unit; // 商品简单描述
	private String org_price;// 原价
	private String image1;// 图片地址
	private String status;// 状态
	private String sort_id;// 排序
	private String product_buy_count;// 总共购买数量
	private String product_flag;// 商品标志 例如：热（赠送赚）（满减）（限量）
	private String category_flag;// 商品标志 例如：【销售第一】 【特产绝品】 【原产地】
	private String promote_type; // 如果为0，则是限量的果，否则是优享赚果
	private String sId;
	private String made_in; // 原产地
	private String least_for; // 最低几份起

	private String group_limit; // 成团人数限制

	/**
	 * Writes no fields, so a bean sent through a Parcel carries none of the values set here.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// nothing needs to write
	}

	public String getTime_price() {
		return time_price;
	}

	public void setTime_price(String time_price) {
		this.time_price = time_price;
	}

	public String getProduct_buy_stock() {
		return product_buy_stock;
	}

	public void setProduct_buy_stock(String product_buy_stock) {
		this.product_buy_stock = product_buy_stock;
	}

	public String getPromote_type() {
		return promote_type;
	}

	public void setPromote_type(String promote_type) {
		this.promote_type = promote_type;
	}

	/**
	 * Declared after its accessors, which Java allows because field order does not affect access
	 * from methods.
	 */
	private String time_price; // 标签活动价

	@Override
	public int describeContents() {
		return 0;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getProduct_category_id() {
		return product_category_id;
	}

	public void setProduct_category_id(String product_category_id) {
		this.product_category_id = product_category_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProduct_unit() {
		return product_unit;
	}

	public void setProduct_unit(String product_unit) {
		this.product_unit = product_unit;
	}

	public String getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(String unit_price) {
		this.unit_price = unit_price;
	}

	public String getOrg_price() {
		return org_price;
	}

	public void setOrg_price(String org_price) {
		this.org_price = org_price;
	}

	public String getGroup_limit() {
		return group_limit;
	}

	public void setGroup_limit(String group_limit) {
		this.group_limit = group_limit;
	}

	public String getLeast_for() {
		return least_for;
	}

	public void setLeast_for(String least_for) {
		this.least_for = least_for;
	}

	public String getMade_in() {
		return made_in;
	}

	public void setMade_in(String made_in) {
		this.made_in = made_in;
	}

	public String getImage1() {
		return image1;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSort_id() {
		return sort_id;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}

	public String getProduct_buy_count() {
		return product_buy_count;
	}

	public void setProduct_buy_count(String product_buy_count) {
		this.product_buy_count = product_buy_count;
	}

	public String getProduct_flag() {
		return product_flag;
	}

	public void setProduct_flag(String product_flag) {
		this.product_flag = product_flag;
	}

	public String getCategory_name() {
		return category_name;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public String getCategory_flag() {
		return category_flag;
	}

	public void setCategory_flag(String category_flag) {
		this.category_flag = category_flag;
	}

	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * Parent id weighs 100 and product id 10000. For example, parent "" (counted as 1) and product
	 * "5" give 1*100 + 5*10000 = 50100. A null or non-numeric id throws NumberFormatException, and
	 * large product ids make the int arithmetic wrap, which still hashes consistently.
	 */
	@Override
	public int hashCode() {
		// 空的parentId按1计算
		return Integer.valueOf(TextUtils.isEmpty(getParent_id()) ? "1"
				: getParent_id()) * 100 + Integer.valueOf(getProduct_id())
				* 10000;
	}

	/**
	 * Compares the parsed ids that hashCode is built from, so beans that are equal here always hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof HomeProductBean) {
			HomeProductBean b = (HomeProductBean) obj;
			// Parent id of this bean, with an empty parent counted as 1 as in hashCode.
			int n = Integer.valueOf(TextUtils.isEmpty(getParent_id()) ? "1"
					: getParent_id());
			// Parent id of the other bean. Only parent_id and product_id take part,
			// and every other field is ignored.
			int o = Integer.valueOf(TextUtils.isEmpty(b.getParent_id()) ? "1"
					: b.getParent_id());
			// Compares parsed values, not text: parent "" equals parent "1", and product "007"
			// equals "7". A null or non-numeric product_id on either side throws
			// NumberFormatException rather than returning false.
			return n == o && Integer.parseInt(getProduct_id()) == Integer.parseInt(b.getProduct_id());
		}

		// Any other type, and null, fail the instanceof test and are never equal.
		return false;
	}




}
