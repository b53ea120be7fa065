/*
 * Holds one account record as nine String fields, each read and written through a plain getter and
 * setter pair with no validation or conversion; unset fields stay null.
 */
package cn.evranor.fruituser.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAccounInfoBean implements Parcelable{

	/**
	 * Every field is a String, including account_flag, has_apply and could_apply, so callers
	 * compare or parse these values themselves.
	 */
	private String bank_name;
	private String existing;
	private String bank_area;
	private String payee_name;
	private String bank_account;
	private String account_flag;
	private String has_apply;
	private String could_apply;
	private String cId;
	public String getcId() {
		return cId;
	}
	public void setcId(String cId) {
		this.cId = cId;
	}
	public String getExisting() {
		return existing;
	}
	public void setExisting(String existing) {
		this.existing = existing;
	}
	public String getBank_name() {
		return bank_name;
	}
	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}
	public String getBank_area() {
		return bank_area;
	}
	public void setBank_area(String bank_area) {
		this.bank_area = bank_area;
	}
	public String getPayee_name() {
		return payee_name;
	}
	public void setPayee_name(String payee_name) {
		this.payee_name = payee_name;
	}
	public String getBank_account() {
		return bank_account;
	}
	public void setBank_account(String bank_account) {
		this.bank_account = bank_account;
	}
	public String getAccount_flag() {
		return account_flag;
	}
	public void setAccount_flag(String account_flag) {
		this.account_flag = account_flag;
	}
	public String getHas_apply() {
		return has_apply;
	}
	public void setHas_apply(String has_apply) {
		this.has_apply = has_apply;
	}
	public String getCould_apply() {
		return could_apply;
	}
	public void setCould_apply(String could_apply) {
		this.could_apply = could_apply;
	}
	/**
	 * Returns 0 because the object holds only Strings and carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
}
