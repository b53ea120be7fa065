/*
 * Lazily built static map from home menu index to a HomeProductsFragment, so indexes 0 to 3 each
 * get one fragment that later calls reuse. The products list and HomeFragment are used only when
 * that index's fragment is first created; later calls with the same index ignore them and return
 * the cached instance.
 */
package cn.evranor.fruituser.constant;

import android.util.SparseArray;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.fragment.HomeFragment;
import cn.evranor.fruituser.fragment.HomeProductsFragment;

import java.util.List;

public class ProductCache {

	private static SparseArray<HomeProductsFragment> cache;

	public static HomeProductsFragment getOrCreate(int menuId,
			List<HomeProductBean> products, HomeFragment mFragment) {
		if (cache == null) {
			cache = new SparseArray<HomeProductsFragment>();
		}
		HomeProductsFragment result = null;
		if (cache.get(menuId) != null) {
			result = cache.get(menuId);
		} else {
			switch (menuId) {
			case 0:
				result = new HomeProductsFragment(products, mFragment);
				break;

			case 1:
				result = new HomeProductsFragment(products, mFragment);
				break;
			case 2:
				result = new HomeProductsFragment(products, mFragment);
				break;
			case 3:
				result = new HomeProductsFragment(products, mFragment);
				break;
			// Index 4 and other indexes cache null, so they return null on every call.
			case 4:
			default:
				break;
			}
			cache.put(menuId, result);
		}
		return result;
	}

	/**
	 * @return the cache
	 */
	public static SparseArray<HomeProductsFragment> getCache() {
		if (cache == null) {
			cache = new SparseArray<HomeProductsFragment>();
		}
		return cache;
	}

}
