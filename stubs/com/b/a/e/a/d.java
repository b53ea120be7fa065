package com.b.a.e.a;

import com.b.a.d.c;
import com.b.a.e.e;

/**
 * Stand-in for xUtils 2 RequestCallBack. {@link com.b.a.c_2} calls every hook on the main looper:
 * b_() when the request starts, a(total, current, uploading) while a body arrives, then a(e) or
 * a(c, String).
 */
public abstract class d<T> {

	public void b_() {
	}

	public void a(long total, long current, boolean isUploading) {
	}

	public abstract void a(e<T> responseInfo);

	public abstract void a(c error, String msg);
}
