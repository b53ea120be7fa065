/*
 * The full detail of a shop order. It repeats the list row's fields and adds shop contact, timing,
 * pricing, refusal, address and remark fields, plus two nested objects. product_list holds
 * OrderDetailGoodBean items, and activity_red holds the share content of a red packet. Every value
 * is text, so totals, discounts and times need parsing before any arithmetic.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

/**
 * A shop order with its products, its delivery address and the red packet it may share.
 */
public class OrderDetailBean {

	private String oId;
	private String shopName;
	/**
	 * sTel sits beside the address block's cTel; the two are separate fields.
	 */
	private String sTel;
	private String payment_type;
	private String status;
	private String comment;
	private String orderTime;
	private String sendTime;
	/**
	 * completeTime joins orderTime and sendTime as a third time string.
	 */
	private String completeTime;
	/**
	 * The distance is text; its unit is not fixed here.
	 */
	private String distance;
	private String refuse_reason;
	/**
	 * The total, the discount and trans_price are separate strings; this class does not relate
	 * them.
	 */
	private String amount_total;
	private String discount;
	private String trans_price;
	private String remark;
	private String truename;
	private String cTel;
	private String town;
	private String address;
	/**
	 * Stored as given; it is null when the JSON lacks the key.
	 */
	private List<OrderDetailGoodBean> product_list;
	/**
	 * May be null when the order carries no red packet key. It reuses GroupListShareBean, so the
	 * share title, icon, text and link are read the same way as for group shares.
	 */
	private GroupListShareBean activity_red;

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
	public String getsTel() {
		return sTel;
	}
	public void setsTel(String sTel) {
		this.sTel = sTel;
	}
	public String getPayment_type() {
		return payment_type;
	}
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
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
	public String getOrderTime() {
		return orderTime;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getCompleteTime() {
		return completeTime;
	}
	public void setCompleteTime(String completeTime) {
		this.completeTime = completeTime;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getRefuse_reason() {
		return refuse_reason;
	}
	public void setRefuse_reason(String refuse_reason) {
		this.refuse_reason = refuse_reason;
	}
	public String getAmount_total() {
		return amount_total;
	}
	public void setAmount_total(String amount_total) {
		this.amount_total = amount_total;
	}
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getTrans_price() {
		return trans_price;
	}
	public void setTrans_price(String trans_price) {
		this.trans_price = trans_price;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public String getcTel() {
		return cTel;
	}
	public void setcTel(String cTel) {
		this.cTel = cTel;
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
	public List<OrderDetailGoodBean> getProduct_list() {
		return product_list;
	}
	public void setProduct_list(List<OrderDetailGoodBean> product_list) {
		this.product_list = product_list;
	}
	public GroupListShareBean getActivity_red() {
		return activity_red;
	}
	public void setActivity_red(GroupListShareBean activity_red) {
		this.activity_red = activity_red;
	}
}
