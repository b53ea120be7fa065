/*
 * Four strings for the logged-in customer, with no logic of its own.
 */
package cn.evranor.fruituser.bean;

/**
 * The logged-in customer; cTel and uToken go with every secured request. PrefStore keeps it as JSON.
 */
public class LoginBean {

	private String cId;
	private String cTel;
	private String uToken;
	private String face;

	/**
	 * getcId and getuToken keep the property names cId and uToken under JavaBeans rules, matching
	 * those keys in the stored JSON.
	 */
	public String getcId() {
		return cId;
	}
	public void setcId(String cId) {
		this.cId = cId;
	}
	public String getcTel() {
		return cTel;
	}
	public void setcTel(String cTel) {
		this.cTel = cTel;
	}
	public String getuToken() {
		return uToken;
	}
	public void setuToken(String uToken) {
		this.uToken = uToken;
	}
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
}
