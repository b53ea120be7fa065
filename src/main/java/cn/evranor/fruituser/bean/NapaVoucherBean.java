/*
 * Plain holder for one expired voucher's ids, discount amount, minimum spend and validity period,
 * each kept as a raw string with a getter and setter and no checks.
 */
package cn.evranor.fruituser.bean;

/**
 * 过期优享赚的实体对象.
 * 
 */
public class NapaVoucherBean {

	/**
	 * No field is parsed or validated here, so callers convert amounts and day counts themselves
	 * and handle null.
	 */
	private String coupon_id;
	private String customer_coupon_id;
	private String discount;// 金额
	private String amount_min;// 最低消费
	private String active_days;// 有效期
	private String sId;

	public String getCoupon_id() {
		return coupon_id;
	}

	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getAmount_min() {
		return amount_min;
	}

	public void setAmount_min(String amount_min) {
		this.amount_min = amount_min;
	}

	public String getActive_days() {
		return active_days;
	}

	public void setActive_days(String active_days) {
		this.active_days = active_days;
	}

	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public String getCustomer_coupon_id() {
		return customer_coupon_id;
	}

	public void setCustomer_coupon_id(String customer_coupon_id) {
		this.customer_coupon_id = customer_coupon_id;
	}

}
