/*
 * The middle level of the province, city and district tree; each city owns its list of districts,
 * stored as given.
 */
package cn.evranor.fruituser.bean;

import java.util.List;

/**
 * City with its districts, built by cls.AddressXmlHandler from the address data file.
 */
public class AddressCityBean {

	private String name;
	private List<AddressDistrictBean> districtList;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<AddressDistrictBean> getDistrictList() {
		return districtList;
	}
	public void setDistrictList(List<AddressDistrictBean> districtList) {
		this.districtList = districtList;
	}
}
