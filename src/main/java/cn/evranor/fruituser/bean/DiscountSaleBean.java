/*
 * Pairs one BannerBean with a list of HomeProductBean items held in second_half; both are stored
 * by reference and stay null until set.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

public class DiscountSaleBean {

	private BannerBean banner;
	private List<HomeProductBean> second_half;
	public BannerBean getBanner() {
		return banner;
	}
	public void setBanner(BannerBean banner) {
		this.banner = banner;
	}
	public List<HomeProductBean> getSecond_half() {
		return second_half;
	}
	public void setSecond_half(List<HomeProductBean> second_half) {
		this.second_half = second_half;
	}
	
	
}
