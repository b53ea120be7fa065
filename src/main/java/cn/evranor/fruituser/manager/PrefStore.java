/*
 * Persists settings and beans in shared preferences through SpUtils, always with the application
 * context. Login, location and push beans are stored as fastjson strings. Each of their getters
 * returns null unless the key exists, and otherwise parses the stored text. The token and the
 * first-start flag are stored directly. A recent-search record of up to three keywords is also
 * kept, and it is the only value that is read, changed and written back.
 */
package cn.evranor.fruituser.manager;

import android.text.TextUtils;

import cn.evranor.fruituser.bean.LocationBean;
import cn.evranor.fruituser.bean.LoginBean;
import cn.evranor.fruituser.bean.PushBaiduBean;
import cn.evranor.fruituser.bean.SearchThreeBean;
import cn.evranor.fruituser.utils.SpUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;

public class PrefStore {
	private static PrefStore instance;
	/**
	 * Preference key names; renaming any of them abandons the data saved under the old name.
	 */
	private String loginKey = "loginkeysharedpreference";
	private String pushKey = "baidupushsharedpriference";
	private String firstStartKey = "keyisfirststart";
	private String searchRecordKey = "keysearchthreerecode";

	private PrefStore() {
	}

	public static PrefStore getInstance() {
		if (instance == null) {
			instance = new PrefStore();
		}
		return instance;
	}

	public void markNotFirstStart() {
		SpUtils.put(UiUtils.getAppContext(), firstStartKey, false);
	}

	public boolean isFirstStart() {
		// Defaults to true, so a fresh install reports a first start until markNotFirstStart is
		// called.
		return (boolean) SpUtils.get(UiUtils.getAppContext(), firstStartKey, true);
	}

	/**
	 * 保存token
	 */
	public void saveToken(String token) {
		SpUtils.put(UiUtils.getAppContext(), "private_token", token);
	}

	/***
	 * 获取Token
	 */
	public String getToken() {
		// Returns null when the key is absent, which tells "never saved" apart from any saved
		// value.
		if (SpUtils.contains(UiUtils.getAppContext(), "private_token")) {
			return (String) SpUtils.get(UiUtils.getAppContext(), "private_token", "");
		}
		return null;
	}

	/**
	 * 保存当前位置信息
	 * @param locationBean
	 */
	public void saveLocation(LocationBean locationBean) {
		String lat = JSON.toJSONString(locationBean);
		SpUtils.put(UiUtils.getAppContext(), "key_location", lat);
	}

	/**
	 * 获取位置信息
	 * @return 返回保存的位置信息
	 */
	public LocationBean getLocation() {
		String lat = (String) SpUtils.get(UiUtils.getAppContext(), "key_location", "");
		// Whether the key exists, not what it holds, decides between parsing and returning null;
		// getPushBean and getLogin follow the same pattern.
		if (hasLocation()) {
			return JSON.parseObject(lat, LocationBean.class);
		}
		return null;
	}
	
	
	public void savePushBean(PushBaiduBean pushBean) {
		String lat = JSON.toJSONString(pushBean);
		SpUtils.put(UiUtils.getAppContext(), pushKey, lat);
	}
	
	public PushBaiduBean getPushBean(){
		String lat = (String) SpUtils.get(UiUtils.getAppContext(), pushKey, "");
		if (hasPushBean()) {
			return JSON.parseObject(lat, PushBaiduBean.class);
		}
		return null;
	}
	
	public boolean hasPushBean(){
		return SpUtils.contains(UiUtils.getAppContext(), pushKey);
	}
	
	/**
	 * 是否有保存位置信息
	 * @return true 有位置信息 false 没有位置信息
	 */
	public boolean hasLocation() {
		return SpUtils.contains(UiUtils.getAppContext(), "key_location");
	}

	/**
	 * 保存登录信息
	 * @param mLoginBean
	 */
	public void saveLogin(LoginBean mLoginBean) {
		String lat = JSON.toJSONString(mLoginBean);
		SpUtils.put(UiUtils.getAppContext(), loginKey, lat);
	}

	/**
	 * 获取登录信息
	 * @return 返回保存的登录信息
	 */
	public LoginBean getLogin() {
		String lat = (String) SpUtils.get(UiUtils.getAppContext(), loginKey, "");
		if (hasLogin()) {
			return JSON.parseObject(lat, LoginBean.class);
		}
		return null;
	}

	/**
	 * 是否有保存登录信息
	 * @return true 有登录信息 false 没有登录信息
	 */
	public boolean hasLogin() {
		return SpUtils.contains(UiUtils.getAppContext(), loginKey);
	}

	/**
	 * 清空登录信息
	 */
	public void clearLogin() {
		// Removes only the login bean; the token, location and push data stay stored.
		SpUtils.remove(UiUtils.getAppContext(), loginKey);
	}

	/**
	 * 添加搜索词
	 * @param key 搜索词
	 */
	public void addSearchKeyword(String key) {
		// Keeps up to three distinct keywords, with the newest in key1. A keyword already present
		// in any slot is ignored, not moved to the front.
		if (TextUtils.isEmpty(key)) return;
		String search = (String) SpUtils.get(UiUtils.getAppContext(), searchRecordKey, "");
		// For the first keyword, a new record is made with only key1 filled and number 1.
		if (TextUtils.isEmpty(search)) {
			SearchThreeBean searchThreeBean = new SearchThreeBean();
			searchThreeBean.setKey1(key);
			searchThreeBean.setNumber(1);
			String searchThreeBeanStr = JSON.toJSONString(searchThreeBean);
			SpUtils.put(UiUtils.getAppContext(), searchRecordKey, searchThreeBeanStr);
		} else {
			SearchThreeBean searchThreeBean = JSON.parseObject(search, SearchThreeBean.class);
			// number says how many slots are filled. Each case shifts the existing keys down one
			// slot and puts the new keyword in key1. Example: key1=apple and key2=pear (number 2)
			// plus plum gives plum, apple, pear with number 3.
			switch (searchThreeBean.getNumber()) {
			case 1:
				if (!searchThreeBean.getKey1().equals(key)) {
					searchThreeBean.setKey2(searchThreeBean.getKey1());
					searchThreeBean.setKey1(key);
					searchThreeBean.setNumber(2);
				} else {
					// A duplicate returns before the write, so the stored record is left as it
					// was.
					return;
				}
				break;
			case 2:
				if (!searchThreeBean.getKey1().equals(key) && !searchThreeBean.getKey2().equals(key)) {
					searchThreeBean.setKey3(searchThreeBean.getKey2());
					searchThreeBean.setKey2(searchThreeBean.getKey1());
					searchThreeBean.setKey1(key);
					searchThreeBean.setNumber(3);
				} else {
					return;
				}
				break;
			case 3:
				if (!searchThreeBean.getKey1().equals(key) && !searchThreeBean.getKey2().equals(key)
						&& !searchThreeBean.getKey3().equals(key)) {
					// With all three slots filled, the old key3 is overwritten and lost, and
					// number stays 3.
					searchThreeBean.setKey3(searchThreeBean.getKey2());
					searchThreeBean.setKey2(searchThreeBean.getKey1());
					searchThreeBean.setKey1(key);
					searchThreeBean.setNumber(3);
				} else {
					return;
				}
				break;
			}

			// A number outside 1 to 3 falls through the switch, and the record is written back
			// unchanged.
			String searchThreeBeanStr = JSON.toJSONString(searchThreeBean);
			SpUtils.put(UiUtils.getAppContext(), searchRecordKey, searchThreeBeanStr);
		}

	}

	/**
	 * 获取搜索记录
	 * @return 最大三条,可能为null
	 */
	public SearchThreeBean getSearchHistory() {
		String key = (String) SpUtils.get(UiUtils.getAppContext(), searchRecordKey, "");
		if (!TextUtils.isEmpty(key)) {
			return JSON.parseObject(key, SearchThreeBean.class);
		}
		return null;
	}

	public void clearSearchHistory() {
		// Clearing a record that is not there does nothing.
		if (SpUtils.contains(UiUtils.getAppContext(), searchRecordKey)) {
			SpUtils.remove(UiUtils.getAppContext(), searchRecordKey);
		}
	}

}
