/*
 * A delivery address as plain strings, Serializable so it can be passed whole between screens.
 * Since no serialVersionUID is declared, the runtime derives one from the class's shape, so adding
 * or removing members changes it.
 */
package cn.evranor.fruituser.bean;

import java.io.Serializable;

/**
 * Delivery address; addX is the latitude, addY the longitude, ismain "1" marks the default one.
 */
public class AddressBean implements Serializable {

	private String id;
	private String province;
	private String city;
	private String town;
	private String address;
	/**
	 * Both coordinates are kept as text, so any numeric use has to parse them first.
	 */
	private String addX;
	private String addY;
	private String truename;
	private String cTel;
	/**
	 * Kept as a string, so checks must compare it with "1" as text.
	 */
	private String ismain;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public String getTown() {
		return town;
	}
	public void setTown(String town) {
		this.town = town;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddX() {
		return addX;
	}
	public void setAddX(String addX) {
		this.addX = addX;
	}
	public String getAddY() {
		return addY;
	}
	public void setAddY(String addY) {
		this.addY = addY;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	/**
	 * Under JavaBeans naming, getcTel and setcTel name the property cTel; a getCTel would name it
	 * CTel instead.
	 */
	public String getcTel() {
		return cTel;
	}
	public void setcTel(String cTel) {
		this.cTel = cTel;
	}
	public String getIsmain() {
		return ismain;
	}
	public void setIsmain(String ismain) {
		this.ismain = ismain;
	}
}
