/*
 * Handles its own touches. ACTION_DOWN decides whether the gesture resizes, when it lands near the
 * right or bottom edge, or moves the whole view. Each move then changes the bounds with layout()
 * by the raw screen delta since the previous event.
 */
package com.dorvefen.centercontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可拖动, 拖右边/下边缘可改变大小的View
 */
public class DragScaleView extends View {

	private final int edge;// 边缘触摸区宽度, 也是最小宽高
	private boolean dragRight, dragBottom;
	private float lastX, lastY;

	public DragScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		edge = (int) (24 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// 按在右/下边缘为缩放, 否则为移动
				dragRight = event.getX() > getWidth() - edge;
				dragBottom = event.getY() > getHeight() - edge;
				lastX = event.getRawX();
				lastY = event.getRawY();
				return true;
			case MotionEvent.ACTION_MOVE:
				// Raw screen coordinates are used because getX and getY are relative to this view,
				// which shifts while being dragged.
				int dx = (int) (event.getRawX() - lastX);
				int dy = (int) (event.getRawY() - lastY);
				if (dragRight || dragBottom) {
					// Only the grabbed edges move, and each is clamped so width and height stay at
					// least edge; at density 2, edge is 48 px.
					layout(getLeft(), getTop(),
							dragRight ? Math.max(getLeft() + edge, getRight() + dx) : getRight(),
							dragBottom ? Math.max(getTop() + edge, getBottom() + dy) : getBottom());
				} else {
					layout(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
				}
				// Advances by the truncated int delta rather than jumping to the raw position, so
				// fractional remainders carry into the next move.
				lastX += dx;
				lastY += dy;
				return true;
		}
		// Other actions such as UP get the default handling; returning true on DOWN is what keeps
		// the MOVE events coming.
		return super.onTouchEvent(event);
	}
}
