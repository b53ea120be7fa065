/*
 * The content of a share as four strings. OrderDetailBean uses it for its activity_red field, so
 * the same shape serves group lists and order red packets.
 */
package cn.evranor.fruituser.bean;

/**
 * What a share shows: title, icon, text and the link it opens.
 */
public class GroupListShareBean {

	private String share_title;
	private String share_icon;
	private String share_desc;
	/**
	 * The link is stored as given, with no check on its form.
	 */
	private String share_link;

	public String getShare_title() {
		return share_title;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public String getShare_icon() {
		return share_icon;
	}
	public void setShare_icon(String share_icon) {
		this.share_icon = share_icon;
	}
	public String getShare_desc() {
		return share_desc;
	}
	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}
	public String getShare_link() {
		return share_link;
	}
	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}
}
