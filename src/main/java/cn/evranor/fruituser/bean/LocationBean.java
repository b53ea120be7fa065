/*
 * A location as six strings, either filled by the full constructor or left empty and set field by
 * field.
 */
package cn.evranor.fruituser.bean;

/**
 * The located or chosen delivery place; PrefStore keeps it as JSON.
 */
public class LocationBean {

	private String latitude;
	private String longitude;
	private String cityCode;
	private String street;
	private String province;
	private String city;

	/**
	 * Declaring the six-argument constructor removes Java's implicit no-argument one, so this
	 * empty constructor keeps it available.
	 */
	public LocationBean() {
	}

	/**
	 * The arguments run latitude, longitude, cityCode, street, province, city; since all are
	 * strings, swapping two compiles without any error.
	 */
	public LocationBean(String latitude, String longitude, String cityCode, String street, String province, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.cityCode = cityCode;
		this.street = street;
		this.province = province;
		this.city = city;
	}

	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
}
