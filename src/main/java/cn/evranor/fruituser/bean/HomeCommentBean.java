/*
 * A single product review as five strings. The rating in comment1 and the time are text, so both
 * need parsing before they are compared or formatted.
 */
package cn.evranor.fruituser.bean;

/**
 * One product review; comment1 is the rating and time the review time in seconds.
 */
public class HomeCommentBean {

	private String product_name;
	private String cTel;
	private String comment1;
	/**
	 * The time is a string of seconds; multiply by 1000 for a millisecond date.
	 */
	private String time;
	private String customer_comment;

	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getcTel() {
		return cTel;
	}
	public void setcTel(String cTel) {
		this.cTel = cTel;
	}
	public String getComment1() {
		return comment1;
	}
	public void setComment1(String comment1) {
		this.comment1 = comment1;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getCustomer_comment() {
		return customer_comment;
	}
	public void setCustomer_comment(String customer_comment) {
		this.customer_comment = customer_comment;
	}
}
