/*
 * Models one layer on the gesture canvas as a center point, an unscaled size and two scale
 * factors. Each mutator changes only these and then calls transformDraw to recompute the four
 * corners, which onDraw, onTap and the frame origin read. The fields are public, so code that
 * changes mCenterPoint or the scales directly must call transformDraw before reading the corners;
 * onDraw does this itself.
 */
package com.dorvefen.centercontrol.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 画布上的一个图层: 以中心点 + 原始显示大小 * 缩放比例 确定矩形, 四个角点随之计算(画布像素)
 */
public class ImageWrapper {

	/**
	 * 左上, 右上, 左下, 右下, 中心
	 */
	public PointF mLTPoint = new PointF();
	public PointF mRTPoint = new PointF();
	public PointF mLBPoint = new PointF();
	public PointF mRBPoint = new PointF();
	public PointF mCenterPoint = new PointF();
	/**
	 * 拖动手柄时前一次/当前的触摸点
	 */
	public PointF mPreMovePointF = new PointF();
	public PointF mCurMovePointF = new PointF();

	/**
	 * 未缩放时的显示宽高
	 */
	public float displayXSize;
	public float displayYSize;
	/**
	 * Multiplied by every pinch and reset to 1 only by setImageWrapperDot; no bounds are applied
	 * here.
	 */
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	/**
	 * 按住的手柄: 0 无(或四角), 1 上, 2 左, 3 下, 4 右
	 */
	public int dot = 0;
	/**
	 * 选中虚线框的起点
	 */
	public float dingX;
	public float dingY;
	public int layerId;
	public int order;
	public String text;

	/**
	 * Replaced by setImageWrapperDot; its pixel size does not affect drawing, only the display
	 * sizes and scales do.
	 */
	private Bitmap bitmap;
	private boolean checked = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	/**
	 * @param x 左上角x
	 * @param y 左上角y
	 * @param bitmap 图层图片, 其宽高即显示大小
	 */
	public ImageWrapper(float x, float y, Bitmap bitmap) {
		borderPaint.setStyle(Paint.Style.STROKE);
		// The 4 px stroke is centered on the rect's edge, so half of it falls inside the layer.
		borderPaint.setStrokeWidth(4);
		borderPaint.setColor(Color.YELLOW);
		setImageWrapperDot(x, y, bitmap.getWidth(), bitmap.getHeight(), bitmap);
	}

	/**
	 * 重新设置图层位置与大小(缩放复位为1)
	 */
	public void setImageWrapperDot(float x, float y, float w, float h, Bitmap bitmap) {
		this.bitmap = bitmap;
		displayXSize = w;
		displayYSize = h;
		scaleX = 1.0f;
		scaleY = 1.0f;
		// Stores the center rather than the corner: x = 10, y = 20, w = 100, h = 50 gives a center
		// of (60, 45).
		mCenterPoint.set(x + w / 2, y + h / 2);
		transformDraw();
		// Read after transformDraw so the frame origin matches the new top-left, (10, 20) in that
		// example.
		dingX = mLTPoint.x;
		dingY = mLTPoint.y;
	}

	/**
	 * 由中心点, 显示大小和缩放比例重新计算四个角点
	 */
	public void transformDraw() {
		// For 100 x 50 at scale 1.5 the half sizes are 75 and 37.5, so the corners lie 75 px to
		// each side of the center.
		float halfW = displayXSize * scaleX / 2;
		float halfH = displayYSize * scaleY / 2;
		mLTPoint.set(mCenterPoint.x - halfW, mCenterPoint.y - halfH);
		mRTPoint.set(mCenterPoint.x + halfW, mCenterPoint.y - halfH);
		mLBPoint.set(mCenterPoint.x - halfW, mCenterPoint.y + halfH);
		mRBPoint.set(mCenterPoint.x + halfW, mCenterPoint.y + halfH);
	}

	public void onDraw(Canvas canvas) {
		transformDraw();
		rect.set(mLTPoint.x, mLTPoint.y, mRBPoint.x, mRBPoint.y);
		// A null source rect draws the whole bitmap stretched into the scaled rectangle.
		canvas.drawBitmap(bitmap, null, rect, paint);
		if (checked) {
			canvas.drawRect(rect, borderPaint);
		}
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * 点(x, y)是否落在图层内
	 */
	public boolean onTap(float x, float y) {
		// Edges count as inside; the test uses the corners from the last transformDraw.
		return x >= mLTPoint.x && x <= mRBPoint.x && y >= mLTPoint.y && y <= mRBPoint.y;
	}

	/**
	 * 平移, dx dy 为增量
	 */
	public void onDrag(float dx, float dy) {
		mCenterPoint.offset(dx, dy);
		transformDraw();
	}

	/**
	 * 以手势焦点(fx, fy)为中心缩放
	 */
	public void onScale(float scaleFactor, float fx, float fy) {
		scaleX *= scaleFactor;
		scaleY *= scaleFactor;
		// Pushes the center away from the focus by the same factor so the focus stays put: center
		// x 60 with focus 0 and factor 2 becomes 120.
		mCenterPoint.set(fx + (mCenterPoint.x - fx) * scaleFactor, fy + (mCenterPoint.y - fy) * scaleFactor);
		transformDraw();
	}

	/**
	 * 屏幕图层只有 x, y, w, h, 不旋转, 图层保持水平
	 */
	public void onRotation(float rangle) {
	}

	public void setLayerId(int layerId) {
		this.layerId = layerId;
	}

	public void setOrder(int order) {
		this.order = order;
	}
}
