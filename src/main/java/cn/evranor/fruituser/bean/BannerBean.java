/*
 * A single picture address, kept in the config_image field.
 */
package cn.evranor.fruituser.bean;

/**
 * A configured picture of the home or sale page.
 */
public class BannerBean {

	private String config_image;

	public String getConfig_image() {
		return config_image;
	}
	public void setConfig_image(String config_image) {
		this.config_image = config_image;
	}
}
