// Stand-in for the BlurView library (no blurring): a FrameLayout that lays out its children as they are.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView setupWith(BlurTarget target, RenderScriptBlur algorithm, float scaleFactor, boolean applyNoise) {
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        return this;
    }
}
