/*
 * Static helpers that turn a bitmap into a circle, a centred crop of a given ratio, or a
 * full-width image and set it on an ImageView, plus one that writes a bitmap to a file as JPEG.
 * The display helpers draw into or size new bitmaps and never recycle the source.
 */
package cn.evranor.fruituser.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class ImageUtils {

	/**
	 * 显示为圆形图片(取中间的正方形)
	 */
	public static void setCircleBitmap(ImageView imageView, Bitmap bitmap) {
		// The circle's diameter is the shorter side: a 300x200 bitmap gives a 200x200 output.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps source pixels only where the circle was drawn, which masks the image to a
		// circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centres the square in the source: for 300x200, left is 50 and top is 0.
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		imageView.setImageBitmap(output);
	}

	/**
	 * 按width:height的比例裁剪图片中间部分, 缩放为width x height后显示
	 */
	public static void setCroppedBitmap(ImageView imageView, Bitmap bitmap, int width, int height) {
		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();
		int cropWidth = srcWidth;
		// Tries the full width first: a 1000x800 source with a 400x300 target gives cropHeight
		// 750, which fits. A 1000x600 source would give 750 > 600, so the height becomes 600 and
		// the width 800. A width or height of 0 throws ArithmeticException.
		int cropHeight = srcWidth * height / width;
		if (cropHeight > srcHeight) {
			cropHeight = srcHeight;
			cropWidth = srcHeight * width / height;
		}
		Bitmap cropped = Bitmap.createBitmap(bitmap, (srcWidth - cropWidth) / 2, (srcHeight - cropHeight) / 2,
				cropWidth, cropHeight);
		imageView.setImageBitmap(Bitmap.createScaledBitmap(cropped, width, height, true));
	}

	/**
	 * 图片宽度铺满屏幕, 高度按原图比例
	 */
	public static void fitImageToWidth(Activity activity, ImageView imageView, Bitmap bitmap) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		params.width = width;
		// Keeps the aspect ratio: on a screen 1080 pixels wide, a 600x400 bitmap gets 1080x720;
		// integer division rounds down.
		params.height = width * bitmap.getHeight() / bitmap.getWidth();
		imageView.setLayoutParams(params);
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * 把图片以JPEG格式保存到path
	 */
	public static void saveBitmap(Context context, String path, Bitmap bitmap, int quality) throws IOException {
		File file = new File(path);
		// Creates any missing folders; the path must have a parent folder, since getParentFile is
		// called on it directly.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			// quality is the JPEG quality from 0 to 100 that compress receives.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
		} finally {
			// Closes the file even if compress or flush throws.
			out.close();
		}
	}
}
