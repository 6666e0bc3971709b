// Stand-in for the unavailable guide library (aiven.guide.view): the see-through hole of a guide
// layer, a rounded rectangle aligned to an edge of the overlay and moved by its offset.
package aiven.guide.view.clip;

import android.graphics.RectF;

import aiven.guide.view.SmartGuide;

public class CustomClip {
    private SmartGuide.AlignX alignX = SmartGuide.AlignX.ALIGN_LEFT;
    private SmartGuide.AlignY alignY = SmartGuide.AlignY.ALIGN_TOP;
    private boolean passThrough;
    private int offsetX, offsetY, width, height;
    private float radius;

    public static CustomClip newClipPos() {
        return new CustomClip();
    }

    public CustomClip setAlignX(SmartGuide.AlignX alignX) {
        this.alignX = alignX;
        return this;
    }

    public CustomClip setAlignY(SmartGuide.AlignY alignY) {
        this.alignY = alignY;
        return this;
    }

    public CustomClip setEventPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
        return this;
    }

    public CustomClip setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CustomClip setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public CustomClip setClipSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CustomClip clipRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** Where the hole lies in an overlay of the given size. */
    public RectF rectIn(int w, int h) {
        float left = (alignX == SmartGuide.AlignX.ALIGN_RIGHT ? w - width : 0) + offsetX;
        float top = (alignY == SmartGuide.AlignY.ALIGN_BOTTOM ? h - height : 0) + offsetY;
        return new RectF(left, top, left + width, top + height);
    }

    public float radius() {
        return radius;
    }

    public boolean passThrough() {
        return passThrough;
    }
}
