// Stand-in for the unavailable guide library (aiven.guide.view): a first-start guide shown as an
// overlay (GuidView) over the activity's decor view until the user dismisses it.
package aiven.guide.view;

import android.app.Activity;
import android.view.ViewGroup;

import aiven.guide.view.clip.CustomClip;
import aiven.guide.view.face.IntroPanel;
import aiven.guide.view.layer.GuidView;

public class SmartGuide {

    public enum AlignX { ALIGN_LEFT, ALIGN_RIGHT }

    public enum AlignY { ALIGN_TOP, ALIGN_BOTTOM }

    public interface ClipPositionBuilder<T extends CustomClip> {
        T buildTarget();
    }

    public interface IntroPanelBuilder {
        IntroPanel buildFacePanel();
    }

    public interface OnGuidClickListener {
        /** A tap outside the clip and the image; returning true closes the guide. */
        boolean emptyErrorClicked(SmartGuide guide);

        void introClicked(SmartGuide guide, GuidView view, String layerName);

        void clipClicked(SmartGuide guide, GuidView view, String layerName);
    }

    private final Activity activity;
    private int baseColor = 0x80000000;
    private String layerName;
    private CustomClip clip;
    private IntroPanel intro;
    private OnGuidClickListener listener;
    private GuidView view;

    private SmartGuide(Activity activity) {
        this.activity = activity;
    }

    public static SmartGuide newGuide(Activity activity) {
        return new SmartGuide(activity);
    }

    public SmartGuide initBaseColor(int color) {
        this.baseColor = color;
        return this;
    }

    public SmartGuide newLayer(String name) {
        this.layerName = name;
        return this;
    }

    public SmartGuide buildCustomClip(ClipPositionBuilder<CustomClip> builder) {
        this.clip = builder.buildTarget();
        return this;
    }

    public SmartGuide buildIntroPanel(IntroPanelBuilder builder) {
        this.intro = builder.buildFacePanel();
        return this;
    }

    public SmartGuide setOnGuidClickListener(OnGuidClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        view = new GuidView(activity, this, layerName, baseColor, clip, intro, listener);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the overlay away. */
    public void dismiss() {
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}
