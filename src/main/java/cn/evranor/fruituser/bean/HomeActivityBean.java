/*
 * Three text fields; tag is free text and its values are not checked here.
 */
package cn.evranor.fruituser.bean;

/**
 * One shop activity line of the home page; tag tells its kind.
 */
public class HomeActivityBean {

	private String name;
	private String info;
	private String tag;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
}
