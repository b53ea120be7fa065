package com.b.a.e.b;

/** Stand-in for xUtils 2 HttpRequest; only its HttpMethod enum (a_2) is used. */
public class c_2 {
	public enum a_2 {
		GET, POST
	}
}
