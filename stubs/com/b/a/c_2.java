package com.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.e.a.d;
import com.b.a.e.b.c_2.a_2;
import com.b.a.e.e;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for xUtils 2 HttpUtils over HttpURLConnection: requests run on background threads and
 * every callback is delivered on the main looper.
 */
public class c_2 {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "http");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private int timeout = 15000;

	/** Cache expiry of GET answers; nothing is cached, so the value is only kept. */
	private long cacheExpiry;

	public c_2 b(long expiry) {
		this.cacheExpiry = expiry;
		return this;
	}

	public c_2 b(int timeoutMillis) {
		this.timeout = timeoutMillis;
		return this;
	}

	public <T> void a(a_2 method, String url, d<T> callBack) {
		a(method, url, null, callBack);
	}

	/** Sends the request; the body arrives as a(e&lt;String&gt;). */
	public <T> void a(final a_2 method, final String url, final com.b.a.e.d params, final d<T> callBack) {
		post(callBack, null, null);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					String query = params == null ? "" : params.a();
					String target = url;
					if (method == a_2.GET && query.length() > 0) {
						target += (url.indexOf('?') < 0 ? '?' : '&') + query;
					}
					HttpURLConnection conn = open(target);
					conn.setRequestMethod(method.name());
					if (method == a_2.POST) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(query.getBytes("UTF-8"));
						out.close();
					}
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					copy(conn, body, callBack);
					@SuppressWarnings("unchecked")
					T result = (T) new String(body.toByteArray(), "UTF-8");
					post(callBack, new e<T>(result), null);
				} catch (com.b.a.d.c error) {
					post(callBack, null, error);
				} catch (IOException error) {
					post(callBack, null, new com.b.a.d.c(error));
				}
			}
		});
	}

	/** Downloads url into the file target; the file arrives as a(e&lt;File&gt;). */
	public void a(final String url, final String target, final d<File> callBack) {
		post(callBack, null, null);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					File file = new File(target);
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					OutputStream out = new FileOutputStream(file);
					try {
						copy(open(url), out, callBack);
					} finally {
						out.close();
					}
					post(callBack, new e<File>(file), null);
				} catch (com.b.a.d.c error) {
					post(callBack, null, error);
				} catch (IOException error) {
					post(callBack, null, new com.b.a.d.c(error));
				}
			}
		});
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		return conn;
	}

	/** Copies the answer to out, reporting progress; a status of 300 or more is a failure. */
	private void copy(HttpURLConnection conn, OutputStream out, final d<?> callBack)
			throws IOException, com.b.a.d.c {
		final int status = conn.getResponseCode();
		if (status >= 300) {
			throw new com.b.a.d.c(status, conn.getResponseMessage());
		}
		final long total = conn.getContentLengthLong();
		InputStream in = conn.getInputStream();
		try {
			byte[] buf = new byte[8192];
			long current = 0;
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				current += n;
				final long done = current;
				// Progress is reported only for the body being read, always with uploading false.
				// xUtils also reports the upload of a request body, with uploading true.
				if (callBack != null) mainHandler.post(new Runnable() {
					public void run() {
						callBack.a(total, done, false);
					}
				});
			}
		} finally {
			in.close();
		}
	}

	/** Start (both null), success or failure, on the main looper; a request without a callback is told nothing. */
	private <T> void post(final d<T> callBack, final e<T> result, final com.b.a.d.c error) {
		if (callBack == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			public void run() {
				if (result != null) {
					callBack.a(result);
				} else if (error != null) {
					callBack.a(error, error.getMessage());
				} else {
					callBack.b_();
				}
			}
		});
	}
}
