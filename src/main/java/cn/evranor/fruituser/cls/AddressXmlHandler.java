/*
 * Builds a province, city and district tree from address XML while a SAX parser streams it.
 * startElement creates a fresh bean for each province, city or district tag. endElement attaches
 * that bean to the current bean one level up, or to the province list. The tree relies on
 * districts sitting inside cities and cities inside provinces, and is read through getProvinces
 * after parsing ends.
 */
package cn.evranor.fruituser.cls;

import cn.evranor.fruituser.bean.AddressCityBean;
import cn.evranor.fruituser.bean.AddressDistrictBean;
import cn.evranor.fruituser.bean.AddressProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析Address List
 */
public class AddressXmlHandler extends DefaultHandler {
	private List<AddressProvinceBean> provinces;
	
	/**
	 * The most recently opened bean at each level. The constructor fills these, and each start tag
	 * replaces the one at its level.
	 */
	AddressProvinceBean currentProvince;
	AddressCityBean currentCity;
	AddressDistrictBean currentDistrict;

	public List<AddressProvinceBean> getProvinces() {
		return provinces;
	}

	public AddressXmlHandler() {
		super();
		provinces = new ArrayList<AddressProvinceBean>();
		currentProvince = new AddressProvinceBean();
		currentCity = new AddressCityBean();
		currentDistrict = new AddressDistrictBean();
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (qName.equals("province")) {
			currentProvince = new AddressProvinceBean();
			// Attributes are read by position, not by name: index 0 is the name, and for a
			// district index 1 is the zip code.
			currentProvince.setName(attributes.getValue(0));
			currentProvince.setCityList(new ArrayList<AddressCityBean>());
		} else if (qName.equals("city")) {
			currentCity = new AddressCityBean();
			currentCity.setName(attributes.getValue(0));
			currentCity.setDistrictList(new ArrayList<AddressDistrictBean>());
		} else if (qName.equals("district")) {
			currentDistrict = new AddressDistrictBean();
			currentDistrict.setName(attributes.getValue(0));
			currentDistrict.setZipcode(attributes.getValue(1));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (qName.equals("district")) {
			// A bean joins its parent only at its end tag, so a city is added to its province
			// already holding all its districts.
			currentCity.getDistrictList().add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.getCityList().add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}
}
