package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (the billing service): pay(orderInfo) answers in the SDK's
 * result form, unpaid ({@code resultStatus={6001};memo={用户中途取消};result={}}), unless a test has
 * called {@link #setNextResult(String)}, whose answer the next pay gives once.
 */
public class PayTask {

	private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

	private static String nextResult;

	public PayTask(Activity activity) {
	}

	/** For tests only: the answer of the next pay call. */
	public static synchronized void setNextResult(String result) {
		nextResult = result;
	}

	public String pay(String orderInfo) {
		synchronized (PayTask.class) {
			String result = nextResult != null ? nextResult : UNPAID;
			nextResult = null;
			return result;
		}
	}
}
