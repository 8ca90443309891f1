package caldenex.ac_remote.for_york.caldenex_Firer;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Handler;
import android.os.Looper;

/**
 * The LG route: the device's IR blaster, reached through the platform's consumer IR service.
 */
public class caldenex_Firer {
    private final ConsumerIrManager irManager;

    /**
     * Private, so instances come only from getIRBlaster, after the emitter check.
     */
    private caldenex_Firer(ConsumerIrManager irManager) {
        this.irManager = irManager;
    }

    /**
     * True when the device has an IR blaster this class can drive.
     */
    public static boolean isSdkSupported(Context context) {
        ConsumerIrManager manager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        // The service is null on devices without consumer IR, and hasIrEmitter is false when there
        // is no blaster.
        return manager != null && manager.hasIrEmitter();
    }

    /**
     * Returns the blaster, or null when the device has none; IRBlasterReady follows on the main
     * thread.
     */
    public static caldenex_Firer getIRBlaster(Context context, final caldenex_FirerCallback callback) {
        if (!isSdkSupported(context)) {
            // No callback is posted on this path.
            return null;
        }
        caldenex_Firer firer = new caldenex_Firer((ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE));
        // Posted rather than called directly, so IRBlasterReady runs only after the caller has the
        // returned blaster.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.IRBlasterReady();
            }
        });
        return firer;
    }

    /**
     * Sends one pattern of alternating on/off durations in microseconds at the given carrier
     * frequency.
     */
    public void sendIRPattern(int frequency, int[] pattern) {
        // Durations go through unconverted, unlike the HTC route, which takes carrier cycles.
        irManager.transmit(frequency, pattern);
    }
}
