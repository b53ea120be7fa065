/*
 * The top level of the province, city and district tree; each province owns its list of cities,
 * stored as given.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

/**
 * Province with its cities, built by cls.AddressXmlHandler from the address data file.
 */
public class AddressProvinceBean {

	private String name;
	private List<AddressCityBean> cityList;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<AddressCityBean> getCityList() {
		return cityList;
	}
	public void setCityList(List<AddressCityBean> cityList) {
		this.cityList = cityList;
	}
}
