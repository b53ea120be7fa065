/*
 * Wraps only the product list, so a root category's name or ID has to come from elsewhere.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

/**
 * The products of one root category of the home page.
 */
public class Home2RootProduct {

	private List<HomeProductBean> products;

	public List<HomeProductBean> getProducts() {
		return products;
	}
	public void setProducts(List<HomeProductBean> products) {
		this.products = products;
	}
}
