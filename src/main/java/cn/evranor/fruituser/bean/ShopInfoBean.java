/*
 * Holds a shop's details as text fields with plain accessors; no value is parsed, joined or
 * checked here, so all number, time and image path handling happens in the code that reads it.
 */
package cn.evranor.fruituser.bean;

/**
 * Shop details; the icon is shopUrl + "/" + shopImage, sId and shop_type are numbers kept as text.
 */
public class ShopInfoBean {

	/**
	 * Its accessors are spelled getsId and setsId, with a lower-case s after get and set, so code
	 * that looks them up by name must use that spelling.
	 */
	private String sId;
	private String shop_type;
	private String shopName;
	private String shopUrl;
	/**
	 * Only the image part of the icon path; if a caller joins it to shopUrl with string +, a null
	 * in either part turns into the text null inside the joined path.
	 */
	private String shopImage;
	/**
	 * Both prices are strings, so they must be parsed before being compared with an order total.
	 */
	private String start_price;
	private String trans_price;
	/**
	 * Open and close times are kept in whatever text form they arrive in; nothing here compares
	 * them with the current time.
	 */
	private String opentime;
	private String closetime;
	private String town;
	private String address;
	private String bank_account;
	/**
	 * Accessors are getsTel and setsTel, following the same lower-case pattern as sId.
	 */
	private String sTel;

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
	public String getShopName() {
		return shopName;
	}
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	public String getShopUrl() {
		return shopUrl;
	}
	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}
	public String getShopImage() {
		return shopImage;
	}
	public void setShopImage(String shopImage) {
		this.shopImage = shopImage;
	}
	public String getStart_price() {
		return start_price;
	}
	public void setStart_price(String start_price) {
		this.start_price = start_price;
	}
	public String getTrans_price() {
		return trans_price;
	}
	public void setTrans_price(String trans_price) {
		this.trans_price = trans_price;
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
	public String getTown() {
		return town;
	}
	public void setTown(String town) {
		this.town = town;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getBank_account() {
		return bank_account;
	}
	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	public String getsTel() {
		return sTel;
	}
	public void setsTel(String sTel) {
		this.sTel = sTel;
	}
}
