/*
 * A group buying product with its text fields and two nested lists. level carries
 * GroupBuyingStartBean entries and join_list carries GroupBuyingJoinBean entries; both are stored
 * as given and may be null when the JSON has no such key.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

/**
 * A group buying product; level holds its start price tiers, join_list the open groups one can join.
 */
public class GroupBuyingBean {

	private String product_id;
	private String product_name;
	private String image1;
	/**
	 * Both prices are text, as in the order beans, so any arithmetic needs parsing.
	 */
	private String unit_price;
	private String org_price;
	private String description;
	/**
	 * A count kept as a string; compare or parse it, do not use it as an int.
	 */
	private String join_num;
	/**
	 * The list field is named level but holds start tiers; renaming it changes the JSON key it
	 * maps to.
	 */
	private List<GroupBuyingStartBean> level;
	private List<GroupBuyingJoinBean> join_list;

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
	public String getImage1() {
		return image1;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getJoin_num() {
		return join_num;
	}
	public void setJoin_num(String join_num) {
		this.join_num = join_num;
	}
	public List<GroupBuyingStartBean> getLevel() {
		return level;
	}
	public void setLevel(List<GroupBuyingStartBean> level) {
		this.level = level;
	}
	public List<GroupBuyingJoinBean> getJoin_list() {
		return join_list;
	}
	public void setJoin_list(List<GroupBuyingJoinBean> join_list) {
		this.join_list = join_list;
	}
}
