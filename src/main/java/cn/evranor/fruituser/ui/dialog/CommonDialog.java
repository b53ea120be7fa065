/*
 * Builds a title-less window from dialog_common and keeps references to its title, message,
 * content frame and two buttons; the setters fill these views, and the title and buttons are
 * revealed when set. setView replaces whatever the content frame holds, and getContentLayout
 * exposes the frame for callers to fill themselves.
 */
package cn.evranor.fruituser.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;

/**
 * 通用对话框: 标题, 内容(默认是一行文字, 可用 setView 换成别的 view) 和最多两个按钮.
 * 标题和按钮设置了才显示; 按钮点了不会自己关闭, 由传入的监听器 dismiss.
 */
public class CommonDialog extends Dialog {

	private TextView titleText;
	private TextView messageText;
	private FrameLayout contentLayout;
	private Button positiveButton;
	private Button negativeButton;

	public CommonDialog(Context context, boolean cancelable) {
		super(context);
		// Must come before setContentView; requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_common);
		setCancelable(cancelable);
		// The views are looked up once here, and every setter works through these references.
		titleText = (TextView) findViewById(R.id.tv_dialog_common_title);
		messageText = (TextView) findViewById(R.id.tv_dialog_common_message);
		contentLayout = (FrameLayout) findViewById(R.id.fl_dialog_common_content);
		positiveButton = (Button) findViewById(R.id.bt_dialog_common_positive);
		negativeButton = (Button) findViewById(R.id.bt_dialog_common_negative);
	}

	public void setTitleText(String title) {
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike setTitleText, this leaves the view's visibility as the layout set it.
	 */
	public void setMessageText(String message) {
		messageText.setText(message);
	}

	/** 用 view 代替文字内容 */
	public void setView(View view) {
		// Cleared first, so calling setView twice leaves only the newest view.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}

	public ViewGroup getContentLayout() {
		return contentLayout;
	}

	public void setPositiveButtonAction(String text, View.OnClickListener listener) {
		setButton(positiveButton, text, listener);
	}

	public void setNegativeButtonAction(String text, View.OnClickListener listener) {
		setButton(negativeButton, text, listener);
	}

	/**
	 * Calling it again for the same button replaces both the text and the listener.
	 */
	private void setButton(Button button, String text, View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}
}
