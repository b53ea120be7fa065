/*
 * Only the category list is carried; the root category's own name is not a field of this class.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

/**
 * A root category with its categories.
 */
public class CatagoryAllBean {

	private List<CatagoryBean> categorys;

	public List<CatagoryBean> getCategorys() {
		return categorys;
	}
	public void setCategorys(List<CatagoryBean> categorys) {
		this.categorys = categorys;
	}
}
