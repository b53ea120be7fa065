package cn.evranor.fruituser.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.net.upload.ImageUploader;
import cn.evranor.fruituser.ui.dialog.ListDialog;
import cn.evranor.fruituser.utils.AppCacheFiles;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.h.a.d;

public class AccountActivity extends BaseActivity {
    private final int firstCode = 110, secondCode = 120;
    private static final int REQUEST_CAMERA = 222;
    private static final int REQUEST_GALLERY = 444;
    private static final int REQUEST_CROP = 333;
    @d(a = R.id.title_view)
    View titleView;
    @d(a = R.id.ib_title_back_back)
    ImageButton backButton;
    @d(a = R.id.tv_title_back_title)
    TextView titleText;
    @d(a = R.id.rl_my_account_icon)
    RelativeLayout avatarLayout;
    @d(a = R.id.iv_my_account_icon)
    ImageView avatarImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initView() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        titleText.setText("账号管理");
        titleText.setTextColor(UiUtils.getColorStateListById(R.color.black));
        backButton.setImageResource(R.drawable.narrow_left_gray);
        backButton.setBackgroundResource(R.color.white);
        titleView.setBackgroundResource(R.color.white);
    }

    @Override
    public void initData() {
        String faceUrl = PrefStore.getInstance().getLogin().getFace();
        if (faceUrl != null) {
            SmallImageLoaderHolder.getInstance(context).getImageLoader().a(avatarImage, faceUrl, new AvatarLoadingListener(this));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_my_account_icon:
            showPickDialog();
            break;
        case R.id.ib_title_back_back:
            finishActivity();
            break;
        default:
            break;
        }
    }

    private String cameraFileName;
    private String imagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case REQUEST_CAMERA:
            try {
                if (resultCode == Activity.RESULT_OK) {
                    imagePath = AppCacheFiles.getCacheFile(cameraFileName).getPath();
                    startTailor(imagePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            break;

        case REQUEST_CROP:
            try {
                if (Activity.RESULT_OK == resultCode && data != null && data.getStringExtra(TailorActivity.ICON_PATH_EXTRA) != null) {
                    uploadImage(data.getStringExtra(TailorActivity.ICON_PATH_EXTRA));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            break;

        case REQUEST_GALLERY:
            try {
                if (data != null) {
                    Uri tem = data.getData();
                    if (tem != null) {
                        ContentResolver mresolver = getContentResolver();
                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor cursor = mresolver.query(tem, proj, null, null, null);
                        String path = null;
                        if (Build.VERSION.SDK_INT > 18) {
                            if (REQUEST_GALLERY == requestCode) {
                                path = tem.getPath();
                                if (!TextUtils.isEmpty(path) && path.contains(":")) {
                                    String id = path.split(":")[1];
                                    cursor = mresolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, "_id=?", new String[] { id }, null);
                                }
                            }
                        }

                        if (cursor != null && cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndex(proj[0]);
                            path = cursor.getString(column_index);
                            cursor.close();
                        }

                        if (Activity.RESULT_OK == resultCode) {
                            imagePath = path;
                            startTailor(path);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }

    }

    Handler handler = new Handler(new UploadResultHandler(this));

    String pendingImagePath;

    private void uploadImage(final String path) {
        loadingDialog.setMessage("正在上传图片");
        loadingDialog.show();
        this.pendingImagePath = path;
        Uri mUri = Uri.parse(pendingImagePath);
        String name = mUri.getPath();
        String imageName = name.substring(name.lastIndexOf("/") + 1);

        ImageUploader.getInstance(context).upload(mUri, imageName, new AvatarUploadCallback(this));
    }

    private void startTailor(String pathString) {
        Intent intent = new Intent(context, TailorActivity.class);
        intent.putExtra(TailorActivity.ICON_PATH_EXTRA, pathString);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 弹出选择照片dialog
     */
    private void showPickDialog() {
        final ListDialog dialog = new AvatarSourceDialog(this, context, false);
        dialog.setTitleText("选择图片");
        dialog.setItemClickListener(new AvatarSourceItemClickListener(this, dialog));
        dialog.setPositiveButtonAction("取消", new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * 使用相机进行拍照
     */
    final void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraFileName = "photo" + System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(AppCacheFiles.getCacheFile(cameraFileName)));
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开相册选择图片
     */
    final void pickFromGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishActivity() {
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
