/*
 * A shop order as a row of the order list. Every value is a string, including the times, the total
 * and the status. Its field names are repeated in OrderDetailBean, so one JSON shape fills both.
 */
package cn.evranor.fruituser.bean;

/**
 * One shop order of the order list; orderTime and sendTime are seconds, sendTime "0" until shipped.
 */
public class OrderBean {

	private String oId;
	private String shopName;
	private String shopUrl;
	private String shopImage;
	/**
	 * Both times are seconds in text; multiply by 1000 after parsing to get milliseconds.
	 */
	private String orderTime;
	private String amount_total;
	private String payment_type;
	/**
	 * Compare it with "0" as a string to tell an unshipped order apart.
	 */
	private String sendTime;
	/**
	 * Status and comment are raw text; their values are not interpreted in this class.
	 */
	private String status;
	private String comment;

	/**
	 * The lowercase o in getoId keeps the property name as oId.
	 */
	public String getoId() {
		return oId;
	}
	public void setoId(String oId) {
		this.oId = oId;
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
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public String getAmount_total() {
		return amount_total;
	}
	public void setAmount_total(String amount_total) {
		this.amount_total = amount_total;
	}
	public String getPayment_type() {
		return payment_type;
	}
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
}
