/*
 * getInstance hands out one shared uploader, and upload asks ShopApi for a token and, once it
 * arrives, starts a thread that runs send. send reads the whole image into memory, writes the form
 * with a declared fixed length, reports progress per 8192-byte chunk and parses the reply. Every
 * outcome of send goes through the main-looper handler.
 */
package cn.evranor.fruituser.net.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 图片上传: 先取私有存储的上传token, 再把图片以multipart上传到存储服务器,
 * 存储服务器答复{"key":...}; 上传在后台线程进行, 回调都在主线程
 */
public class ImageUploader {

	private static final String UPLOAD_URL = "http://upload.shop-demo.example/upload";
	/**
	 * Marks the edges of the form parts; it must match the boundary given in the Content-Type
	 * header, and it must not occur inside the image bytes.
	 */
	private static final String BOUNDARY = "----fruituserimageupload";
	/**
	 * Created by the first getInstance call and never reset, so it lives as long as the class
	 * stays loaded.
	 */
	private static ImageUploader instance;
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 上传进度与结果回调
	 */
	public interface ProgressCallback {
		void onProgress(long total, long current);

		void onError(Exception error);

		void onSuccess(org.json.JSONObject response);
	}

	private ImageUploader(Context context) {
		// Keeps the application context and not the caller's, so the static instance does not hold
		// on to an activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * synchronized so that two threads calling at once cannot each create an instance; every call
	 * after the first ignores its context argument.
	 */
	public static synchronized ImageUploader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageUploader(context);
		}
		return instance;
	}

	/**
	 * 上传图片, name作为存储的key
	 */
	public void upload(final Uri uri, final String name, final ProgressCallback callback) {
		ShopApi.getPrivateStorageToken(new JsonCallback<String>(context) {
			@Override
			public void parseJson(String json, List<String> list) {
				// Reads data.token from the reply; this single list entry is the token used below.
				list.add(JSONObject.parseObject(json).getJSONObject("data").getString("token"));
			}

			@Override
			public void onItemsLoaded(List<String> items) {
				final String token = items.get(0);
				// send does blocking network I/O, so it runs on its own thread named upload.
				new Thread(new Runnable() {
					public void run() {
						send(uri, name, token, callback);
					}
				}, "upload").start();
			}

			@Override
			public void onFinish() {
				callback.onError(new IOException("get storage token failed"));
			}
		});
	}

	private void send(Uri uri, String name, String token, final ProgressCallback callback) {
		try {
			// A uri with no scheme or the file scheme is opened as a plain path; any other uri,
			// such as a content uri, goes through the content resolver.
			InputStream in = uri.getScheme() == null || "file".equals(uri.getScheme())
					? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
			// The image is buffered in full so its length is known before the request starts; a
			// large image takes that much heap.
			ByteArrayOutputStream file = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				file.write(buf, 0, n);
			}
			in.close();

			StringBuilder head = new StringBuilder();
			head.append("--").append(BOUNDARY).append("\r\n")
					.append("Content-Disposition: form-data; name=\"token\"\r\n\r\n").append(token).append("\r\n")
					.append("--").append(BOUNDARY).append("\r\n")
					.append("Content-Disposition: form-data; name=\"key\"\r\n\r\n").append(name).append("\r\n")
					.append("--").append(BOUNDARY).append("\r\n")
					.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(name).append("\"\r\n")
					.append("Content-Type: application/octet-stream\r\n\r\n");
			// The header is encoded as UTF-8, so a token or name with non-ASCII characters takes
			// more bytes than characters, which is why every length below comes from these byte
			// arrays.
			byte[] start = head.toString().getBytes("UTF-8");
			byte[] end = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
			byte[] data = file.toByteArray();
			final long total = data.length;

			HttpURLConnection conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			// The declared length must equal exactly what gets written: head, image and closing
			// boundary. For a 20000-byte image this is start.length + 20000 + end.length; writing
			// more or fewer bytes makes the request fail.
			conn.setFixedLengthStreamingMode(start.length + data.length + end.length);
			OutputStream out = conn.getOutputStream();
			out.write(start);
			// Writes the image in 8192-byte slices: for 20000 bytes the slices are 8192, 8192 and
			// 3616, and progress reports current as 8192, 16384 and 20000.
			for (int off = 0; off < data.length; off += buf.length) {
				out.write(data, off, Math.min(buf.length, data.length - off));
				// Copied into a final local because the Runnable reads it later on the main
				// thread.
				final long current = Math.min(off + buf.length, data.length);
				handler.post(new Runnable() {
					public void run() {
						callback.onProgress(total, current);
					}
				});
			}
			out.write(end);
			out.close();

			int status = conn.getResponseCode();
			// Any status of 300 or above becomes an exception and reaches the callback as onError.
			if (status >= 300) {
				throw new IOException("upload failed: " + status);
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			InputStream body = conn.getInputStream();
			while ((n = body.read(buf)) > 0) {
				answer.write(buf, 0, n);
			}
			body.close();
			// Parsed with org.json because the callback takes an org.json.JSONObject; a body that
			// is not JSON throws and is reported through onError.
			final org.json.JSONObject response = new org.json.JSONObject(answer.toString("UTF-8"));
			handler.post(new Runnable() {
				public void run() {
					callback.onSuccess(response);
				}
			});
		} catch (final Exception e) {
			handler.post(new Runnable() {
				public void run() {
					callback.onError(e);
				}
			});
		}
	}
}
