/*
 * Hosts a stack of ImageWrapper items that the user can select, drag, pinch-scale and resize by
 * edge or corner handles, and offers a separate mode for drawing freehand red lines. childList is
 * both the drawing order (later entries on top) and the selection store: the checked entry found
 * by scanning from the end is the selected item that nearly every method works on. onTouchEvent
 * first runs its own handle hit tests and resizing on raw events. It then passes each event to a
 * GestureDetector (long press, confirmed single tap) and to a VersionedGestureDetector built with
 * this view as its listener, which this class implements through onDrag, onScale and onFling.
 * Output size comes from setDesiredMax followed by setDesiredSize, and getLayer maps the selected
 * item back into the target screen's pixels.
 */
package com.dorvefen.centercontrol.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorvefen.centercontrol.R;
import com.dorvefen.centercontrol.bean.Layer;
import com.dorvefen.centercontrol.bean.SourcesBean;
import com.dorvefen.centercontrol.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图片手势处理layout
 */

public class PicsGestureLayout extends FrameLayout
		implements VersionedGestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

	protected static final String TAG = "PicGestureLayout";
	boolean longpressdialog = true;

	/**
	 * 缩放拖拽检测
	 */
	private VersionedGestureDetector mScaleDragDetector;
	/**
	 * 长按listener
	 */
	private GestureDetector mGestureDetector;
	/**
	 * 长按接口回调
	 */
	private onLongListener onLongListener;
	/**
	 * 移动指定item接口回调
	 */
	private onMoveListener onMoveListener;
	private onUpListener onUpListener;
	int bgColor;
	/**
	 * 中心点图片
	 */
	private Bitmap bitmap;
	/**
	 * 四个图片
	 */
	private Bitmap leftHandleBitmap;
	private Bitmap bottomHandleBitmap;
	private Bitmap rightHandleBitmap;
	/**
	 * 画线模式的离屏位图
	 */
	private Bitmap lineBitmap;

	/**
	 * Last touch position in draw-line mode; each new segment starts here.
	 */
	float x, y;
	public Paint paint;
	public Paint paintText;
	public Canvas canvas;
	public static final int ACTION_DRAWLINE = 1;
	public static final int ACTION_NORMAL = 2;
	public static final int ACTION_DOUBLE = 19;
	/**
	 * Selects how onTouchEvent routes events: ACTION_NORMAL drives item gestures, ACTION_DRAWLINE
	 * paints into the line bitmap, and any other value falls through to the FrameLayout handling.
	 */
	public int action = ACTION_NORMAL;

	/**
	 * Upper bounds for the output size; setDesiredSize reads them, so setDesiredMax must be called
	 * first.
	 */
	public int maxW ;
	public int maxH;
	public int desiredWidth ;//输出组件真实宽度=最大宽度，
	public int desiredHeight;//输出组件真实高度=最大高度
	public int screenW ;//目标屏幕宽度
	public int screenH;//目标屏幕高度

	/**
	 * Size of the offscreen line bitmap created in beijingbitmap, so freehand strokes are kept
	 * only inside a 200x200 area at the top-left.
	 */
	private int width = 200; // 控件的宽
	private int height = 200; // 控件的高

	// 是否开启
	private boolean flag = true;

	/**
	 * 锁定状态
	 */
	private boolean locked = false;
	/**
	 * 图片列表
	 */
	private final List<ImageWrapper> childList = new ArrayList<ImageWrapper>();

	// 虚线
	private Paint paintXuxian;// 画虚线的画笔
	/**
	 * Reused for the dashed selection frame; onDraw resets it before adding each rectangle.
	 */
	private Path path;// 线的轨迹
	// 用来控制绿色遮罩线和拖动点的变量
	private float dashWidth = 10;// 虚线宽度
	private float dashGap = 10;// 虚线间的空隙

	/**
	 * 开始角度(每次down)
	 */
	private float startRotation = 0.0f;

	/**
	 * 前一次角度(每次矫正)
	 */
	private float mPreAngle = 0.0f;

	/**
	 * 是否旋转中
	 */
	private boolean inRotation = false;

	/**
	 * 是否锁定状态下旋转中
	 */
	private boolean suoInRotation = false;

	/**
	 * 是否点中四个角之一(等比缩放)
	 */
	private boolean cornerTouched = false;

	public PicsGestureLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// mContext is assigned before init because init loads the handle drawables through it.
		mContext = context;
		init();
	}

	private Context mContext;

	/**
	 * Only stores the limits and does not remeasure; they take effect at the next setDesiredSize
	 * call.
	 */
	public void setDesiredMax(int maxW, int maxH) {
		this.maxW = maxW;// 映射前的
		this.maxH = maxH;// 映射前的
		L.e("最大宽高="+this.maxW+"*"+this.maxH);
	}
	/**
	 * Fits the target screen's aspect ratio inside maxW by maxH, starting from the longer side and
	 * recomputing the other side if it overflows. Example: maxW 1280, maxH 600 and a 1920x1080
	 * screen give width 1280 and height 1280*1080/1920 = 720, which exceeds 600, so height becomes
	 * 600 and width 600*1920/1080 = 1066. A portrait 1080x1920 screen with both limits 720 gives
	 * 405x720.
	 */
	public void setDesiredSize(int screenW, int screenH) {//根据最大宽高+源图片大小>>计算指定大小
		//screenW 原始屏幕宽高
		//先以软件最大宽啊+源图片比例=得到一个新的高
		if (screenW > screenH) {//以各边大的为计算基准，而非宽 一小米5为例，横向宽高比1920/1080=1.777777777777778，如果最大宽高都是720，则转为720/405=1.777777777777778
			desiredWidth = maxW;
			// The multiplication and division are integer operations, so the fraction is dropped
			// before the trailing * 1.0 applies.
			desiredHeight = (int) (desiredWidth * screenH / screenW * 1.0);
			if (desiredHeight > maxH) {//如果算出来的高大于最大高
				desiredHeight = maxH;
				desiredWidth = (int) (desiredHeight * screenW / screenH * 1.0);//反向计算重新得到宽
			}
		} else {
			if (screenW < screenH) {
				desiredHeight = maxH;
				desiredWidth = (int) (desiredHeight * screenW / screenH * 1.0);
				if (desiredWidth > maxW) {
					desiredWidth = maxW;
					desiredHeight = (int) (desiredWidth * screenH / screenW * 1.0);
				}
			}else {
				// A square screen uses the smaller maximum for both sides.
				desiredWidth = desiredHeight =Math.min(maxW, maxH);
			}
		}
		L.e("getScreenW="+desiredWidth+"*"+desiredHeight);
		// Kept for getLayer's mapping and for the resolution label in onDraw.
		this.screenW =screenW;
		this.screenH =screenH;
		// requestLayout makes onMeasure run again, which adopts the new desired size when the
		// parent does not force an exact one.
		requestLayout();//要求重新布局
	}

	/**
	 * Returns the display's current width in pixels from the WindowManager; it neither reads nor
	 * changes the screenW field.
	 */
	public int getScreenW() {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		Point outSize = new Point();
		wm.getDefaultDisplay().getSize(outSize);
		return outSize.x;

	}

	/**
	 * Uses the desired size for any dimension whose spec is not EXACTLY, including AT_MOST, so the
	 * result can exceed an AT_MOST bound; until setDesiredSize has run the desired values are 0
	 * and the spec size is used.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY){
			if(desiredWidth!=0){
				widthSize = desiredWidth;
			}
		}

		int heightSize =  MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode != MeasureSpec.EXACTLY){
			if(desiredHeight!=0){
				heightSize = desiredHeight;
			}
		}
		L.i(TAG + "调用系统服务获取宽:" + widthSize + ",高:" + heightSize);

		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * Builds both detectors, the line-drawing canvas, the paints and the handle bitmaps.
	 */
	private void init() {
		mScaleDragDetector = VersionedGestureDetector.newInstance(getContext(), this);

		mGestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {

			// Notifies onLongListener only when an item is selected and no edge handle is active
			// (dot 0).
			@Override
			public void onLongPress(MotionEvent e) {
				L.i("判断为真,进入长按事件");
				if (getSelectedChildImage() != null) {
					if (getSelectedChildImage().dot == 0
							&& onLongListener != null) {
						onLongListener.itemLong();// 通知选中项被长按
					}
				}
			}

			// Returning true only with a selection lets the GestureDetector report this down as
			// handled; invalidate redraws the selection overlay.
			public boolean onDown(MotionEvent e) {
				action = ACTION_NORMAL;
				if (getSelectedChildImage() != null) {
					invalidate();
					return true;
				}
				return false;
			}

		});
		mGestureDetector.setIsLongpressEnabled(true);// 允许长按
		// With a double-tap listener set, the GestureDetector waits out the double-tap timeout
		// before calling onSingleTapConfirmed, so the first tap of a double tap is not treated as
		// a selection tap.
		mGestureDetector.setOnDoubleTapListener(this);
		WindowManager windowManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);

		bgColor = Color.BLACK;
		beijingbitmap();
		// This canvas wraps the 200x200 bitmap created just above, kept as lineBitmap for onDraw,
		// since the field bitmap is reassigned below. beijingbitmap must run before this line.
		lineBitmap = bitmap;
		canvas = new Canvas(bitmap);
		// This paint draws the red freehand strokes and is also passed when drawing the handle
		// bitmaps in onDraw.
		paint = new Paint(Paint.DITHER_FLAG);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(5);
		paintText = new Paint();
		paintText.setStyle(Paint.Style.FILL);
		paintText.setAntiAlias(true);
		paintText.setColor(Color.WHITE);
		paintText.setTextAlign(Paint.Align.CENTER);
		paintText.setTextSize(25);
		// The centre handle and the three edge handles all come from the same drawable; hit tests
		// in onTouchEvent and onSingleTapConfirmed size their regions from bitmap's width and
		// height.
		bitmap = drawableToBitmap(mContext.getResources().getDrawable(
				R.drawable.zheng));
		leftHandleBitmap = drawableToBitmap(mContext.getResources().getDrawable(
				R.drawable.zheng));
		bottomHandleBitmap = drawableToBitmap(mContext.getResources().getDrawable(
				R.drawable.zheng));
		rightHandleBitmap = drawableToBitmap(mContext.getResources().getDrawable(
				R.drawable.zheng));
		paintXuxian = new Paint(Paint.ANTI_ALIAS_FLAG); // new 画笔
		paintXuxian.setColor(Color.GREEN); // 画笔颜色
		paintXuxian.setStyle(Paint.Style.STROKE); // 设置空心
		paintXuxian.setStrokeWidth(5); // 设置粗细
		path = new Path();

		float[] dash = { dashWidth, dashGap };// 虚线
		// Dash pattern of 10 px drawn and 10 px skipped, starting at phase 0.
		paintXuxian.setPathEffect(new DashPathEffect(dash, 0));

	}

	/**
	 * Creates the offscreen bitmap only while bitmap is still null, so a call after init leaves
	 * the handle bitmap in place.
	 */
	public void beijingbitmap() {
		if (bitmap == null) {
			Log.i(TAG, "位图不为空,");
			bitmap = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
		}
	}

	/**
	 * Draws items in list order so later entries cover earlier ones, then the freehand layer, then
	 * the overlay for the selected item: dashed frame, four edge handles and the resolution label.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (ImageWrapper imageWrapper : childList) {
			imageWrapper.onDraw(canvas);
		}
		// Drawn after the items, so freehand lines stay on top of every image.
		canvas.drawBitmap(lineBitmap, 0, 0, null);// 画线模式画的线

		// Any exception in the overlay is caught here, which skips the rest of the overlay for
		// this frame but keeps the items and lines already drawn.
		try {
			if (getSelectedChildImage() != null) {// 显示辅助虚线框
				float lx = 0;
				float ly = 0;
				if (getSelectedChildImage().dingX != 0
						&& getSelectedChildImage().dingY != 0) {
					lx = getSelectedChildImage().dingX;
					ly = getSelectedChildImage().dingX;
					lx = getSelectedChildImage().dingX;
					ly = getSelectedChildImage().dingY;
				} else {
					lx = getSelectedChildImage().dingX;
					ly = getSelectedChildImage().dingY;
				}

				if (getSelectedChildImage().dot == 3
						|| getSelectedChildImage().dot == 4
						|| getSelectedChildImage().dot == 0) {
					// The frame starts at the anchor dingX, dingY and spans the unscaled display
					// size times the current scale on each axis; for example, 300x200 at scale 1.5
					// gives a 450x300 frame.
					RectF frameRect = new RectF(
							lx,
							ly,
							lx + getSelectedChildImage().displayXSize
									* getSelectedChildImage().scaleX,
							ly + getSelectedChildImage().displayYSize
									* getSelectedChildImage().scaleY);
					path.reset();// 清除Path中的内容
					path.addRect(frameRect, Path.Direction.CW);
					canvas.drawPath(path, paintXuxian);
					// halfWidth is half the top edge length and halfHeight half the left edge height. The
					// handle bitmaps are centred on the edge middles, offset from the anchor by
					// these amounts (twice them for the bottom and right handles).
					float halfWidth = (getSelectedChildImage().mRTPoint.x - getSelectedChildImage().mLTPoint.x) / 2;
					canvas.drawBitmap(bitmap, getSelectedChildImage().dingX
							+ halfWidth - bitmap.getWidth() / 2.0f,
							getSelectedChildImage().dingY - bitmap.getHeight()
									/ 2.0f, paint);
					float halfHeight = (getSelectedChildImage().mLBPoint.y - getSelectedChildImage().mLTPoint.y) / 2;
					canvas.drawBitmap(leftHandleBitmap, getSelectedChildImage().dingX
							- bitmap.getWidth() / 2.0f, getSelectedChildImage().dingY
							+ halfHeight - bitmap.getHeight() / 2.0f, paint);
					canvas.drawBitmap(bottomHandleBitmap, getSelectedChildImage().dingX
							+ halfWidth - bitmap.getWidth() / 2.0f,
							getSelectedChildImage().dingY + halfHeight * 2 - bitmap.getHeight()
									/ 2.0f, paint);
					canvas.drawBitmap(rightHandleBitmap, getSelectedChildImage().dingX
							+ halfWidth * 2 - bitmap.getWidth() / 2.0f, getSelectedChildImage().dingY
							+ halfHeight - bitmap.getHeight() / 2.0f, paint);
				} else {
					RectF frameRect = new RectF(
							lx,
							ly,
							lx + getSelectedChildImage().displayXSize
									* getSelectedChildImage().scaleX,
							ly + getSelectedChildImage().displayYSize
									* getSelectedChildImage().scaleY);
					path.reset();// 清除Path中的内容
					path.addRect(frameRect, Path.Direction.CW);
					canvas.drawPath(path, paintXuxian);
					float halfWidth = (getSelectedChildImage().mRTPoint.x - getSelectedChildImage().mLTPoint.x) / 2;
					canvas.drawBitmap(bitmap, getSelectedChildImage().dingX
							+ halfWidth - bitmap.getWidth() / 2.0f,
							getSelectedChildImage().dingY - bitmap.getHeight()
									/ 2.0f, paint);
					float halfHeight = (getSelectedChildImage().mLBPoint.y - getSelectedChildImage().mLTPoint.y) / 2;
					canvas.drawBitmap(leftHandleBitmap, getSelectedChildImage().dingX
							- bitmap.getWidth() / 2.0f, getSelectedChildImage().dingY
							+ halfHeight - bitmap.getHeight() / 2.0f, paint);
					canvas.drawBitmap(bottomHandleBitmap, getSelectedChildImage().dingX
							+ halfWidth - bitmap.getWidth() / 2.0f,
							getSelectedChildImage().dingY + halfHeight * 2 - bitmap.getHeight()
									/ 2.0f, paint);
					canvas.drawBitmap(rightHandleBitmap, getSelectedChildImage().dingX
							+ halfWidth * 2 - bitmap.getWidth() / 2.0f, getSelectedChildImage().dingY
							+ halfHeight - bitmap.getHeight() / 2.0f, paint);
				}

				// 分辨率显示
				if (true) {
					// The label shows the target screen size, such as 1920*1080, not the view's
					// own size.
					String resolution = screenW + "*" + screenH;// 计算文字宽
					Rect bounds = new Rect();
					paintText.getTextBounds(resolution, 0, resolution.length(), bounds);
					float textWidth = bounds.width();// 获得文字宽
					float textHeight = bounds.height();
					// The paint is centre aligned, so this places the text's right edge about 10
					// px in from desiredWidth; the y value is the baseline, half the text height
					// above desiredHeight.
					canvas.drawText("" + resolution, desiredWidth - textWidth / 2 - 10,
							desiredHeight - textHeight / 2, paintText);

				}
			}
		} catch (Exception e) {
		}
	}

	// 通过Drawable 获取Bitmap 的方法
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Renders the drawable at its intrinsic size into a new bitmap: opaque drawables use
		// RGB_565, which has no alpha, and all others use ARGB_8888. Drawables with no intrinsic
		// size report -1, which Bitmap.createBitmap rejects with IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	protected void onScrollChanged(final int l, final int t, int oldl,
			final int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * In normal mode the raw event first passes through the switch for handle selection and
	 * resizing, then goes to both detectors. Draw-line mode consumes every event, and other modes
	 * defer to FrameLayout.
	 */
	public boolean onTouchEvent(android.view.MotionEvent event) {
		if (action == ACTION_NORMAL) {// 一般图片布局操作
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				// A second finger marks a rotation in progress, which makes onDrag skip moving
				// items; the angle tracker restarts from 0.
				case MotionEvent.ACTION_POINTER_DOWN:
					inRotation = true;// 标记开始旋转
					suoInRotation = true;// 第二根手指进行锁
					mPreAngle = 0;// 一当有手指按下
					break;
				case MotionEvent.ACTION_CANCEL:
				// Any finger lifting, or a cancel, ends the gesture: rotation state resets, the
				// edge handle is released, and both listeners receive the selected item's final
				// left, top, width and height with position 1.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					inRotation = false;// 标记结束旋转
					suoInRotation = false;// 解除第二根手指的锁
					startRotation = 0.0f;// 重置开始角度
					mPreAngle = 0;
					if (getSelectedChildImage() != null) {
						getSelectedChildImage().dot = 0;
					}
					// 移动到指定位置结束
					if (onMoveListener != null) {
						if (getSelectedChildImage() != null) {
							onMoveListener.itemMove(
									getSelectedChildImage().mLTPoint.x,
									getSelectedChildImage().mLTPoint.y,
									getSelectedChildImage().mRTPoint.x
											- getSelectedChildImage().mLTPoint.x,
									getSelectedChildImage().mLBPoint.y
											- getSelectedChildImage().mLTPoint.y,
									1);
						}
					}
					if (onUpListener != null) {
						if (getSelectedChildImage() != null) {
							onUpListener.itemUp(
									getSelectedChildImage().mLTPoint.x,
									getSelectedChildImage().mLTPoint.y,
									getSelectedChildImage().mRTPoint.x
											- getSelectedChildImage().mLTPoint.x,
									getSelectedChildImage().mLBPoint.y
											- getSelectedChildImage().mLTPoint.y,
									1);
						}
					}
					L.i(TAG + "触摸事件停止.");
					break;
				case MotionEvent.ACTION_MOVE:
					L.i(TAG + "触摸事件移动");
					// Cleared on every move before the event reaches the detectors below.
					inRotation = false;// 标记结束旋转
					// Corner drag scales uniformly: scale is the finger's distance from the item
					// centre over half the diagonal of the unscaled size. Example: a 300x400 item
					// has halfW 150, halfH 200 and half diagonal 250, so a finger 500 px from the
					// centre gives scale 2.0 on both axes.
					if (cornerTouched) {
						Log.i("移动2---", "移动2---");
						getSelectedChildImage().mCurMovePointF.set(event.getX(),
								event.getY());
						int halfW = (int) getSelectedChildImage().displayXSize / 2;//中心宽
						int halfH = (int) getSelectedChildImage().displayYSize / 2;

						float halfDiagonal = (float) Math.sqrt(halfW * halfW + halfH
								* halfH);

						float scale = distance4PointF(getSelectedChildImage().mCenterPoint,
								getSelectedChildImage().mCurMovePointF) / halfDiagonal;


						double a = distance4PointF(getSelectedChildImage().mCenterPoint,
								getSelectedChildImage().mPreMovePointF);
						double b = distance4PointF(getSelectedChildImage().mPreMovePointF,
								getSelectedChildImage().mCurMovePointF);
						double c = distance4PointF(getSelectedChildImage().mCenterPoint,
								getSelectedChildImage().mCurMovePointF);
						// Law of cosines for the angle at the centre between the previous and
						// current finger points; the clamp at 1 keeps rounding just above 1 from
						// making acos return NaN.
						double cosb = (a * a + c * c - b * b) / (2 * a * c);
						if (cosb >= 1) {
							cosb = 1f;
						}
						double anglePI = Math.acos(cosb);
						// 旋转
						double angle = radianToDegree(anglePI);
						// 相对中心点的矢量
						PointF vA = new PointF(
								getSelectedChildImage().mPreMovePointF.x - getSelectedChildImage().mCenterPoint.x,
								getSelectedChildImage().mPreMovePointF.y - getSelectedChildImage().mCenterPoint.y);

						PointF vB = new PointF(
								getSelectedChildImage().mCurMovePointF.x - getSelectedChildImage().mCenterPoint.x,
								getSelectedChildImage().mCurMovePointF.y - getSelectedChildImage().mCenterPoint.y);

						L.e("scale="+ scale);

						getSelectedChildImage().scaleX = scale;
						getSelectedChildImage().scaleY = scale;
						getSelectedChildImage().transformDraw();
						getSelectedChildImage().mPreMovePointF
								.set(getSelectedChildImage().mCurMovePointF);
						invalidate();
					}

					if (getSelectedChildImage() != null) {

						// Example: displayYSize 400 gives halfH 200; a finger 300 px above or
						// below the centre gives scaleY 1.5, and one 100 px away gives 0.5.
						if (getSelectedChildImage().dot == 1) {// 上边中点
							L.e("getSelectedChildImage().dot=1");
							getSelectedChildImage().mCurMovePointF.set(event.getX(),
									event.getY());
							// The cast applies to displayYSize before the division, so an odd size
							// such as 401 gives halfH 200 by integer division.
							int halfH = (int) getSelectedChildImage().displayYSize / 2;
							// Top and bottom handles set scaleY to the finger's vertical distance
							// from the centre over the unscaled half height, so the edge follows
							// the finger. Only scaleY changes.
							float scale = Math.abs(getSelectedChildImage().mCurMovePointF.y
									- getSelectedChildImage().mCenterPoint.y) / halfH;
							getSelectedChildImage().scaleY = scale;
							getSelectedChildImage().transformDraw();
							getSelectedChildImage().mPreMovePointF
									.set(getSelectedChildImage().mCurMovePointF);
							invalidate();
						}

						if (getSelectedChildImage().dot == 2) {// 左边中点
							L.e("getSelectedChildImage().dot=2");

							getSelectedChildImage().mCurMovePointF.set(event.getX(),
									event.getY());
							int halfW = (int) getSelectedChildImage().displayXSize / 2;
							float scale = Math.abs(getSelectedChildImage().mCurMovePointF.x
									- getSelectedChildImage().mCenterPoint.x) / halfW;

							double a = distance4PointF(getSelectedChildImage().mCenterPoint,
									getSelectedChildImage().mPreMovePointF);
							double b = distance4PointF(getSelectedChildImage().mPreMovePointF,
									getSelectedChildImage().mCurMovePointF);
							double c = distance4PointF(getSelectedChildImage().mCenterPoint,
									getSelectedChildImage().mCurMovePointF);
							double cosb = (a * a + c * c - b * b) / (2 * a * c);
							if (cosb >= 1) {
								cosb = 1f;
							}
							double anglePI = Math.acos(cosb);
							// 旋转
							double angle = radianToDegree(anglePI);
							// 相对中心点的矢量
							PointF vA = new PointF(
									getSelectedChildImage().mPreMovePointF.x - getSelectedChildImage().mCenterPoint.x,
									getSelectedChildImage().mPreMovePointF.y - getSelectedChildImage().mCenterPoint.y);
							PointF vB = new PointF(
									getSelectedChildImage().mCurMovePointF.x - getSelectedChildImage().mCenterPoint.x,
									getSelectedChildImage().mCurMovePointF.y - getSelectedChildImage().mCenterPoint.y);
							L.e("scale=" + scale);
							// Left and right handles change scaleX only, to the finger's horizontal
							// distance from the centre over the unscaled half width.
							getSelectedChildImage().scaleX = scale;
							getSelectedChildImage().transformDraw();
							getSelectedChildImage().mPreMovePointF
									.set(getSelectedChildImage().mCurMovePointF);
							invalidate();
						}

						if (getSelectedChildImage().dot == 3) {// 下边中点
							L.e("getSelectedChildImage().dot=3");

							getSelectedChildImage().mCurMovePointF.set(event.getX(),
									event.getY());
							int halfH = (int) getSelectedChildImage().displayYSize / 2;
							float scale = Math.abs(getSelectedChildImage().mCurMovePointF.y
									- getSelectedChildImage().mCenterPoint.y) / halfH;
							L.e("scale=" + scale);
							getSelectedChildImage().scaleY = scale;
							getSelectedChildImage().transformDraw();
							getSelectedChildImage().mPreMovePointF
									.set(getSelectedChildImage().mCurMovePointF);
							invalidate();
						}

						if (getSelectedChildImage().dot == 4) {// 右边中点
							L.e("getSelectedChildImage().dot=4");

							getSelectedChildImage().mCurMovePointF.set(event.getX(),
									event.getY());
							int halfW = (int) getSelectedChildImage().displayXSize / 2;
							int halfH = (int) getSelectedChildImage().displayYSize / 2;
							float halfDiagonal = (float) Math.sqrt(halfW * halfW + halfH
									* halfH);
							float moveToCenterDistance = Math.abs(getSelectedChildImage().mCurMovePointF.x
									- getSelectedChildImage().mCenterPoint.x);
							// Example: displayXSize 300 gives halfW 150, and a finger 225 px left
							// or right of the centre gives scaleX 1.5. The absolute distance is
							// used, so crossing the centre does not flip the item.
							float scale = moveToCenterDistance / halfW;

							double a = distance4PointF(getSelectedChildImage().mCenterPoint,
									getSelectedChildImage().mPreMovePointF);
							double b = distance4PointF(getSelectedChildImage().mPreMovePointF,
									getSelectedChildImage().mCurMovePointF);
							double c = distance4PointF(getSelectedChildImage().mCenterPoint,
									getSelectedChildImage().mCurMovePointF);
							double cosb = (a * a + c * c - b * b) / (2 * a * c);
							if (cosb >= 1) {
								cosb = 1f;
							}
							double anglePI = Math.acos(cosb);
							// 旋转
							double angle = radianToDegree(anglePI);
							// 相对中心点的矢量
							PointF vA = new PointF(
									getSelectedChildImage().mPreMovePointF.x - getSelectedChildImage().mCenterPoint.x,
									getSelectedChildImage().mPreMovePointF.y - getSelectedChildImage().mCenterPoint.y);
							PointF vB = new PointF(
									getSelectedChildImage().mCurMovePointF.x - getSelectedChildImage().mCenterPoint.x,
									getSelectedChildImage().mCurMovePointF.y - getSelectedChildImage().mCenterPoint.y);
							L.e("scale=" + scale);
							getSelectedChildImage().scaleX =scale;

							L.e("moveToCenterDistance=" + moveToCenterDistance);
							L.e("bitmapToCenterDistance=" + halfDiagonal);
							L.e("mLTPoint="
									+ getSelectedChildImage().mLTPoint.x
									+ "-----"
									+ getSelectedChildImage().mLTPoint.y);

							getSelectedChildImage().transformDraw();
							getSelectedChildImage().mPreMovePointF
									.set(getSelectedChildImage().mCurMovePointF);
							invalidate();
						}

						// The dashed frame follows the resized item.
						getSelectedChildImage().dingX = getSelectedChildImage().mLTPoint.x;
						getSelectedChildImage().dingY = getSelectedChildImage().mLTPoint.y;
					}

					break;
				// Hit tests run in this order: centre, four corners, then the four edge midpoints.
				// Each later match overwrites dot, and an edge match clears cornerTouched, so
				// edges win over corners, and the right edge wins over the other edges where
				// regions overlap.
				case MotionEvent.ACTION_DOWN:
					// Cleared here, not on lift, so a tap's confirmation still sees a corner press.
					cornerTouched = false;
					// With nothing selected, the first access below throws NullPointerException,
					// which the outer catch logs, so no handle is marked and the event still
					// reaches the detectors.
					try {
						// Each corner region spans half a handle width on either side of the point
						// horizontally and a full handle height on either side vertically; this
						// centre test uses the same shape and only logs.
						if (event.getX() > getSelectedChildImage().mCenterPoint.x
								- bitmap.getWidth() / 2.0f
								&& event.getX() < getSelectedChildImage().mCenterPoint.x
								+ bitmap.getWidth() / 2.0f
								&& event.getY() > getSelectedChildImage().mCenterPoint.y
								- bitmap.getHeight()
								&& event.getY() < getSelectedChildImage().mCenterPoint.y
								+ bitmap.getHeight()) {
							L.e(TAG + "点中中心");
						}

						// 四个角拖动为等比缩放
						// 左上
						if (event.getX() > getSelectedChildImage().mLTPoint.x
								- bitmap.getWidth() / 2
								&& event.getX() < getSelectedChildImage().mLTPoint.x
								+ bitmap.getWidth() / 2
								&& event.getY() > getSelectedChildImage().mLTPoint.y
								- bitmap.getHeight()
								&& event.getY() < getSelectedChildImage().mLTPoint.y
								+ bitmap.getHeight()) {
							// dot 0 together with cornerTouched marks a uniform corner scale
							// rather than an edge resize.
							cornerTouched = true;
							getSelectedChildImage().dot = 0;
						}
						;
						// 右上
						if (event.getX() > getSelectedChildImage().mRTPoint.x
								- bitmap.getWidth() / 2
								&& event.getX() < getSelectedChildImage().mRTPoint.x
								+ bitmap.getWidth() / 2
								&& event.getY() > getSelectedChildImage().mRTPoint.y
								- bitmap.getHeight()
								&& event.getY() < getSelectedChildImage().mRTPoint.y
								+ bitmap.getHeight()) {
							cornerTouched = true;
							getSelectedChildImage().dot = 0;
						}
						;
						// 左下
						if (event.getX() > getSelectedChildImage().mLBPoint.x
								- bitmap.getWidth() / 2
								&& event.getX() < getSelectedChildImage().mLBPoint.x
								+ bitmap.getWidth() / 2
								&& event.getY() > getSelectedChildImage().mLBPoint.y
								- bitmap.getHeight()
								&& event.getY() < getSelectedChildImage().mLBPoint.y
								+ bitmap.getHeight()) {
							cornerTouched = true;
							getSelectedChildImage().dot = 0;
						}
						;
						// 右下
						if (event.getX() > getSelectedChildImage().mRBPoint.x
								- bitmap.getWidth() / 2.0f
								&& event.getX() < getSelectedChildImage().mRBPoint.x
								+ bitmap.getWidth() / 2.0f
								&& event.getY() > getSelectedChildImage().mRBPoint.y
								- bitmap.getHeight()
								&& event.getY() < getSelectedChildImage().mRBPoint.y
								+ bitmap.getHeight()) {
							cornerTouched = true;
							getSelectedChildImage().dot = 0;
						}
						;
						/********************* 上下 左右控制 *********************/
						// 上
						if (event.getY() > (getSelectedChildImage().mLTPoint.y
								- bitmap.getWidth())
								&& event.getY() < (getSelectedChildImage().mRTPoint.y + bitmap
								.getWidth())) {
							// The top region is a band about one handle size above and below the
							// top edge, narrowed to the edge's midpoint plus or minus a handle
							// size horizontally.
							float halfEdge = (getSelectedChildImage().mRTPoint.x - getSelectedChildImage().mLTPoint.x) / 2;
							if (event.getX() > getSelectedChildImage().mLTPoint.x
									+ halfEdge - bitmap.getHeight()
									&& event.getX() < getSelectedChildImage().mLTPoint.x
									+ halfEdge + bitmap.getHeight()) {
								cornerTouched = false;
								getSelectedChildImage().dot = 1;
								// Each edge handle anchors the dashed frame at the item's top-left
								// corner. onDraw starts the frame at this anchor.
								getSelectedChildImage().dingX = getSelectedChildImage().mLTPoint.x;
								getSelectedChildImage().dingY = getSelectedChildImage().mLTPoint.y;
								L.e("点中上中区域");
							}
						}
						/*************** 左边控制 ***********************/
						// 左
						if (event.getX() > getSelectedChildImage().mLBPoint.x
								- bitmap.getWidth()
								&& event.getX() < getSelectedChildImage().mLBPoint.x
								+ bitmap.getWidth()) {
							// Halfway down the left edge, measured up from the bottom-left corner;
							// the right-edge test mirrors this using the right corners.
							float halfEdge = (getSelectedChildImage().mLBPoint.y - getSelectedChildImage().mLTPoint.y) / 2;
							if (event.getY() > getSelectedChildImage().mLBPoint.y
									- halfEdge - bitmap.getHeight()
									&& event.getY() < getSelectedChildImage().mLBPoint.y
									- halfEdge + bitmap.getHeight()) {
								cornerTouched = false;
								getSelectedChildImage().dot = 2;
								getSelectedChildImage().dingX = getSelectedChildImage().mLTPoint.x;
								getSelectedChildImage().dingY = getSelectedChildImage().mLTPoint.y;
								L.e("点左中区域");
							}
						}
						/*************** 下边控制 ***********************/
						// 下
						if (event.getY() > (getSelectedChildImage().mLBPoint.y
								- bitmap.getWidth())
								&& event.getY() < (getSelectedChildImage().mRBPoint.y + bitmap
								.getWidth())) {
							float halfEdge = (getSelectedChildImage().mRBPoint.x - getSelectedChildImage().mLBPoint.x) / 2;
							if (event.getX() > getSelectedChildImage().mLBPoint.x
									+ halfEdge - bitmap.getHeight()
									&& event.getX() < getSelectedChildImage().mLBPoint.x
									+ halfEdge + bitmap.getHeight()) {
								cornerTouched = false;
								getSelectedChildImage().dot = 3;
								getSelectedChildImage().dingX = getSelectedChildImage().mLTPoint.x;
								getSelectedChildImage().dingY = getSelectedChildImage().mLTPoint.y;
								L.e("点下中区域");
							}
						}
						/*************** 右边控制 ***********************/
						// 右
						if (event.getX() > getSelectedChildImage().mRBPoint.x
								- bitmap.getWidth()
								&& event.getX() < getSelectedChildImage().mRBPoint.x
								+ bitmap.getWidth()) {
							float halfEdge = (getSelectedChildImage().mRBPoint.y - getSelectedChildImage().mRTPoint.y) / 2;
							if (event.getY() > getSelectedChildImage().mRBPoint.y
									- halfEdge - bitmap.getHeight()
									&& event.getY() < getSelectedChildImage().mRBPoint.y
									- halfEdge + bitmap.getHeight()) {
								cornerTouched = false;
								getSelectedChildImage().dot = 4;
								getSelectedChildImage().dingX = getSelectedChildImage().mLTPoint.x;
								getSelectedChildImage().dingY = getSelectedChildImage().mLTPoint.y;

							}
						}

						// Seeds the previous point with the press position so the first move has a
						// reference.
						try {
							getSelectedChildImage().mPreMovePointF.set(event.getX(),
									event.getY());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
					break;
			}

			// True when either detector reports the event handled; with flag false neither
			// detector runs and the event is reported as not handled.
			boolean result = false;

			if (flag) {
				result = mGestureDetector != null && mGestureDetector.onTouchEvent(event);
				// The scale-and-drag detector is evaluated before the ||, so it receives every
				// event even when the GestureDetector already consumed it.
				result = mScaleDragDetector != null && mScaleDragDetector.onTouchEvent(event)
						|| result;
			}
			return result;

		}
		// 画线
		if (action == ACTION_DRAWLINE) {
			// Compares the unmasked action, so only single-pointer events match these three cases;
			// each move draws a segment from the previous point into the line bitmap.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				canvas.drawLine(x, y, event.getX(), event.getY(), paint);// onTouch中画
				invalidate();
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				x = event.getX();
				y = event.getY();
				canvas.drawPoint(x, y, paint);// onTouch中画
				invalidate();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				L.i("PicGestureLayout松开屏幕");
			}
			// Updated after every event, so the next segment continues from here.
			x = event.getX();
			y = event.getY();

			return true;
		}
		// 执行父类 android 默认的好多事件
		return super.onTouchEvent(event);
	}

	/**
	 * 旋转
	 * 
	 * @param event
	 * @return
	 */
	private float rotation(MotionEvent event) {
		// Angle in degrees, from -180 to 180, of the line from the second pointer to the first, so
		// two pointers must be down. Example: the first at (100,100) and the second at (0,0) give
		// atan2(100,100) = 45.
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// 获取变化的角度
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

	/**
	 * 对选中的项应用旋转
	 * 
	 * @param rangle
	 *            差值
	 */
	void onRotation(float rangle) {
		Log.i(TAG, "旋转=========>onRotation参数:(" + rangle + ")");
		// Applies the same angle delta to every checked item, then redraws once.
		for (ImageWrapper imageWrapper : childList) {
			if (imageWrapper.isChecked()) {
				imageWrapper.onRotation(rangle);
			}
		}
		invalidate();
	}

	/**
	 * Maps the selected item's bounding box from view pixels to target screen pixels, then
	 * replaces one field with value when key is x, y, w or h; other keys leave all four mapped.
	 * Returns null when nothing is selected. A desiredWidth or desiredHeight of 0 makes the
	 * integer division throw ArithmeticException, and a null key throws NullPointerException in
	 * the switch.
	 */
	public Layer getLayer(String key, int value) {
		if (getSelectedChildImage() == null) {
			return null;
		}
		Layer layer = new Layer();
		int x = (int) getSelectedChildImage().mLTPoint.x;
		int y = (int) getSelectedChildImage().mLTPoint.y;
		int w = (int) (getSelectedChildImage().mRTPoint.x - getSelectedChildImage().mLTPoint.x);
		int h = (int) (getSelectedChildImage().mLBPoint.y - getSelectedChildImage().mLTPoint.y);
		// Integer arithmetic truncates. Example: with a view width of 720 for a 1920 screen, a
		// left edge at 100 gives 100*1920/720 = 266.
		layer.x = x * screenW / desiredWidth;
		layer.y = y * screenH / desiredHeight;
		layer.w = w * screenW / desiredWidth;
		layer.h = h * screenH / desiredHeight;
		switch (key) {
			case "x":
				layer.x = value;
				break;
			case "y":
				layer.y = value;
				break;
			case "w":
				layer.w = value;
				break;
			case "h":
				layer.h = value;
				break;
		}
		return layer;
	}

	/**
	 * Moves checked items only when no corner or edge handle is being dragged and no second finger
	 * has just gone down; the anchor then follows the new top-left, and onMoveListener gets the
	 * new box. While a handle is active the drag only logs, because the ACTION_MOVE code in
	 * onTouchEvent is resizing the item.
	 */
	@Override
	public void onDrag(float dx, float dy) {
		if (!cornerTouched && (getSelectedChildImage() == null
				|| getSelectedChildImage().dot == 0)) {
			if (!inRotation) {
				if (!cornerTouched) {
					for (ImageWrapper imageWrapper : childList) {
						if (imageWrapper.isChecked()) {
							imageWrapper.onDrag(dx, dy);// 从传递过来的参数进行计算鼠标
							L.e("拖拽锁 有所定义对象");
						}
					}
					if (getSelectedChildImage() != null) {
						if (getSelectedChildImage().mLTPoint != null) {
							getSelectedChildImage().dingX = getSelectedChildImage().mLTPoint.x;
							getSelectedChildImage().dingY = getSelectedChildImage().mLTPoint.y;
						}
					}
					// 移动到指定位置结束
					if (onMoveListener != null) {
						if (getSelectedChildImage() != null) {
							onMoveListener
									.itemMove(
											getSelectedChildImage().mLTPoint.x,
											getSelectedChildImage().mLTPoint.y,
											getSelectedChildImage().mRTPoint.x
													- getSelectedChildImage().mLTPoint.x,
											getSelectedChildImage().mLBPoint.y
													- getSelectedChildImage().mLTPoint.y,
											1);
						}
					}
					invalidate();
				}
			}
			// onDrag()函数中dx,dy的数值表示的是两次onDrag回调之间的增量，也就是如果dx大于0，表示手指在横向滑动的时候向右移动了，如果dy大于0，表示手指在纵向移动的时候向下移动了。
			return;
		}
		Log.i("拖拽ondrag()", "拖拽onDraw()");
	}

	/**
	 * Moves nothing; it only reports the selected item's current box to onMoveListener.
	 */
	@Override
	public void onFling(float startX, float startY, float velocityX,
			float velocityY) {
		L.i(TAG + "onFling()飞");
		if (onMoveListener != null) {
			if (getSelectedChildImage() != null) {
				onMoveListener.itemMove(getSelectedChildImage().mLTPoint.x,
						getSelectedChildImage().mLTPoint.y,
						getSelectedChildImage().mRTPoint.x
								- getSelectedChildImage().mLTPoint.x,
						getSelectedChildImage().mLBPoint.y
								- getSelectedChildImage().mLTPoint.y, 1);
			}
		}
	}

	/**
	 * Scales every checked item by the pinch factor around the focus point fx, fy, then turns long
	 * press back on.
	 */
	@Override
	public void onScale(float scaleFactor, float fx, float fy) {
		for (ImageWrapper imageWrapper : childList) {
			if (imageWrapper.isChecked()) {
				imageWrapper.onScale(scaleFactor, fx, fy);
			}
		}
		mGestureDetector.setIsLongpressEnabled(true);
		invalidate();
		Log.i(TAG, "onScale()缩放");
	}

	/**
	 * 根据坐标自动判断是否有图片被触摸
	 * 
	 * @param event
	 * @return
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {

		// 按下时点中了四个角之一, 本次单击不做选中处理
		if (cornerTouched) {
			// Consumes the tap that followed a corner press without changing the selection, and
			// clears the flag for the next gesture.
			cornerTouched = false;
			Log.i("单击事件", "单击事件中ls=true");
			return true;
		}
		Log.i("单击事件", "单击事件中ls=false,需要进行判断");

		// A tap in the selected item's top-right corner region calls left and keeps the current
		// selection; with nothing selected the access throws, and the catch lets the normal search
		// run.
		try {
			if (event.getX() > getSelectedChildImage().mRTPoint.x
					- bitmap.getWidth() / 2.0f
					&& event.getX() < getSelectedChildImage().mRTPoint.x
					+ bitmap.getWidth() / 2.0f
					&& event.getY() > getSelectedChildImage().mRTPoint.y
					- bitmap.getHeight()
					&& event.getY() < getSelectedChildImage().mRTPoint.y
					+ bitmap.getHeight()) {
				L.i("点中右上角坐标,x:" + ",yy:");
				left(getSelectedChildImage());
				invalidate();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		// 记录上一次的选中
		ImageWrapper selectedWrapper = getSelectedChildImage();

		// 索引为 -1 表示无选中到的项目
		int handleIndex = -1;
		Log.i(TAG, "handleIndex初始化为:-1");
		// 从最上层开始查找被点中的项
		for (int i = childList.size() - 1; i >= 0; i--) {
			// Searches from the end, the topmost item, and stops at the first hit; the next loop
			// then checks only that item, so a tap on empty space leaves nothing selected.
			if (childList.get(i).onTap(event.getX(), event.getY())) {
				handleIndex = i;
				break;
			}
		}
		// 选中这个
		for (int i = childList.size() - 1; i >= 0; i--) {
			// 是否为按中
			childList.get(i).setChecked(i == handleIndex);
		}

		// Long press is re-enabled only when something was selected before this tap and locked is
		// false.
		if (selectedWrapper != null) {

			// 重新设置长按事件
			mGestureDetector.setIsLongpressEnabled(!locked);
		}

		// 刷新子view---不然不更新选中的边线
		invalidate();

		// Reports the new selection's box and its list index; nothing is reported when the tap
		// cleared the selection.
		if (onMoveListener != null) {
			if (getSelectedChildImage() != null) {
				onMoveListener.onClickItem(getSelectedChildImage().mLTPoint.x,
						getSelectedChildImage().mLTPoint.y,
						getSelectedChildImage().mRTPoint.x
								- getSelectedChildImage().mLTPoint.x,
						getSelectedChildImage().mLBPoint.y
								- getSelectedChildImage().mLTPoint.y,
						getSelectedIndex());
			}
		}

		return handleIndex == -1 ? false : true;
	}

	/**
	 * 清空选中对象
	 */
	public void clearSelectedImage() {
		for (ImageWrapper imageWrapper : childList) {
			imageWrapper.setChecked(false);
		}
		invalidate();
		Log.i(TAG, "清空选中项");
	}

	/**
	 * 子view的添加
	 * 
	 * @param imageWrapper
	 */
	public void addChildImage(ImageWrapper imageWrapper) {
		// This measured size lasts only until the next measure pass, where onMeasure replaces it.
		// The item is appended, so it draws on top, but it is not selected.
		this.setMeasuredDimension(1080, 500);
		childList.add(imageWrapper);
		mGestureDetector.setIsLongpressEnabled(true);
		invalidate();
		Log.i(TAG, "添加子view");
	}

	/**
	 * Swaps the selected item with the one above it in drawing order. Example: with three items
	 * and index 1 selected, the item moves to index 2 and stays selected. Returns false when
	 * nothing is selected or the item is already topmost.
	 */
	public boolean upSelectedImageLayout() {

		// 上移的结点
		int selectedIndex = getSelectedIndex();
		if (selectedIndex != -1 && selectedIndex < childList.size() - 1) {
			// 移动
			ImageWrapper selectedImageWrapper = childList.remove(selectedIndex);
			childList.add(selectedIndex + 1, selectedImageWrapper);

			// 局部刷新
			invalidate();
			Log.i(TAG, "上移成功");
			return true;
		} else {
			Log.i(TAG, "上移失败");
			return false;
		}
	}

	/**
	 * Moves the selected item one step down in drawing order, failing at index 0 or when nothing
	 * is selected.
	 */
	public boolean downSelectedImageLayout() {

		// 下移的结点
		int selectedIndex = getSelectedIndex();
		Log.i(TAG, "下移");
		if (selectedIndex != -1 && selectedIndex > 0) {
			// 移动
			ImageWrapper selectedImageWrapper = childList.remove(selectedIndex);
			childList.add(selectedIndex - 1, selectedImageWrapper);

			// 局部刷新
			invalidate();
			return true;
		}

		return false;
	}

	/**
	 * 左旋转
	 * 
	 * @param imageWrapper
	 *            getSelectedChildImage()
	 */
	public void left(ImageWrapper imageWrapper) {

		invalidate();
		Log.i(TAG, "执行了左旋转");
	}

	/**
	 * 右旋转
	 * 
	 */
	public void right(ImageWrapper imageWrapper) {
		invalidate();
		Log.i(TAG, "执行了右旋转");
	}

	/**
	 * Checks only the item at index and unchecks all others; an index out of range leaves nothing
	 * selected and returns -1.
	 */
	public int setSelectedIndex(int index) {
		int handleIndex = -1;
		for (int i = childList.size() - 1; i >= 0; i--) {
			if (i == index) {
				childList.get(i).setChecked(true);
				handleIndex = i;
			} else {
				childList.get(i).setChecked(false);
			}
		}
		return handleIndex;
	}

	/**
	 * 获取选中的结点
	 * 
	 * @return
	 */
	private int getSelectedIndex() {
		// Scans from the top, so if several items are checked, the highest index counts as
		// selected.
		for (int i = childList.size() - 1; i >= 0; i--) {
			if (childList.get(i).isChecked()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 清空所有子view
	 */
	public void clearChildImage() {
		childList.clear();
		invalidate();
		Log.i(TAG, "清空所有子view");
	}

	/**
	 * 获取选中的view
	 *
	 * @return
	 */
	public ImageWrapper getSelectedChildImage() {
		// Rescans the list on every call, so repeated calls within one event return the same item
		// only while no checked flag changes in between.
		int selectedIndex = getSelectedIndex();
		if (selectedIndex != -1) {
			return childList.get(selectedIndex);
		}
		return null;
	}

	/**
	 * 删除指定的子view
	 *
	 * @param imageWrapper
	 */
	public void deleteChildImage(ImageWrapper imageWrapper) {
		// Removes by equals, then selects the last remaining item, the topmost; an empty list
		// leaves nothing selected. The reselection happens even when the item was not in the list.
		childList.remove(imageWrapper);
		setSelectedIndex(childList.size() - 1);
		invalidate();
	}

	/**
	 * 获取所有的子view
	 *
	 * @return
	 */
	public List<ImageWrapper> getChildImageList() {
		// Returns the field itself, so changes made through it affect drawing and selection
		// directly.
		return childList;
	}

	/**
	 * 开启长按监听
	 *
	 * @param b
	 */
	public boolean longPress(boolean b) {
		// Both branches pass b through, so the call sets long press to b and returns it.
		if (b) {
			mGestureDetector.setIsLongpressEnabled(b);
		} else {
			mGestureDetector.setIsLongpressEnabled(b);
		}
		return b;
	}

	/**
	 *
	 * @param imageWrapper
	 *            要铺满的项
	 */
	public void setFull(ImageWrapper imageWrapper) {


		// Scale is the desired size over the item's unscaled size, wherever the item is, and the
		// centre moves to the middle. Example: a 200 px wide item with desiredWidth 720 gets scale
		// 3.6 and centre x 360. The corners are then recomputed.
		float pipeiscaleX = this.desiredWidth /1.0f/ imageWrapper.displayXSize;//获得比例
		imageWrapper.scaleX=pipeiscaleX;
		imageWrapper.mCenterPoint.x = (this.desiredWidth /1.0f/2);//中心点=屏幕宽高中心点

		// Example: displayYSize 150 with desiredHeight 405 gives scaleY 2.7 and centre y 202.5.
		// The two axes are set separately, so the item is stretched to fill the area and its
		// aspect ratio is not kept.
		float pipeiscaleY = this.desiredHeight/1.0f/ imageWrapper.displayYSize;
		imageWrapper.scaleY=pipeiscaleY;
		imageWrapper.mCenterPoint.y=(this.desiredHeight /1.0f/2);//中心点=屏幕宽高中心点
		imageWrapper.transformDraw();
		L.e("设置当前item为全屏:" + imageWrapper.mCenterPoint.x + "*"+ imageWrapper.mCenterPoint.y+"------"+imageWrapper.scaleX+"/"+imageWrapper.scaleY);
		L.e("设置当前item为全屏:" + this.maxW + "*" + this.maxH);
		invalidate();
	}
	public void setTuceng(ImageWrapper imageWrapper, SourcesBean layer,int srcWidth,int srcHeight) {
		L.e("ccccccccsetTuceng="+layer.toString());
		float pipeiscaleX = (layer.getW()*desiredWidth*1.0f)/srcWidth;
		float pipeiscaleY = (layer.getH()*desiredHeight*1.0f)/srcHeight;
		float pipeix = (layer.getX()*desiredWidth*1.0f)/srcWidth;
		L.e("cccccccccccccc--------------"+pipeiscaleX+"----"+pipeiscaleY+"----"+pipeix+"----"+(layer.getX()*desiredWidth*1.0f)/srcWidth);

		L.e( "设置当前item为全屏:" + imageWrapper.mCenterPoint.x + "*"+ imageWrapper.mCenterPoint.y+"------"+imageWrapper.scaleX+"/"+imageWrapper.scaleY);
		L.e( "设置当前item为全屏:" + this.desiredWidth + "*"+ this.desiredHeight);
		invalidate();
	}

	/**
	 * 计算点pointF离点centerPoint的距离并返回
	 *
	 * @param centerPoint
	 * @param pointF
	 * @return
	 */
	private float distance4PointF(PointF centerPoint, PointF pointF) {
		// Euclidean distance; for example, (0,0) to (3,4) gives 5.
		float disX = pointF.x - centerPoint.x;
		float disY = pointF.y - centerPoint.y;
		return (float) Math.sqrt((disX * disX) + (disY * disY));
	}

	public void setOnLongListener(onLongListener onLongListener) {
		this.onLongListener = onLongListener;
	}

	public void setOnUpListener(onUpListener onUpListener) {
		this.onUpListener = onUpListener;
	}

	public void setOnMoveListener(onMoveListener onMoveListener) {
		this.onMoveListener = onMoveListener;
	}

	public interface onLongListener {
		void itemLong();
	}

	public interface onUpListener {
		void itemUp(float left, float top, float width, float height, int position);
	}

	/**
	 * 区域选中监听事件....
	 */
	public interface onMoveListener {
		/**
		 * In every call in this class, position is 1 and the box is in view pixels.
		 */
		void itemMove(float left, float top, float width, float height, int position);

		/**
		 * position is the selected item's index in the list.
		 */
		void onClickItem(float left, float top, float dingwidth,
				float dingheight, int position);
	}

	/**
	 * Example: 180 degrees gives pi.
	 */
	public static double degreeToRadian(double degrees) {
		return (degrees * Math.PI / 180);
	}

	/**
	 * Example: pi/2 radians gives 90 degrees.
	 */
	public static double radianToDegree(double radians) {
		return (radians * 180 / Math.PI);
	}

	/**
	 * Returning false leaves double taps unconsumed; the taps' raw events still pass through
	 * onTouchEvent's own handling.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
