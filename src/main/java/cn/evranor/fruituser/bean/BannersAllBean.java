/*
 * Carries the home page's banner data in one object: the list of adverts, the picture set and the
 * time.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

/**
 * The home banners, the configured pictures, and the server time in seconds.
 */
public class BannersAllBean {

	private List<AdvertBean> banners;
	private BannersBean clients;
	/**
	 * The time is text and is not converted here.
	 */
	private String time;

	public List<AdvertBean> getBanners() {
		return banners;
	}
	public void setBanners(List<AdvertBean> banners) {
		this.banners = banners;
	}
	public BannersBean getClients() {
		return clients;
	}
	public void setClients(BannersBean clients) {
		this.clients = clients;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
