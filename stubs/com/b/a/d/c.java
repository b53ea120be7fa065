package com.b.a.d;

/** Stand-in for xUtils 2 HttpException: a failed request, with the HTTP status when there was one. */
public class c extends Exception {

	private final int code;

	public c(int code, String message) {
		super(message);
		this.code = code;
	}

	public c(Throwable cause) {
		super(cause);
		this.code = 0;
	}

	public int a() {
		return code;
	}

	@Override
	public String toString() {
		return "HttpException(" + code + "): " + getMessage();
	}
}
