/*
 * Plain data holder for one product category: a category id, sId, name, description, sort value
 * and product count, each with a getter and setter.
 */
package cn.evranor.fruituser.bean;

public class ProductCategoryBean {
	private String category_id;
	private String sId;
	private String category_name;
	private String category_desc;
	/**
	 * The sort value and product count are Strings like every other field, so callers must parse
	 * them before comparing or counting.
	 */
	private String sort_id;
	private String product_num;
	public String getCategory_id() {
		return category_id;
	}
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	public String getsId() {
		return sId;
	}
	public void setsId(String sId) {
		this.sId = sId;
	}
	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
	public String getCategory_desc() {
		return category_desc;
	}
	public void setCategory_desc(String category_desc) {
		this.category_desc = category_desc;
	}
	public String getSort_id() {
		return sort_id;
	}
	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}
	public String getProduct_num() {
		return product_num;
	}
	public void setProduct_num(String product_num) {
		this.product_num = product_num;
	}
	
	
}
