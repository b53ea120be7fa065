/*
 * A single member entry in a group's order list; only three strings, with doyen compared as the
 * text "1".
 */
package cn.evranor.fruituser.bean;

/**
 * One member order of a group: who joined (doyen "1" for the leader) and when.
 */
public class FightGroupsOrderDetailShippingBean {

	/**
	 * Has the same cTel name as the other beans, so the same JSON key fills it.
	 */
	private String cTel;
	private String doyen;
	private String order_time;

	public String getcTel() {
		return cTel;
	}
	public void setcTel(String cTel) {
		this.cTel = cTel;
	}
	public String getDoyen() {
		return doyen;
	}
	public void setDoyen(String doyen) {
		this.doyen = doyen;
	}
	public String getOrder_time() {
		return order_time;
	}
	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
}
