/*
 * Parses the raw payment answer into its key={value} fields and keeps only resultStatus and memo.
 * parse must run before the getters, which otherwise return the empty defaults. getMessage turns
 * the pair into text for the user.
 */
package com.eg.laundry.alipay;

/**
 * The answer of AliPay.pay: resultStatus={...};memo={...};result={...}. The status is "" until
 * parsed or when absent, never null.
 */
public final class PayResult {
	private final String raw;
	private String resultStatus = "";
	private String memo = "";

	public PayResult(String raw) {
		this.raw = raw;
	}

	public void parse() {
		if (raw == null) {
			return;
		}
		// Splits only at a ';' followed by a key and '={', so semicolons inside a value stay, e.g.
		// "resultStatus={9000};memo={a;b};result={x}" gives three parts.
		String[] parts = raw.split(";(?=\\w+=\\{)");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			int open = part.indexOf("={");
			// lastIndexOf keeps any '}' inside the value; a part with no "={", or with no closing
			// brace after it, is skipped.
			int close = part.lastIndexOf('}');
			if (open < 0 || close < open) {
				continue;
			}
			String key = part.substring(0, open).trim();
			String value = part.substring(open + 2, close);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("memo")) {
				memo = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * The memo, or when it is empty the meaning of the status code.
	 */
	public String getMessage() {
		if (memo.length() > 0) {
			return memo;
		}
		if (resultStatus.equals("9000")) {
			return "支付成功";
		} else if (resultStatus.equals("8000")) {
			return "支付结果确认中";
		} else if (resultStatus.equals("6001")) {
			return "用户中途取消";
		} else if (resultStatus.equals("6002")) {
			return "网络连接出错";
		}
		return "支付失败";
	}
}
