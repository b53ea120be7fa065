package com.amap.api.services.poisearch;

import android.content.Context;

/**
 * Stand-in for AMap search's PoiSearch, which only MapHelper.searchPoi (called by nothing) uses:
 * it holds the query and the listener; as the app has no listener that takes results, the listener
 * type has no callbacks and searchPOIAsyn has nothing to report.
 */
public class PoiSearch {

	/** Stand-in for PoiSearch.Query: keyword, category, city, page size and number. */
	public static class Query {
		final String query;
		final String category;
		final String city;
		int pageSize = 20;
		int pageNum;

		public Query(String query, String category, String city) {
			this.query = query;
			this.category = category;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	/** Stand-in for OnPoiSearchListener; nothing in the app implements it. */
	public interface OnPoiSearchListener {
	}

	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Does nothing, so no search is made and the listener is never called; the AMap PoiSearch
	 * sends the query to its service and answers through the listener's onPoiSearched.
	 */
	public void searchPOIAsyn() {
	}
}
