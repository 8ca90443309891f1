package caldenex.ac_remote.for_york;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Sets LinearLayout sizes scaled from the 1080x1920 design.
 */
public class ResizeUtils {

    /**
     * Width scales by screen width and height by screen height. For example, 540x960 on a 720x1280
     * screen gives 360x640.
     */
    public static void SetUILinear(Context context, View view, int width, int height) {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // Replaces the view's layout params, so earlier margins or weight are lost.
        view.setLayoutParams(new LinearLayout.LayoutParams(w * width / 1080, h * height / 1920));
    }

    /**
     * Scales both sides by the screen width, so the design's aspect ratio is kept on screens of
     * any height.
     */
    public static void SetUILinearVivo(Context context, View view, int width, int height) {
        int w = context.getResources().getDisplayMetrics().widthPixels;
        // For example, 540x540 on a 720-wide screen gives 360x360.
        view.setLayoutParams(new LinearLayout.LayoutParams(w * width / 1080, w * height / 1080));
    }
}
