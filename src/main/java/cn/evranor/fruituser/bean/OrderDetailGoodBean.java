/*
 * Holds one product line of an order as plain strings, set and read through accessors; nothing
 * here parses or checks the values.
 */
package cn.evranor.fruituser.bean;

/**
 * One product line of an order; parent_id is its root category.
 */
public class OrderDetailGoodBean {

	private String product_name;
	private String product_num;
	/**
	 * Kept as text like every other field, so a caller has to convert it before doing any
	 * arithmetic with it.
	 */
	private String total_price;
	private String parent_id;

	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getProduct_num() {
		return product_num;
	}
	public void setProduct_num(String product_num) {
		this.product_num = product_num;
	}
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
}
