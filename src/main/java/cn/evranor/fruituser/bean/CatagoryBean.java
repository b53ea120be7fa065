/*
 * Holds only the category's display name.
 */
package cn.evranor.fruituser.bean;

/**
 * One product category.
 */
public class CatagoryBean {

	private String category_name;

	public String getCategory_name() {
		return category_name;
	}
	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}
}
