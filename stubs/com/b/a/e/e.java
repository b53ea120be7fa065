package com.b.a.e;

/** Stand-in for xUtils 2 ResponseInfo: field a holds the result (the body, or the downloaded file). */
public class e<T> {
	public T a;

	public e(T result) {
		this.a = result;
	}
}
