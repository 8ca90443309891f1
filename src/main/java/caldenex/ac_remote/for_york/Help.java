package caldenex.ac_remote.for_york;

import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size, set by the home screen, and margins scaled from the 1080x1920 design.
 */
public class Help {
    public static int width, height;

    /**
     * Scales the design margins by the screen width when byWidth is true, else by its height.
     */
    public static void setMargin(View view, int left, int top, int right, int bottom, boolean byWidth) {
        int size = byWidth ? width : height;
        int design = byWidth ? 1080 : 1920;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Multiplies before dividing to keep precision. A left margin of 540 on a 720-wide screen
        // gives 540 * 720 / 1080 = 360. Until width and height are set, they are 0 and every
        // margin is 0.
        params.setMargins(left * size / design, top * size / design, right * size / design, bottom * size / design);
        view.setLayoutParams(params);
    }
}
