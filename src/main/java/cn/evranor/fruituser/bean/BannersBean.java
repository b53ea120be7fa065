/*
 * Groups six BannerBean references, one per named slot, each behind a getter and setter that store
 * and return the reference as given; a slot left unset stays null, so callers check it before use.
 */
package cn.evranor.fruituser.bean;

public class BannersBean {

	private BannerBean time_shopping;
	private BannerBean sale;
	private BannerBean sale_banner;
	/**
	 * top_1 to top_3 are separate fields rather than a list, so adding a slot needs a new field
	 * and accessor pair.
	 */
	private BannerBean top_1;
	private BannerBean top_2;
	private BannerBean top_3;
	public BannerBean getTime_shopping() {
		return time_shopping;
	}
	public void setTime_shopping(BannerBean time_shopping) {
		this.time_shopping = time_shopping;
	}
	public BannerBean getSale() {
		return sale;
	}
	public void setSale(BannerBean sale) {
		this.sale = sale;
	}
	public BannerBean getSale_banner() {
		return sale_banner;
	}
	public void setSale_banner(BannerBean sale_banner) {
		this.sale_banner = sale_banner;
	}
	public BannerBean getTop_1() {
		return top_1;
	}
	public void setTop_1(BannerBean top_1) {
		this.top_1 = top_1;
	}
	public BannerBean getTop_2() {
		return top_2;
	}
	public void setTop_2(BannerBean top_2) {
		this.top_2 = top_2;
	}
	public BannerBean getTop_3() {
		return top_3;
	}
	public void setTop_3(BannerBean top_3) {
		this.top_3 = top_3;
	}
	
	
	

}
