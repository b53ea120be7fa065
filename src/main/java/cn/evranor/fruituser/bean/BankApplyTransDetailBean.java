/*
 * A single row of the account's transaction list, with every value, the amount and the date
 * included, held as text.
 */
package cn.evranor.fruituser.bean;

/**
 * One account transaction; type 1 is a rebate, 2 a withdrawal, and code the order or card number.
 */
public class BankApplyTransDetailBean {

	private String type;
	/**
	 * Kept as raw text; the meaning of each status value is not decided here.
	 */
	private String status;
	private String code;
	private String create_datetime;
	/**
	 * The amount is a string, so sums or comparisons need it parsed first.
	 */
	private String amount;

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCreate_datetime() {
		return create_datetime;
	}
	public void setCreate_datetime(String create_datetime) {
		this.create_datetime = create_datetime;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
