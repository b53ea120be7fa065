package com.b.a.a.a;

/** Stand-in for xUtils 2 BitmapLoadFrom: where a bitmap came from. */
public enum b {
	MEMORY_CACHE, DISK_CACHE, URI
}
