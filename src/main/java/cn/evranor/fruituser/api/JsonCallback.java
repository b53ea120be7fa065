/*
 * Base callback that turns a JSON response into a list of items and reports progress through
 * overridable hooks. A response whose error_flag, result_code and result_msg make an ok Result is
 * passed to parseJson to fill the items list, then start and done messages are posted. Other
 * responses post a failure. The hooks run through a Handler built in the constructor, and a
 * security failure or logged-elsewhere code clears the login and opens the login screen instead.
 */
package cn.evranor.fruituser.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.evranor.fruituser.bean.Result;
import cn.evranor.fruituser.fragment.LoginFragment;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.Logger;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.ToastUtils;

import com.b.a.e.a.d;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理Json响应
 */
public abstract class JsonCallback<T> extends d<String> {
	private final int MSG_DONE = 10;
	private final int MSG_START = 20;
	private final int MSG_FAILED = 40;
	Context context;
	/**
	 * Filled by parseJson and handed to onItemsLoaded; nothing here clears it, so entries from
	 * earlier responses stay in it.
	 */
	List<T> items = new ArrayList<T>();
    private String responseBody;

    public JsonCallback(Context context) {
		// Handler(Callback) binds to the calling thread's Looper, so construct this on a thread
		// that has one; every hook then runs on that thread.
		handler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_DONE:
					onItemsLoaded(items);
					break;
				case MSG_START:
					onStart();
					break;
				case MSG_FAILED:
					onFinish();
					// Uses the code saved by the last non-ok result; after a JSON error with no
					// earlier non-ok result it is null.
					onMessage(context, lastResultCode);
					break;
				default:
					onMessage(context, responseBody);
				}
				return false;
			}
		});
		this.context = context;
	}

	String lastResultCode;

	@Override
	public void a(com.b.a.d.c exception, String strMsg) {
		onFinish();
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.showShortToast("请检查网络是否连接");
		} else {
			Logger.logErrorIfDebug("-----------网络出错---------------", exception
					+ "====================================" + strMsg);
		}
	}

	/***
	 * 响应成功、开始解析前回调
	 */
	public void onStart() {
	}

	/***
	 * 解析响应Json
	 */
	public void parseJson(String json, List<T> storeEntityList) {
	};

	@Override
	public void a(com.b.a.e.e<String> responseValue) {
        responseBody = responseValue.a;
		JSONObject object = null;
		try {
			object = new JSONObject(responseBody);
			String error_flag = object.getString("error_flag");
			String result_code = object.getString("result_code");
			String result_msg = object.getString("result_msg");
			Result result = new Result(error_flag, result_code, result_msg);
			if (result.isOk()) {
				// Queued before parsing, so onStart runs before onItemsLoaded because the handler
				// processes messages in order.
				handler.sendEmptyMessage(MSG_START);
				try {
					Logger.logErrorIfDebug("-----------开始解析json---------------",
							responseBody);
					// Any exception from parseJson posts the failure message and returns, so the
					// done message is skipped.
					parseJson(responseBody, items);
				} catch (Exception e) {
					handler.sendEmptyMessage(MSG_FAILED);
					return;
				}
				handler.sendEmptyMessage(MSG_DONE);
			} else {
				lastResultCode = result_code;
				Logger.logDefaultTagError("--------------errcode----------" +
                        result_code + "--errorcode" + result.getResult_code() +
                        "----result_msg---" + result.getResult_msg());
                // This branch posts no failure message, so onFinish and onMessage are not called
                // for a forced re-login.
                if (result.getResult_msg().equals(
                        ApiConstants.SECURITY_FAIL_MESSAGE)
                        || result.getResult_code().equals(
                        ApiConstants.ERROR_CODE_LOGGED_ELSEWHERE)) {
					ToastUtils.showShortToast("账号在其它设备上登录，请重新登录");
					if (PrefStore.getInstance().hasLogin()) {
						PrefStore.getInstance().clearLogin();
						BroadcastUtils.sendBroadcastAction(context,
								LoginFragment.loginBroadcastKey);
					}
					if (context instanceof Activity) {
						((Activity) context).finish();
					}
					ActivityLauncher.startLogin(context);
				} else {
					ToastUtils.showShortToast(result.getResult_msg());
					handler.sendEmptyMessage(MSG_FAILED);
				}
			}
		} catch (JSONException e1) {
			Logger.logError(JsonCallback.class.getName(), e1.getMessage());
			// Missing keys also land here, because getString throws JSONException when a field is
			// absent.
			handler.sendEmptyMessage(MSG_FAILED);
		}
	}

	/****
	 * 加载到数据
	 */
	public void onItemsLoaded(List<T> results) {
	}

	/****
	 * 请求失败或服务端返回错误时回调
	 */
	public void onFinish() {
	}

	public void onMessage(Context context, String message) {
	}

	private Handler handler;

}
