/*
 * Pulls the resultStatus value out of a semicolon-separated pay result string and keeps it for
 * getResultStatus.
 */
package cn.evranor.fruituser.cls.pay;

import android.text.TextUtils;

/**
 * 解析支付宝的支付结果, 形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResultParser {
	private String resultStatus;

	public PayResultParser(String rawResult) {
		// A null or empty result leaves the status null, which the handlers treat as not paid.
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				// Takes the text between "={" and the last "}": the part resultStatus={9000}
				// yields 9000.
				resultStatus = part.substring(part.indexOf("={") + 2, part.lastIndexOf("}"));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
