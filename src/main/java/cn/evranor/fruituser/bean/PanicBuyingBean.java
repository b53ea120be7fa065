/*
 * Carries the result of a panic buying query: two product lists and a time value, all read and
 * written through plain accessors with no checks.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

/**
 * The morning and afternoon panic buying products, and the server time in seconds.
 */
public class PanicBuyingBean {

	/**
	 * A string, so a caller must parse it before comparing it with other times.
	 */
	private String time;
	private List<HomeProductBean> am;
	private List<HomeProductBean> pm;

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public List<HomeProductBean> getAm() {
		return am;
	}
	public void setAm(List<HomeProductBean> am) {
		this.am = am;
	}
	public List<HomeProductBean> getPm() {
		return pm;
	}
	public void setPm(List<HomeProductBean> pm) {
		this.pm = pm;
	}
}
