/*
 * Lazily built static map from bottom-menu index to its title fragment, so each index gets one
 * fragment instance that later calls reuse. For example, obtainItem(2) first creates a
 * CategoryFragment, and each later obtainItem(2) returns that same object.
 */
package cn.evranor.fruituser.constant;

import android.util.SparseArray;

import cn.evranor.fruituser.fragment.BaseTitleFragment;
import cn.evranor.fruituser.fragment.CategoryFragment;
import cn.evranor.fruituser.fragment.GroupBuyingListFragment;
import cn.evranor.fruituser.fragment.HomeFragment;
import cn.evranor.fruituser.fragment.MineFragment;

public class ItemCache {

	private static SparseArray<BaseTitleFragment> cache;

	public static BaseTitleFragment obtainItem(int menuId) {
		if (cache == null) {
			cache = new SparseArray<BaseTitleFragment>();
		}
		BaseTitleFragment result = null;
		if (cache.get(menuId) != null) {
			result = cache.get(menuId);
		} else {
			switch (menuId) {
			case 0:
				result = new HomeFragment();
				break;

			case 1:
				result = new GroupBuyingListFragment();
				break;
			case 2:
				result = new CategoryFragment();
				break;
			case 3:
				result = new MineFragment();
				break;
			// Index 4 and unknown indexes cache null; get still returns null for them, so each
			// later call comes back here and returns null.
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
	public static SparseArray<BaseTitleFragment> getCache() {
		if (cache == null) {
			cache = new SparseArray<BaseTitleFragment>();
		}
		return cache;
	}

}
