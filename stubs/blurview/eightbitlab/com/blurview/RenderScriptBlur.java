// Stand-in for the BlurView library (no blurring): the blur renderer, which here does nothing.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {
    public RenderScriptBlur(Context context) {
    }
}
