/*
 * A single rebate row with the same create_datetime, code and amount names as
 * BankApplyTransDetailBean, but no type or status.
 */
package cn.evranor.fruituser.bean;

/**
 * One rebate record; code is the order number.
 */
public class BankBackNewDetailBean {

	private String create_datetime;
	private String code;
	private String amount;

	public String getCreate_datetime() {
		return create_datetime;
	}
	public void setCreate_datetime(String create_datetime) {
		this.create_datetime = create_datetime;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}
