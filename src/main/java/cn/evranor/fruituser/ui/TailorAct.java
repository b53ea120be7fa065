/*
 * Shows the image at the path passed in the launching intent, decoded at a reduced sample size and
 * scaled to 500 by 500, and lets the user confirm or cancel. onCreate reads the path before
 * loadTailorImage uses it. Confirm finishes with RESULT_OK; cancel and the back key finish with
 * RESULT_CANCELED, all through finishWithResult.
 */
package cn.evranor.fruituser.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 裁剪头像界面
 */
public class TailorAct extends BaseActivity {
	@Override
	public int getLayoutId() {
		return R.layout.activity_tailor;
	}

	public static String EXTRA_ICON_SHOP_FILE_PATH = "iconshopfilepath";

	@com.b.a.h.a.d(a = R.id.iv_tailor)
	ImageView tailorImage;
	@com.b.a.h.a.d(a = R.id.btn_cancel)
	Button cancelButton;
	@com.b.a.h.a.d(a = R.id.btn_vertify)
	Button verifyButton;
	private String filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be read before loadTailorImage runs, since decoding uses this field.
		filePath = getIntent().getStringExtra(EXTRA_ICON_SHOP_FILE_PATH);
		initListeners();
		loadTailorImage();
	}

	@Override
	protected void initListeners() {
		cancelButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
	}

	@Override
	protected void loadTailorImage() {
		tailorImage.setImageBitmap(decodeScaledBitmap(filePath, 500, 500));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_cancel:
			finishWithResult(RESULT_CANCELED);
			break;
		case R.id.btn_vertify:
			finishWithResult(RESULT_OK);
			break;
		default:
			break;
		}
	}

	/**
	 * 获得压缩后bitmap
	 */
	public Bitmap decodeScaledBitmap(String pathBmp, int dstWidth, int dstHeight) {
		// 先获取原大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// In bounds-only mode decodeFile returns no bitmap but fills outWidth and outHeight.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(pathBmp, options);
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;
		float widthRiv = 0.0F;
		float heightRiv = 0.0F;
		// Only images larger than the target get ratios; smaller ones leave both at zero, and an
		// inSampleSize below 1 decodes at full size.
		if (srcWidth > dstWidth || srcHeight > dstHeight) {
			widthRiv = (float) srcWidth / (float) dstWidth;
			heightRiv = (float) srcHeight / (float) dstHeight;
		}
		options.inJustDecodeBounds = false;
		// The larger ratio, truncated, is the sample step: a 2000 by 1000 file gives ratios 4 and
		// 2, so it decodes at 500 by 250.
		options.inSampleSize = (int) Math.max(widthRiv, heightRiv);
		Bitmap src = BitmapFactory.decodeFile(pathBmp, options);

		// The result is stretched to exactly dstWidth by dstHeight, whatever the source aspect
		// ratio.
		return Bitmap.createScaledBitmap(new WeakReference<Bitmap>(src).get(), dstWidth, dstHeight, true);

	}

	/**
	 * 结束请求
	 */
	private void finishWithResult(int resultCode) {
		setResult(resultCode);
		finish();
		overridePendingTransition(R.anim.act_back_exit_enter, R.anim.act_back_exit_exit);
	}

	@Override
	public boolean onKeyDown(int keyCo, KeyEvent e) {
		boolean falg = false;
		switch (keyCo) {
		// Back counts as cancel and returns true, so the default back handling does not also run.
		case KeyEvent.KEYCODE_BACK:
			finishWithResult(RESULT_CANCELED);
			falg = true;
			break;

		default:
			falg = super.onKeyDown(keyCo, e);
			break;
		}
		return falg;
	}
}
