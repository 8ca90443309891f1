package caldenex.ac_remote.for_york;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The HTC route: sends codes through HTC's CIR service with caldenex_FirerControl. The service
 * takes frames in carrier cycles, so the microsecond patterns the app uses are converted.
 */
public class caldenex_ConsumerIrManagerCompat {
    private final caldenex_FirerControl control;

    private caldenex_ConsumerIrManagerCompat(Context context) {
        control = new caldenex_FirerControl(context, new Handler(Looper.getMainLooper()));
    }

    /**
     * Every call builds a new instance with its own control; nothing is cached.
     */
    public static caldenex_ConsumerIrManagerCompat createInstance(Context context) {
        return new caldenex_ConsumerIrManagerCompat(context);
    }

    public void start() {
        control.start();
    }

    public void transmit(int carrierFrequency, int[] pattern) {
        int[] frame = new int[pattern.length];
        // Rounding turns any duration under half a cycle into 0.
        for (int i = 0; i < pattern.length; i++) {
            // Cycles of the carrier in each duration: 560 us at 38000 Hz gives 21 cycles.
            frame[i] = (int) Math.round(pattern[i] * (double) carrierFrequency / 1000000);
        }
        // Repeat is 1, so the frame is sent once. Frames that caldenex_HtcFirerData refuses, such
        // as odd lengths or frequencies below 24000 or above 60000, throw IllegalArgumentException
        // here.
        control.transmitIRCmd(new caldenex_HtcFirerData(1, carrierFrequency, frame), false);
    }
}
