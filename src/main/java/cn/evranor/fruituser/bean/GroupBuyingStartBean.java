/*
 * Holds three String values, product_id, group_limit and unit_price, behind plain getters and
 * setters; nothing converts or checks them, and each stays null until set.
 */
package cn.evranor.fruituser.bean;

public class GroupBuyingStartBean {

	private String product_id;
	private String group_limit;
	private String unit_price;
	
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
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
	
}
