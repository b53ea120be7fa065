package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PlaceList.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search's Inputtips: the tips for a keyword are the places of {@link PlaceList}
 * whose area or name contains it, those of the given city (name, city code or adcode) first; they
 * reach the listener on the main looper with result code 0. An empty keyword is refused.
 */
public class Inputtips {

	/** Stand-in for InputtipsListener: receives the tips and the result code. */
	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	public void requestInputtips(String keyword, String city) throws AMapException {
		if (keyword == null || keyword.trim().length() == 0) {
			throw new AMapException("无效的参数：关键字为空");
		}
		String key = keyword.trim();
		final List<Tip> tips = new ArrayList<Tip>();
		int inCity = 0;
		for (Place place : PlaceList.all()) {
			if ((place.area() + place.name).contains(key)) {
				Tip tip = new Tip(place.name, place.area(), place.adcode, place.point);
				if (place.inCity(city)) {
					tips.add(inCity++, tip);
				} else {
					tips.add(tip);
				}
			}
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onGetInputtips(tips, 0);
			}
		});
	}
}
