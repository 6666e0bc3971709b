// Stand-in for the unavailable guide library (aiven.guide.view): the overlay of one guide layer,
// filled with the base colour except the clip's hole, with the intro image drawn beside it.
package aiven.guide.view.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import aiven.guide.view.SmartGuide;
import aiven.guide.view.clip.CustomClip;
import aiven.guide.view.face.IntroPanel;

@SuppressLint("ViewConstructor")
public class GuidView extends View {
    private static final int EMPTY = 0, CLIP = 1, INTRO = 2;
    private final SmartGuide guide;
    private final String layerName;
    private final CustomClip clip;
    private final IntroPanel intro;
    private final SmartGuide.OnGuidClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private RectF clipRect = new RectF(), introRect = new RectF();
    private Drawable introImage;
    private int downArea;

    public GuidView(Context context, SmartGuide guide, String layerName, int baseColor, CustomClip clip,
                    IntroPanel intro, SmartGuide.OnGuidClickListener listener) {
        super(context);
        this.guide = guide;
        this.layerName = layerName;
        this.clip = clip;
        this.intro = intro;
        this.listener = listener;
        paint.setColor(baseColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, w, h, Path.Direction.CW);
        if (clip != null) {
            clipRect = clip.rectIn(w, h);
            path.addRoundRect(clipRect, clip.radius(), clip.radius(), Path.Direction.CW);
        }
        if (intro != null) {
            introRect = intro.rectBeside(clipRect);
            introImage = intro.drawable(introRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
        if (introImage != null) introImage.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downArea = introImage != null && introRect.contains(x, y) ? INTRO
                    : clip != null && clipRect.contains(x, y) ? CLIP : EMPTY;
            if (downArea == CLIP && clip.passThrough()) {
                // the touch goes on to the view under the hole
                if (listener != null) listener.clipClicked(guide, this, layerName);
                return false;
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            if (downArea == INTRO) {
                if (listener != null) listener.introClicked(guide, this, layerName);
                guide.dismiss();
            } else if (downArea == CLIP) {
                if (listener != null) listener.clipClicked(guide, this, layerName);
            } else if (listener == null || listener.emptyErrorClicked(guide)) {
                guide.dismiss();
            }
        }
        return true;
    }
}
