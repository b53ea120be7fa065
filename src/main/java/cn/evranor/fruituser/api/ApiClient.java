/*
 * Keeps one c_2 instance, created on first use and shared by every caller, and sends all requests
 * through it. Each public method first calls initClient, then either formats subUrl into the
 * common or security base format or uses a full URL as given, and passes it with the callback to
 * client.a. Nothing is returned; results reach the caller only through the callback.
 */
package cn.evranor.fruituser.api;

import com.b.a.c_2;
import com.b.a.e.a.d;

import java.io.File;

/**
 * 接口调用类
 */
public class ApiClient {

	private static void initClient() {
		// Settings are applied once, only when the instance is first created; later calls reuse
		// them.
		if (client == null) {
			client = new c_2();
			client.b(5000L);
			client.b(30000);
		}
	}

	public static c_2 getClient() {
		initClient();
		return client;
	}

	private static c_2 client;

	public static void postCustomerApi(String subUrl, d<String> callBack) {
		initClient();
		// subUrl replaces the single %s and is appended directly to the common base, so the caller
		// supplies the leading slash, as in "/get_bank_list".
		String url = String.format(ApiConstants.CUSTOMER_COMMON_URL_FORMAT, subUrl);
		client.a(com.b.a.e.b.c_2.a_2.POST, url, callBack);
	}

	public static void postCustomerApiWithParams(String subUrl, com.b.a.e.d params,
			d<String> callBack) {
		initClient();
		String url = String.format(ApiConstants.CUSTOMER_COMMON_URL_FORMAT, subUrl);
		client.a(com.b.a.e.b.c_2.a_2.POST, url, params, callBack);
	}

	public static void getUrl(String url, d<String> callBack) {
		initClient();
		client.a(com.b.a.e.b.c_2.a_2.GET, url, callBack);
	}

	public static void downloadFile(String url, String target, d<File> callBack) {
		initClient();
		client.a(url, target, callBack);
	}

	public static void postSecurityApi(String subUrl, d<String> callBack) {
		initClient();
		String url = String.format(ApiConstants.CUSTOMER_SECURITY_URL_FORMAT, subUrl);
		client.a(com.b.a.e.b.c_2.a_2.POST, url, callBack);
	}

	public static void postSecurityApiWithParams(String subUrl, com.b.a.e.d params,
			d<String> callBack) {
		initClient();
		String url = String.format(ApiConstants.CUSTOMER_SECURITY_URL_FORMAT, subUrl);
		client.a(com.b.a.e.b.c_2.a_2.POST, url, params, callBack);
	}

	public static void postUrl(String url, d<String> callBack) {
		initClient();
		client.a(com.b.a.e.b.c_2.a_2.POST, url, callBack);

	}
}
