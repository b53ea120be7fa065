/*
 * Describes one customer voucher as text fields with plain accessors; whether it can be applied to
 * an order depends on the flag, the minimum amount and the date range, none of which this class
 * checks.
 */
package cn.evranor.fruituser.bean;

/**
 * A customer voucher; customer_coupon_id is what an order sends, use_flag "0" means unused.
 */
public class VoucherBean {

	private String customer_coupon_id;
	/**
	 * Accessors are getsId and setsId, spelled the same way as in ShopInfoBean.
	 */
	private String sId;
	/**
	 * Both discount and amount_min are strings; a caller must parse them before testing that an
	 * order total reaches amount_min.
	 */
	private String discount;
	private String amount_min;
	/**
	 * The date range is text, so telling whether a voucher is currently valid needs parsing
	 * outside this class.
	 */
	private String start_datetime;
	private String end_datetime;
	private String use_flag;
	private String description;

	public String getCustomer_coupon_id() {
		return customer_coupon_id;
	}
	public void setCustomer_coupon_id(String customer_coupon_id) {
		this.customer_coupon_id = customer_coupon_id;
	}
	public String getsId() {
		return sId;
	}
	public void setsId(String sId) {
		this.sId = sId;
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
	public String getStart_datetime() {
		return start_datetime;
	}
	public void setStart_datetime(String start_datetime) {
		this.start_datetime = start_datetime;
	}
	public String getEnd_datetime() {
		return end_datetime;
	}
	public void setEnd_datetime(String end_datetime) {
		this.end_datetime = end_datetime;
	}
	public String getUse_flag() {
		return use_flag;
	}
	public void setUse_flag(String use_flag) {
		this.use_flag = use_flag;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
