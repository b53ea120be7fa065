/*
 * Carries four String values, cTel, comment1, customer_comment and face, through plain getters and
 * setters with no checks; each stays null until its setter runs.
 */
package cn.evranor.fruituser.bean;

public class EvaluateBean {
	private String cTel;
	private String comment1;
	private String customer_comment;
	private String face;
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
	public String getCustomer_comment() {
		return customer_comment;
	}
	public void setCustomer_comment(String customer_comment) {
		this.customer_comment = customer_comment;
	}
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	
	
	
}
