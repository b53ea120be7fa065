package com.b.a.e;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for xUtils 2 RequestParams: name/value pairs sent form-encoded. */
public class d {

	/**
	 * Only text pairs are held; xUtils RequestParams also takes files, headers and query
	 * parameters.
	 */
	private final List<String[]> params = new ArrayList<String[]>();

	public void d(String name, String value) {
		params.add(new String[] { name, value });
	}

	/** The pairs as application/x-www-form-urlencoded text (UTF-8). */
	public String a() {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] p : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
						.append(p[1] == null ? "" : URLEncoder.encode(p[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
