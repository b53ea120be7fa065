/*
 * Shows a drawable centred in the view with a movable, resizable crop rectangle over it, and cuts
 * that area out as a Bitmap. setImage stores the drawable and the crop size in dp and marks layout
 * as needed. onDraw calls layoutImage, which sizes the image and centres cropRect once after
 * setImage, then draws a translucent black cover outside cropRect and the handle. onTouchEvent
 * picks a region on press, changes cropRect while one finger moves and pulls it back inside the
 * view on release. getCropImage reads cropRect.
 */
package cn.evranor.fruituser.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

	protected Drawable image;  //被剪切的图片 
    protected CropHandleDrawable cropHandle; 
    protected Context context;
     // 剪切区域的设定大小(dp)
    private int imageWidth, imageHeight;
    private float lastX = 0;
    private float lastY = 0;
    /**
     * Tracks how far a gesture has gone beyond one finger; only MODE_SINGLE lets moves change
     * cropRect.
     */
    private final int MODE_SINGLE = 1, MODE_DOUBLE = 2, MODE_MULTI = 3; // 多点触摸模式
    private int touchMode = MODE_SINGLE;
	private final int REGION_TOP_LEFT = 1;
	private final int REGION_TOP_RIGHT = 2;
	private final int REGION_BOTTOM_LEFT = 3;
	private final int REGION_BOTTOM_RIGHT = 4;
	private final int REGION_MOVE = 5;
	private final int REGION_OUTSIDE = 6;
	private final int REGION_NONE = 7; 
	public int currentRegion = REGION_NONE;  // 当前所选区域
	
	protected float aspectRatio = 0; // 外接矩形比例
	protected final float handleSize = 5; // 变换大小的手柄大小
	protected final float minRatio = 0.333333f ;  // 宽和高的比例最小值
	protected Rect imageRect = new Rect(); // 位图外接矩形
	protected Rect drawRect = new Rect(); // 位图绘制的大小
	protected Rect cropRect = new Rect(); // 剪切区域大小
	/**
	 * True until layoutImage has sized the image and crop area once after setImage; while it is
	 * false, drags to cropRect survive redraws.
	 */
	protected boolean needsLayout = true;
	/**
	 * Whether the last press fell inside cropRect; a REGION_MOVE drag shifts the rectangle only
	 * when this is true.
	 */
	private boolean touchInside = true;
	
	
    public CropImageView(Context context){
    	super(context);
        initView(context);
    }
    
    public CropImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    @SuppressLint("NewApi") 
    private void initView(Context cx)
    {
    	this.context = cx;
    	
    	try {
            // On API 11 and up the view draws on a software layer; any exception from that call is
            // printed and ignored, so setup continues.
            if(Build.VERSION.SDK_INT >= 11 ){
           	 this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        this.cropHandle = new CropHandleDrawable(cx);
    }
    
    /**
     *  设置图片的资源对象
     * @param image 图形资源对象
     * @param imageWidth 剪切区域宽度(dp)
     * @param imageHeight 剪切区域高度(dp)
     */
    public void setImage (Drawable image, int imageWidth, int imageHeight)
    {
    	this.image = image;
    	this.imageWidth = imageWidth;
    	this.imageHeight = imageHeight;
    	needsLayout = true;
    	invalidate();
    }
    
    @SuppressLint("ClickableViewAccessibility") 
	@Override
    public boolean onTouchEvent(MotionEvent event){
    	// Each multi-pointer event moves the mode one step, from SINGLE to DOUBLE to MULTI. When
    	// the gesture is back to one pointer, lastX and lastY are reset to that finger so the next
    	// delta does not jump.
    	if (event.getPointerCount() > 1) {
			if (touchMode == MODE_SINGLE) {
				touchMode = MODE_DOUBLE ;
			} else if (touchMode == MODE_DOUBLE) {
				touchMode = MODE_MULTI;
			}
		} else {
			if (touchMode == MODE_DOUBLE || touchMode == MODE_MULTI) {
				lastX = event.getX();
				lastY = event.getY();
			}
			touchMode = MODE_SINGLE;
		}
    	switch(event.getAction())
    	{
    		case MotionEvent.ACTION_DOWN:
    			lastX = event.getX();
    			lastY = event.getY();
    			currentRegion = getTouchRegion((int)lastX, (int) lastY); //计算当前所选区域
    			touchInside = cropRect.contains((int)event.getX(), (int)event.getY());
    			break;
    		case MotionEvent.ACTION_MOVE:
    			if(touchMode != MODE_MULTI){
    				if(touchMode == MODE_SINGLE){ 
    					int newX = (int)(event.getX() - lastX);  
    					int newY = (int)(event.getY() - lastY);
    					lastX = event.getX();
    					lastY = event.getY();
    					if (newX != 0 || newY != 0) {  } else {break;}
    					switch (currentRegion) {
    					case REGION_TOP_LEFT: // 拖动左上角
    						// Corner drags apply the larger of the two deltas to both edges.
    						// Dragging the top-left corner by (-10, -4) makes both deltas -10, so
    						// left and top each move 10 px outward and width and height each grow
    						// by 10.
    						if (Math.abs(newX) >= Math.abs(newY)) {
    							newY = newX;
    						}else{
    							newX = newY;
    						}
    						cropRect.set(cropRect.left + newY, cropRect.top + newX, cropRect.right, cropRect.bottom);
    						break;
    					case REGION_TOP_RIGHT: // 拖动右上角
    						// Here the chosen delta is mirrored into the other axis: (12, 3) gives
    						// newX 12 and newY -12, so right moves 12 px out and top moves 12 px
    						// up.
    						if (Math.abs(newX) >= Math.abs(newY)) {
    							newY = newX;
    							newY = -newY;
    						}else{
    							newX = newY;
    							newX = -newX;
    						}
    						cropRect.set(cropRect.left , cropRect.top + newY, newX + cropRect.right , cropRect.bottom);
    						break;
    					case REGION_BOTTOM_LEFT: // 拖动左下角
    						if (Math.abs(newX) >= Math.abs(newY)) {
    							newY = newX;
    							newY = -newY;
    						}else{
    							newX = newY;
    							newX = -newX;
    						}
    						cropRect.set(cropRect.left + newX, cropRect.top, cropRect.right, cropRect.bottom + newY);
    						break;
    					case REGION_BOTTOM_RIGHT: // 拖动右下角
    						if (Math.abs(newX) >= Math.abs(newY)) {
    							newY = newX;
    						}else{
    							newX = newY;
    						}
    						cropRect.set(cropRect.left, cropRect.top, cropRect.right + newY, cropRect.bottom + newX);
    						break;
    					case REGION_MOVE: // 拖动移动
    						if(touchInside){
    							cropRect.offset(newX, newY);
    						}
    						break;
    					}
    					cropRect.sort(); //矫正rect
    					this.invalidate(); // 触发onDraw
    				}
    			}
    			break;
    		case MotionEvent.ACTION_UP:
    			adjustCropRect();
    			break;
    		case MotionEvent.ACTION_POINTER_UP:
    			currentRegion = REGION_NONE;
    			break;
    	}
    	return true;
    }
    
    /**
     * 计算按下的区域
     * @param x
     * @param y
     * @return
     */
    public int getTouchRegion(int x, int y){
    	// After layoutImage, cropHandle's bounds equal cropRect, so each corner region is an area
    	// the size of the handle's width and height inside a corner. Corners are tested from
    	// top-left onward, so where corners overlap on a small rectangle the earlier test wins.
    	int type = 0;
    	if (cropHandle.getBounds().left <= x 
				&& x < cropHandle.getBounds().left + cropHandle.getHandleWidth()
				&& cropHandle.getBounds().top <= y 
				&& y < cropHandle.getBounds().top + cropHandle.getHandleHeight()) {
			type = REGION_TOP_LEFT;
		} else if (cropHandle.getBounds().right - cropHandle.getHandleWidth() <= x
				&& x < cropHandle.getBounds().right
				&& cropHandle.getBounds().top <= y
				&& y < cropHandle.getBounds().top + cropHandle.getHandleHeight()) {
			type = REGION_TOP_RIGHT;
		} else if (cropHandle.getBounds().left <= x
				&& x < cropHandle.getBounds().left + cropHandle.getHandleWidth()
				&& cropHandle.getBounds().bottom - cropHandle.getHandleHeight() <= y
				&& y < cropHandle.getBounds().bottom) {
			type = REGION_BOTTOM_LEFT;
		} else if (cropHandle.getBounds().right - cropHandle.getHandleWidth() <= x
				&& x < cropHandle.getBounds().right
				&& cropHandle.getBounds().bottom - cropHandle.getHandleHeight() <= y
				&& y < cropHandle.getBounds().bottom) {
			type = REGION_BOTTOM_RIGHT;
		} else if (cropHandle.getBounds().contains(x, y)) {
			type = REGION_MOVE;
		} else {
			type = REGION_OUTSIDE;
		}
    	return type;
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
    	// Nothing is drawn without an image or when either intrinsic size is zero, which also
    	// keeps layoutImage from dividing by a zero height.
    	if (image == null || image.getIntrinsicWidth() == 0 || image.getIntrinsicHeight() == 0) {
			return;
		}
    	this.layoutImage();
    	image.draw(canvas);
    	//把矩形挖了 剩下黑色的
    	canvas.save();
    	canvas.clipRect(cropRect, android.graphics.Region.Op.DIFFERENCE);
    	canvas.drawColor(Color.parseColor("#a0000000"));//画出制定的背景
    	canvas.restore();
    	// 绘制剪切框
    	cropHandle.draw(canvas);
    }
    
   
    /**
     *  渲染图片矩形
     */
    protected void layoutImage(){
    	if (needsLayout) {
            aspectRatio = (float)image.getIntrinsicWidth() / image.getIntrinsicHeight();
            float scale = this.context.getResources().getDisplayMetrics().density;
    		// The image is drawn at its density-scaled size, never wider than the view, and
    		// centred. For a 1080 × 1920 view, a 400 × 300 image and density 3: width is min(1080,
    		// 1200) = 1080, height is 1080 / 1.333 = 810, left is 0 and top is 555.
    		int width = Math.min(getWidth(), (int)(image.getIntrinsicWidth() * scale + 0.5f));
    		int height = (int)(width / aspectRatio);
    		int left = (getWidth() - width) / 2;
    		int top = (getHeight()- height) / 2;
    		//外接矩形
    		imageRect.set(left, top, left + width, top + height);
    		drawRect.set(imageRect);
    		// 设置剪切区域
    		int setWidth =   dipToPx(this.context, imageWidth);
    		int setHeight = dipToPx(this.context, imageHeight);
    		// A crop size larger than the view shrinks to fit and keeps the requested proportion:
    		// 400 × 300 dp at density 3 is 1200 × 900 px, which becomes 1080 × (1080 * 300 / 400 =
    		// 810).
    		if (setWidth > getWidth()) {
    			setWidth = getWidth();
    			setHeight = setWidth * imageHeight / imageWidth ; 
			}
    		if (setHeight > getHeight()) {
    			setHeight = getHeight();
    			setWidth = setHeight * imageWidth / imageHeight ;
			}
    		left = (getWidth() - setWidth) / 2 ;
    		top = (getHeight() - setHeight) / 2 ;
    		cropRect.set(left,top, left + setWidth,top + setHeight);
    		needsLayout = false;
		}
    	image.setBounds(drawRect);
    	cropHandle.setBounds(this.cropRect);
    }
    
    /**
     * 将剪切区域调整回视图范围内
     */
    protected void adjustCropRect() {
    	boolean adjust = false;
    	int newLeft = cropRect.left;
    	int newTop = cropRect.top; 
    	// Compares with zero and the view's width and height, the same coordinates as cropRect.
    	if (cropRect.left < 0) {
			newLeft = 0;
			adjust = true;  ///为了不画多次
		}
    	if (cropRect.top < 0) {
			newTop = 0;
			adjust = true;
		}
    	// These checks move the rectangle without changing its size. The right and bottom checks
    	// run after left and top, so they win when both sides fail. In a 1080-wide view, left 1000
    	// and width 200 give right 1200, so newLeft becomes 880.
    	if (cropRect.right > getWidth()) {
			newLeft = getWidth() - cropRect.width();
			adjust = true;
		}
    	if (cropRect.bottom > getHeight()) {
			newTop = getHeight() - cropRect.height();	
			adjust = true;
		}
    	cropRect.offsetTo(newLeft, newTop);  //调整左，上的定点，达到移动剪切区域的位置
    	if (adjust) {
			this.invalidate();
		}
    }
    
    /**
     *  获取裁剪后图片
     * @return
     */
    public Bitmap getCropImage() {
    	// create a bitmap object
        Bitmap image = Bitmap.createBitmap(this.getWidth(),this.getHeight(), Bitmap.Config.RGB_565);
        
        Canvas c = new Canvas(image);
      
    	// The drawable keeps the bounds set by layoutImage, so the bitmap matches the screen image
    	// without the dark cover or the handle.
    	this.image.draw(c);
    	Matrix matrix = new Matrix();
    	float scale = imageRect.width() / (float)drawRect.width();
    	matrix.postScale(scale, scale);
    	Rect area = new Rect(cropRect);
    	// The crop area is clipped to the bitmap. If nothing overlaps, the full-view bitmap is
    	// recycled and null is returned.
    	if (!area.intersect(0, 0, image.getWidth(), image.getHeight()) || area.isEmpty()) {
    		image.recycle();
    		return null;
    	}
    	Bitmap cropped = Bitmap.createBitmap(image, area.left, area.top, area.width(), area.height(),matrix, true);
    	image.recycle();
    	return cropped;
    }
    
    public int dipToPx(Context context, float dpValue){
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * density + .5f);
	}
}
