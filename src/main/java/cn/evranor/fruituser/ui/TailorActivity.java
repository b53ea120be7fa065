/*
 * Crops an image. The caller passes a file path under ICON_PATH_EXTRA, and the image is loaded
 * into a CropImageView. Confirming writes the crop to a new temporary file and returns that path
 * under the same extra with RESULT_OK. Cancel, the back key and an empty crop return
 * RESULT_CANCELED with no data.
 */
package cn.evranor.fruituser.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.utils.AppCacheFiles;
import cn.evranor.fruituser.utils.ImageUtils;
import cn.evranor.fruituser.widget.CropImageView;

import java.io.IOException;

/**
 * 裁剪功能界面
 */

public class TailorActivity extends BaseActivity {

    /**
     * The same key carries the input path in the starting intent and the output path in the result
     * intent.
     */
    public static String ICON_PATH_EXTRA ="iconshopfilepath";
    private String iconPath;
    private CropImageView cropView;
    private TextView cancelText;
    private TextView confirmText;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tailor;
    }

    @Override
    public void initView() {
        cancelText = (TextView) findViewById(R.id.tv_tailor_cancel);
        confirmText = (TextView) findViewById(R.id.tv_tailor_vertify);
        cropView = (CropImageView) findViewById(R.id.civ);
        // Read in initView and used by loadIcon in initData.
        iconPath = getIntent().getStringExtra(ICON_PATH_EXTRA);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        loadIcon(iconPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tailor_cancel:
                finishWithResult(Activity.RESULT_CANCELED);
                break;
            case R.id.tv_tailor_vertify:
                saveCrop();
                break;
            default:
                break;
        }
    }
    private void loadIcon(String path){
        // The file path is decoded straight into a BitmapDrawable and handed to cropView with 500
        // and 500.
        Drawable drawable = new BitmapDrawable(getResources(),path);
        cropView.setImage(drawable, 500, 500);
    }
    /**
     * Saves the crop as a temporary image with quality 80 and returns its path with RESULT_OK. An
     * IOException is dropped, and the same path is still returned. A crop with nothing of the
     * image in it cancels.
     */
    private void saveCrop(){
        Bitmap cropped = cropView.getCropImage();
        if (cropped == null) {
            finishWithResult(Activity.RESULT_CANCELED);
            return;
        }
        String newPath = AppCacheFiles.createTempImagePath();
        try {
            ImageUtils.saveBitmap(context, newPath, cropped, 80);
        } catch (IOException e) {
        }
        Intent intent = new Intent();
        // The caller reads the new file's path from this extra; this code leaves the input file
        // untouched.
        intent.putExtra(ICON_PATH_EXTRA, newPath);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * Used for cancel, back and an empty crop. No intent is attached, so the caller gets null
     * data.
     */
    private void finishWithResult(int resultCode){
        setResult(resultCode);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and reported as a cancel.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishWithResult(Activity.RESULT_CANCELED);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
