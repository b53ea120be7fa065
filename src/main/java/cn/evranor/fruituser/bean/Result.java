/*
 * Wraps the three fields of an API reply; isOk compares the flag with "0" using a string equals on
 * the constant, so a null flag counts as failure and does not throw.
 */
package cn.evranor.fruituser.bean;

/**
 * 接口返回的结果: error_flag 为 "0" 表示成功, 否则 result_code/result_msg 说明原因
 */
public class Result {
	private String error_flag;
	private String result_code;
	private String result_msg;

	public Result(String error_flag, String result_code, String result_msg) {
		this.error_flag = error_flag;
		this.result_code = result_code;
		this.result_msg = result_msg;
	}

	public boolean isOk() {
		return "0".equals(error_flag);
	}

	public String getResult_code() {
		return result_code;
	}

	public String getResult_msg() {
		return result_msg;
	}
}
