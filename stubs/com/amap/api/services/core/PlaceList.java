package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map server of the AMap search stand-ins: the places of places.txt beside this class (name,
 * province, city, district, city code, adcode, coordinates), which Inputtips and GeocodeSearch
 * match their keywords against.
 */
public final class PlaceList {

	/** One place of the list. */
	public static final class Place {
		public final String name;
		public final String province;
		public final String city;
		public final String district;
		public final String cityCode;
		public final String adcode;
		public final LatLonPoint point;

		Place(String[] fields) {
			name = fields[0];
			province = fields[1];
			city = fields[2];
			district = fields[3];
			cityCode = fields[4];
			adcode = fields[5];
			point = new LatLonPoint(Double.parseDouble(fields[6]), Double.parseDouble(fields[7]));
		}

		/** Province, city (when not the province itself) and district, as one text. */
		public String area() {
			return (city.equals(province) ? province : province + city) + district;
		}

		/** Whether the city, given by name, city code or adcode, is this place's (an empty one is any). */
		public boolean inCity(String cityKey) {
			return cityKey == null || cityKey.length() == 0 || cityKey.equals(city)
					|| cityKey.equals(cityCode) || cityKey.equals(adcode);
		}
	}

	private static List<Place> places;

	private PlaceList() {
	}

	public static synchronized List<Place> all() {
		if (places == null) {
			List<Place> list = new ArrayList<Place>();
			InputStream in = PlaceList.class.getResourceAsStream("places.txt");
			if (in == null) {
				throw new IllegalStateException("places.txt is missing beside " + PlaceList.class.getName());
			}
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() > 0 && !line.startsWith("#")) {
						list.add(new Place(line.trim().split(",")));
					}
				}
				reader.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			places = Collections.unmodifiableList(list);
		}
		return places;
	}
}
