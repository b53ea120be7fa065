/*
 * The detail view of a group order. It repeats the list row's fields under the same names and adds
 * the group ID, the org_price, the start time and an address block. The address part uses the
 * truename, cTel, town and address names also found in AddressBean, so the same JSON keys fill it.
 */
package cn.evranor.fruituser.bean;

/**
 * A group order with its group state and delivery address.
 */
public class FightGroupsOrderDetailBean {

	/**
	 * Unlike the list row, this has both a group ID and an order_shipping_id, so a group and a
	 * member's order are told apart.
	 */
	private String order_group_id;
	private String order_shipping_id;
	private String group_status;
	private String shipping_status;
	private String image1;
	private String product_name;
	private String group_limit;
	private String unit_price;
	/**
	 * Kept next to unit_price as a second price string; neither is parsed here.
	 */
	private String org_price;
	private String truename;
	private String cTel;
	private String town;
	private String address;
	/**
	 * Both times are text; conversion to dates is left to the caller.
	 */
	private String start_time;
	private String order_time;

	public String getOrder_group_id() {
		return order_group_id;
	}
	public void setOrder_group_id(String order_group_id) {
		this.order_group_id = order_group_id;
	}
	public String getOrder_shipping_id() {
		return order_shipping_id;
	}
	public void setOrder_shipping_id(String order_shipping_id) {
		this.order_shipping_id = order_shipping_id;
	}
	public String getGroup_status() {
		return group_status;
	}
	public void setGroup_status(String group_status) {
		this.group_status = group_status;
	}
	public String getShipping_status() {
		return shipping_status;
	}
	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getGroup_limit() {
		return group_limit;
	}
	public void setGroup_limit(String group_limit) {
		this.group_limit = group_limit;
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
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	/**
	 * The lowercase c in getcTel keeps the JavaBeans property name as cTel.
	 */
	public String getcTel() {
		return cTel;
	}
	public void setcTel(String cTel) {
		this.cTel = cTel;
	}
	public String getTown() {
		return town;
	}
	public void setTown(String town) {
		this.town = town;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
}
