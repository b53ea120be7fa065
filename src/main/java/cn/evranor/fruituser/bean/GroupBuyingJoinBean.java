/*
 * Holds sixteen String fields, each behind a getter and setter that store and return the value
 * unchanged, with no validation; every field stays null until its setter runs.
 */
package cn.evranor.fruituser.bean;

public class GroupBuyingJoinBean {

	private String order_group_id;
	private String sId;
	/**
	 * amount_total is text like every other field here, so any arithmetic on it needs parsing by
	 * the caller.
	 */
	private String amount_total;
	/**
	 * start_time and end_time are stored as given; no order between them is enforced.
	 */
	private String start_time;
	private String end_time;
	/**
	 * group_status is free text; the bean holds no list of allowed values.
	 */
	private String group_status;
	private String product_id;
	private String product_name;
	private String product_unit;
	/**
	 * unit_price, org_price, product_num, group_limit and join_num are Strings too, so the bean
	 * never compares them. For example, a join_num of "3" and a group_limit of "5" are only text
	 * here; checking one against the other needs parsing by the caller, such as Integer.parseInt,
	 * which throws on null or non-numeric text.
	 */
	private String unit_price;
	private String org_price;
	private String product_num;
	/**
	 * image1 is a single String; it is the only image field in this bean.
	 */
	private String image1;
	private String group_limit;
	private String join_num;
	private String doyen;
	
	public String getOrder_group_id() {
		return order_group_id;
	}
	public void setOrder_group_id(String order_group_id) {
		this.order_group_id = order_group_id;
	}
	public String getsId() {
		return sId;
	}
	public void setsId(String sId) {
		this.sId = sId;
	}
	public String getAmount_total() {
		return amount_total;
	}
	public void setAmount_total(String amount_total) {
		this.amount_total = amount_total;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getGroup_status() {
		return group_status;
	}
	public void setGroup_status(String group_status) {
		this.group_status = group_status;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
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
	public String getProduct_num() {
		return product_num;
	}
	public void setProduct_num(String product_num) {
		this.product_num = product_num;
	}
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public String getGroup_limit() {
		return group_limit;
	}
	public void setGroup_limit(String group_limit) {
		this.group_limit = group_limit;
	}
	public String getJoin_num() {
		return join_num;
	}
	public void setJoin_num(String join_num) {
		this.join_num = join_num;
	}
	public String getDoyen() {
		return doyen;
	}
	public void setDoyen(String doyen) {
		this.doyen = doyen;
	}
	
}
