/*
 * Holds thirteen String fields plus two lists, activity of HomeActivityBean and root_products of
 * Home2RootProduct, each behind a getter and setter with no validation or copying. The thirteen
 * String fields have the same names as HomeAllBean's.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

public class Home2AllBean {

	private String sId;
	private String shop_type;
	/**
	 * addX, addY, push_radius and distance are text, so a caller doing arithmetic on them must
	 * parse first: Double.parseDouble("1.5") gives 1.5, while null throws NullPointerException and
	 * an empty string throws NumberFormatException.
	 */
	private String addX;
	private String addY;
	/**
	 * opentime and closetime are kept as given; nothing here compares them.
	 */
	private String opentime;
	private String closetime;
	private String push_flag;
	private String push_radius;
	private String start_price;
	private String introduct;
	private String cnt;
	private String bank_account;
	private String distance;
	/**
	 * The getter returns the stored list itself, so changes a caller makes to it are seen by every
	 * holder of this bean; a list that was never set comes back as null.
	 */
	private List<HomeActivityBean> activity;
	private List<Home2RootProduct> root_products;
	
	public String getsId() {
		return sId;
	}
	public void setsId(String sId) {
		this.sId = sId;
	}
	public String getShop_type() {
		return shop_type;
	}
	public void setShop_type(String shop_type) {
		this.shop_type = shop_type;
	}
	public String getAddX() {
		return addX;
	}
	public void setAddX(String addX) {
		this.addX = addX;
	}
	public String getAddY() {
		return addY;
	}
	public void setAddY(String addY) {
		this.addY = addY;
	}
	public String getOpentime() {
		return opentime;
	}
	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}
	public String getClosetime() {
		return closetime;
	}
	public void setClosetime(String closetime) {
		this.closetime = closetime;
	}
	public String getPush_flag() {
		return push_flag;
	}
	public void setPush_flag(String push_flag) {
		this.push_flag = push_flag;
	}
	public String getPush_radius() {
		return push_radius;
	}
	public void setPush_radius(String push_radius) {
		this.push_radius = push_radius;
	}
	public String getStart_price() {
		return start_price;
	}
	public void setStart_price(String start_price) {
		this.start_price = start_price;
	}
	public String getIntroduct() {
		return introduct;
	}
	public void setIntroduct(String introduct) {
		this.introduct = introduct;
	}
	public String getCnt() {
		return cnt;
	}
	public void setCnt(String cnt) {
		this.cnt = cnt;
	}
	public String getBank_account() {
		return bank_account;
	}
	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public List<HomeActivityBean> getActivity() {
		return activity;
	}
	public void setActivity(List<HomeActivityBean> activity) {
		this.activity = activity;
	}
	public List<Home2RootProduct> getRoot_products() {
		return root_products;
	}
	public void setRoot_products(List<Home2RootProduct> root_products) {
		this.root_products = root_products;
	}
	
}
