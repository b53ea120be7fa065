/*
 * A district with a name and a zipcode; only the zipcode has a setter without a matching getter.
 */
package cn.evranor.fruituser.bean;

/**
 * District, built by cls.AddressXmlHandler from the address data file.
 */
public class AddressDistrictBean {

	private String name;
	private String zipcode;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
