// Stand-in for the unavailable guide library (aiven.guide.view): the explaining image of a guide
// layer, placed beside the clip (left/right of it, above/below it) and moved by its offset.
package aiven.guide.view.face;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import aiven.guide.view.SmartGuide;

public class IntroPanel {
    private final Context context;
    private int drawableRes;
    private SmartGuide.AlignX alignX = SmartGuide.AlignX.ALIGN_LEFT;
    private SmartGuide.AlignY alignY = SmartGuide.AlignY.ALIGN_BOTTOM;
    private int width, height, offsetX, offsetY;

    private IntroPanel(Context context) {
        this.context = context;
    }

    public static IntroPanel newIntroPanel(Context context) {
        return new IntroPanel(context);
    }

    public IntroPanel setIntroBmp(int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }

    public IntroPanel setAlign(SmartGuide.AlignX alignX, SmartGuide.AlignY alignY) {
        this.alignX = alignX;
        this.alignY = alignY;
        return this;
    }

    public IntroPanel setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public IntroPanel setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    /** Where the image lies next to the given clip rectangle. */
    public RectF rectBeside(RectF clip) {
        float left = (alignX == SmartGuide.AlignX.ALIGN_LEFT ? clip.left - width : clip.right) + offsetX;
        float top = (alignY == SmartGuide.AlignY.ALIGN_TOP ? clip.top - height : clip.bottom) + offsetY;
        return new RectF(left, top, left + width, top + height);
    }

    /** The image scaled into the given rectangle; null when none was set. */
    public Drawable drawable(RectF at) {
        if (drawableRes == 0) return null;
        Drawable d = context.getDrawable(drawableRes);
        if (d != null) d.setBounds(Math.round(at.left), Math.round(at.top), Math.round(at.right), Math.round(at.bottom));
        return d;
    }
}
