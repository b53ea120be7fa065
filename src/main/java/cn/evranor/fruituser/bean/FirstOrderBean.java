/*
 * Holds seven String fields through plain getters and setters; the amount, discount and start and
 * end values are kept as text, so callers parse or compare them, and nothing here checks their
 * format or order.
 */
package cn.evranor.fruituser.bean;

public class FirstOrderBean {

	//满减id,折扣，满减条件，开始时间，结束时间,是否开启
	private String sId;
	private String amount_min;
	private String discount;
	private String start_datetime;
	private String end_datetime;
	private String open_flag;
	/**
	 * minus_id is not among the six values listed in the comment above, and its accessor pair
	 * comes first.
	 */
	private String minus_id;
	public String getMinus_id() {
		return minus_id;
	}
	public void setMinus_id(String minus_id) {
		this.minus_id = minus_id;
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
	public String getOpen_flag() {
		return open_flag;
	}
	public void setOpen_flag(String open_flag) {
		this.open_flag = open_flag;
	}
	
	
}
