/*
 * A group order as a row of the order list, with every value, the prices and the times included,
 * held as a string. Its field names are repeated in FightGroupsOrderDetailBean, so the same JSON
 * keys fill both classes.
 */
package cn.evranor.fruituser.bean;

/**
 * One group order of the order list; group_status and shipping_status are numbers kept as text.
 */
public class FightGroupsOrderBean {

	/**
	 * Has the same name as the field in the detail bean, so a row can be matched with its detail
	 * by this value.
	 */
	private String order_shipping_id;
	private String order_time;
	private String image1;
	private String product_name;
	private String group_limit;
	/**
	 * The price stays text; format or parse it where it is shown.
	 */
	private String unit_price;
	/**
	 * These two statuses are numbers kept as text, so comparisons must be made against strings
	 * such as "1", not ints.
	 */
	private String group_status;
	private String shipping_status;

	public String getOrder_shipping_id() {
		return order_shipping_id;
	}
	public void setOrder_shipping_id(String order_shipping_id) {
		this.order_shipping_id = order_shipping_id;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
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
}
