/*
 * Lets the user replace their account avatar. The current face image is shown on create, and
 * tapping the icon row opens a picker dialog. openCamera and openGallery start a capture or a
 * pick, and the returned file path is sent to the crop screen. A successful crop then compresses
 * and uploads the image. The request codes tie each startActivityForResult call back to its branch
 * in onActivityResult. imagePath is set by the camera or gallery branch before cropping and is
 * read again when the crop returns. cameraFileName must be set by openCamera before the camera
 * result arrives.
 */
package cn.evranor.fruituser.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.helper.FileManager;
import cn.evranor.fruituser.helper.ImageLoader;
import cn.evranor.fruituser.helper.UserManager;
import cn.evranor.fruituser.net.upload.FileUploader;
import cn.evranor.fruituser.ui.dialog.ConfirmDialog2;
import cn.evranor.fruituser.ui.dialog.LoadingDialog;
import cn.evranor.fruituser.utils.ImageCompressor;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**我的帐号界面
 * 
 * */
public class AcountAct extends BaseActivity {
	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to route
	 * each returned result.
	 */
	private static final int REQUEST_CODE_CAMERA = 222;
	private static final int REQUEST_CODE_CROP = 333;
	private static final int REQUEST_CODE_GALLERY = 444;

	@com.b.a.h.a.d(a = R.id.ib_title_back_back)
	ImageButton backButton;
	@com.b.a.h.a.d(a = R.id.tv_title_back_title)
	TextView titleText;

	// icon
	@com.b.a.h.a.d(a = R.id.rl_my_account_icon)
	RelativeLayout accountIconLayout;
	@com.b.a.h.a.d(a = R.id.iv_my_account_icon)
	ImageView accountIcon;

	LoadingDialog loadingDialog;

	/**
	 * Set by the camera or gallery branch just before cropping; the crop branch uploads whatever
	 * path was stored here last.
	 */
	private String imagePath;
	/**
	 * Timestamped name of the file the camera writes to; the camera branch rebuilds the full path
	 * from it.
	 */
	private String cameraFileName;

	private final int takePhotoCode = 110;
	private final int pickPhotoCode = 120;

	// 选择图片对话框的选项
	String[] pickItems = { "照相", "图片" };

	@Override
	public int getLayoutId() {
		return R.layout.activity_account;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new LoadingDialog(context);
		bindListeners();
		initData();
	}

	@Override
	protected void bindListeners() {
		this.backButton.setOnClickListener(this);
		this.accountIconLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		this.titleText.setText("账号管理");

		// The icon is loaded only when the stored user has a non-null face value; otherwise it is
		// left unchanged.
		String men = UserManager.getInstance(this.context).getUser().getFace();
		if (men != null) {
			ImageLoader.getInstance(context).getLoader().display(this.accountIcon, men,
					new ImageLoadCallback(this));
		}
	}

	Handler handler = new Handler(new AcountActHandlerCallback(this));

	String uploadPath;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_my_account_icon:
			showPickDialog();
			break;

		case R.id.ib_title_back_back:
			closeActivity();
			break;
		default:
			break;
		}
	}

	/**
	 * 上传头像
	 * 
	 * */
	private void uploadImage(String localPath) {
		loadingDialog.setMessage("正在上传图片");
		loadingDialog.show();
		uploadPath = FileManager.getInstance().getUploadImagePath();
		try {
			// The compressed copy is written to uploadPath, and the upload below reads that file,
			// not localPath.
			ImageCompressor.compress(context, localPath, uploadPath, 800, 80); // 压缩并复制到uploadPath
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 上传
		Uri uri = Uri.parse(uploadPath);
		// The upload name is the text after the last slash, so "/img/a.jpg" yields "a.jpg"; with
		// no slash, lastIndexOf gives -1 and the whole path is used.
		String path = uri.getPath();
		String name = path.substring(path.lastIndexOf("/") + 1);
		FileUploader.getInstance(context).upload(uri, name, new UploadCallback(this));
	}

	/**
	 * 弹出拍照或者从图库获取对话框
	 * 
	 * */
	private void showPickDialog() {
		final ConfirmDialog2 dialog = new ImagePickerDialog(this, context, false);
		dialog.setTitleText("选择图片");
		dialog.setItemClickListener(new PickItemClickListener(this, dialog));
		dialog.setNegativeButton("取消", new PickCancelClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * 打开相机
	 * 
	 * */
	final void openCamera() {
		try {
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A new timestamped name per capture gives each photo its own file; EXTRA_OUTPUT makes
			// the camera app write the full image there rather than return it in the intent.
			this.cameraFileName = "sg" + System.currentTimeMillis() + ".jpg";
			File cameraFile = FileManager.getInstance().getFile(this.cameraFileName);
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(i, REQUEST_CODE_CAMERA);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从相册选取
	 * 
	 * */
	final void openGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_CODE_GALLERY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			switch (requestCode) {
			// 相机
			case REQUEST_CODE_CAMERA:
				if (resultCode == Activity.RESULT_OK) {
					// With EXTRA_OUTPUT set, the result intent carries no path, so the path is
					// rebuilt from cameraFileName.
					imagePath = FileManager.getInstance().getFile(this.cameraFileName)
							.getPath();
					startCrop(imagePath);
				}
				break;
			// 从图库获得图片路径
			case REQUEST_CODE_GALLERY:
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						// The returned URI is first queried for the DATA column. Above API 18, a
						// URI path containing ":" is treated as a document id: the part after the
						// first colon, such as "42" from "/document/image:42", is looked up by _ID
						// in the external images table instead.
						final String[] columns = new String[] { Media.DATA };
						ContentResolver cr = getContentResolver();
						Cursor c = cr.query(uri, columns, null, null, null);
						String path = null;
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2
								&& requestCode == REQUEST_CODE_GALLERY) {
							path = uri.getPath();
							if (!TextUtils.isEmpty(path) && path.contains(":")) {
								String id = path.split(":")[1];
								c = cr.query(Media.EXTERNAL_CONTENT_URI,
										columns, MediaStore.Images.Media._ID
												+ "=?", new String[] { id },
										null);
							}
						}
						// With no cursor or no row, path stays as it was: the raw URI path if the
						// API branch ran, otherwise null.
						if (c != null) {
							if (c.moveToFirst()) {
								final int columnIndex = c.getColumnIndex(columns[0]);
								path = c.getString(columnIndex);
								c.close();
							}
						}
						// The lookup runs whenever data is returned, but cropping starts only on
						// RESULT_OK.
						if (resultCode == Activity.RESULT_OK) {
							this.imagePath = path;
							startCrop(path);
						}
					}
				}
				break;

			case REQUEST_CODE_CROP:
				// The crop result uploads imagePath, the same path that was passed to the crop
				// screen.
				if (resultCode == Activity.RESULT_OK)
					uploadImage(imagePath); // 上传文件
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用截图界面
	 * 
	 * */
	private void startCrop(String path) {
		// TailorAct receives the path under its extra key; its result comes back under
		// REQUEST_CODE_CROP.
		Intent intentTail = new Intent(context, TailorAct.class);
		intentTail.putExtra(TailorAct.EXTRA_ICON_SHOP_FILE_PATH, path); // 准备剪切的图片路径
		startActivityForResult(intentTail, REQUEST_CODE_CROP);
	}

	/**
	 * 解压图片
	 * * */
	public Bitmap decodeScaledBitmap(String path, int destWidth, int destHeight) {
		// The first decode, with inJustDecodeBounds set, reads only the size. The sample size is
		// the larger of the width and height ratios, truncated to int, or 0 when the image fits
		// (the decoder treats values below 1 as 1). The final scale stretches the bitmap to the
		// exact target size. Example: 2000x1000 into 500x500 gives ratios 4 and 2, so sample 4, a
		// 500x250 decode, then a stretch to 500x500.
		final BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(path, opt);

		final int width = opt.outWidth;
		final int height = opt.outHeight;
		float srcWidth = 0;
		float srcHeight = 0;
		if ((width <= destWidth && height <= destHeight)) {

		} else {
			srcWidth = (float) width / destWidth;
			srcHeight = (float) height / destHeight;
		}
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = (int) Math.max(srcWidth, srcHeight);
		final WeakReference<Bitmap> bitmapRef = new WeakReference<Bitmap>(
				BitmapFactory.decodeFile(path, opt));
		final Bitmap bitmap = bitmapRef.get();
		return Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);

	}

	/**
	 * Shared by the back button and the back key so both exits play the same reverse animation.
	 */
	private void closeActivity() {
		this.finish();
		this.overridePendingTransition(R.anim.act_back_exit_enter,
				R.anim.act_back_exit_exit);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key is consumed here so that closeActivity's animation runs instead of the
		// default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}


}
