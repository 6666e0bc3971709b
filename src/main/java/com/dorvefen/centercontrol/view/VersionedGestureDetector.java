/*
 * Turns raw touch events into drag, fling and pinch callbacks for one listener. Each event goes to
 * a ScaleGestureDetector first. The switch then follows one active pointer for dragging and feeds
 * a VelocityTracker that lives from DOWN until UP or CANCEL. On UP it reports a fling when the
 * measured speed reaches the system minimum. The thresholds come from ViewConfiguration, so they
 * scale with screen density.
 */
package com.dorvefen.centercontrol.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 拖拽/惯性/缩放手势检测
 */
public class VersionedGestureDetector {

	public interface OnGestureListener {
		/**
		 * dx, dy 为两次回调之间的增量
		 */
		void onDrag(float dx, float dy);

		void onFling(float startX, float startY, float velocityX, float velocityY);

		void onScale(float scaleFactor, float focusX, float focusY);
	}

	private final OnGestureListener mListener;
	private final ScaleGestureDetector mScaleDetector;
	private final float mTouchSlop;
	private final float mMinimumVelocity;
	private VelocityTracker mVelocityTracker;
	private boolean mIsDragging;
	private float mLastTouchX;
	private float mLastTouchY;
	/**
	 * -1 means no tracked pointer; set on DOWN and reset on UP or CANCEL.
	 */
	private int mActivePointerId = -1;

	public static VersionedGestureDetector newInstance(Context context, OnGestureListener listener) {
		return new VersionedGestureDetector(context, listener);
	}

	private VersionedGestureDetector(Context context, OnGestureListener listener) {
		mListener = listener;
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scaleFactor = detector.getScaleFactor();
				// Returning false leaves the event unhandled, so the scale detector keeps
				// accumulating until a finite factor arrives; the listener only sees finite
				// values.
				if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
					return false;
				}
				mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// Fed before the switch so isInProgress already reflects this event when MOVE checks it.
		mScaleDetector.onTouchEvent(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mActivePointerId = ev.getPointerId(0);
				// A fresh tracker for each gesture, recycled on UP or CANCEL.
				mVelocityTracker = VelocityTracker.obtain();
				mVelocityTracker.addMovement(ev);
				mLastTouchX = ev.getX();
				mLastTouchY = ev.getY();
				mIsDragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				// findPointerIndex returns -1 when the tracked pointer is missing, and that falls
				// back to index 0.
				int index = Math.max(0, ev.findPointerIndex(mActivePointerId));
				float x = ev.getX(index);
				float y = ev.getY(index);
				float dx = x - mLastTouchX, dy = y - mLastTouchY;
				if (!mIsDragging) {
					// 超过系统的最小滑动距离才算拖拽
					mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
				}
				// The first delta is measured from the DOWN position, so the move that crosses the
				// slop is reported whole: a 10 px jump with slop 8 sends dx 10.
				if (mIsDragging) {
					// 双指缩放时不拖拽
					if (!mScaleDetector.isInProgress()) {
						mListener.onDrag(dx, dy);
					}
					// Updated even during a pinch, so dragging does not jump by the fingers'
					// movement once scaling ends.
					mLastTouchX = x;
					mLastTouchY = y;
					if (mVelocityTracker != null) {
						// Only moves past the slop reach the tracker, so early jitter does not
						// count toward fling speed.
						mVelocityTracker.addMovement(ev);
					}
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				// 抬起的是当前手指时换另一根手指继续拖拽
				int index = ev.getActionIndex();
				if (ev.getPointerId(index) == mActivePointerId) {
					// Picks index 1 if index 0 is lifting, otherwise index 0, which is always a
					// finger that stays down.
					int newIndex = index == 0 ? 1 : 0;
					mActivePointerId = ev.getPointerId(newIndex);
					mLastTouchX = ev.getX(newIndex);
					mLastTouchY = ev.getY(newIndex);
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				if (mIsDragging && mVelocityTracker != null) {
					mLastTouchX = ev.getX();
					mLastTouchY = ev.getY();
					mVelocityTracker.addMovement(ev);
					// Units of 1000 give pixels per second, the same unit as the minimum fling
					// velocity.
					mVelocityTracker.computeCurrentVelocity(1000);
					float vX = mVelocityTracker.getXVelocity(), vY = mVelocityTracker.getYVelocity();
					// The faster axis decides, so a quick horizontal flick counts even with almost
					// no vertical speed.
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
						mListener.onFling(mLastTouchX, mLastTouchY, vX, vY);
					}
				}
				// fall through
			case MotionEvent.ACTION_CANCEL:
				// UP reaches this code through fall-through as well, so the tracker is recycled at
				// both possible ends of a gesture.
				mActivePointerId = -1;
				if (mVelocityTracker != null) {
					mVelocityTracker.recycle();
					mVelocityTracker = null;
				}
				break;
		}
		// 消费整组事件, 父布局才会继续分发后续的 MOVE/UP
		return true;
	}
}
