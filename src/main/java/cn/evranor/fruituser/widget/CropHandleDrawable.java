/*
 * Draws a white crop frame along its bounds, with a filled square in each corner. The sizes are
 * fixed in density-independent units at construction, and the bounds set by the owning view decide
 * where the drawing lands.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 剪切框: 画出剪切区域的边框和四个角上变换大小的手柄, 手柄的大小也是CropImageView判断按下区域的范围
 */
public class CropHandleDrawable extends Drawable {

	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int handleWidth;
	private final int handleHeight;

	public CropHandleDrawable(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// 24 dp rounded to whole pixels: at density 2.0 this is 48.5, which the cast cuts to 48.
		handleWidth = (int) (24 * density + .5f);
		handleHeight = handleWidth;
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on the edges of the bounds, so half of its 2 dp width falls
		// outside them.
		framePaint.setStrokeWidth(2 * density);
		handlePaint.setColor(Color.WHITE);
		handlePaint.setStyle(Paint.Style.FILL);
	}

	public int getHandleWidth() {
		return handleWidth;
	}

	public int getHandleHeight() {
		return handleHeight;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect r = getBounds();
		canvas.drawRect(r, framePaint);
		// Each corner square is a third of the handle size, e.g. 48 / 3 = 16 px, and is drawn
		// inside the bounds.
		int w = handleWidth / 3, h = handleHeight / 3;
		canvas.drawRect(r.left, r.top, r.left + w, r.top + h, handlePaint);
		canvas.drawRect(r.right - w, r.top, r.right, r.top + h, handlePaint);
		canvas.drawRect(r.left, r.bottom - h, r.left + w, r.bottom, handlePaint);
		canvas.drawRect(r.right - w, r.bottom - h, r.right, r.bottom, handlePaint);
	}

	@Override
	public void setAlpha(int alpha) {
		framePaint.setAlpha(alpha);
		handlePaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		framePaint.setColorFilter(cf);
		handlePaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// Translucent, because everything except the frame and the corners stays transparent.
		return PixelFormat.TRANSLUCENT;
	}
}
