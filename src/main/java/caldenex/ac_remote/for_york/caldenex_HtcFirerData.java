/*
 * Holds one infrared transmission: a repeat count of 1 to 255, a carrier frequency of 24000 to
 * 60000 and an even-length frame of int values. The constructor checks the arguments in that order
 * and throws IllegalArgumentException on the first bad one, keeps its own copy of the array,
 * checks its size with validateFrame, then derives period from the frame. getFrame returns a copy,
 * so callers cannot change the stored frame.
 */
package caldenex.ac_remote.for_york;

import android.util.Log;

import java.io.Serializable;
import java.util.Arrays;

public class caldenex_HtcFirerData implements Serializable {
    public static final String TAG = "caldenex_HtcFirerData";
    /**
     * Fixed cost added to the frame's size before comparing it with the 1024 limit.
     */
    private static int overhead = 8;
    private int repeatCount;
    private int frequency;
    private int[] frame;
    private int period = 150;
    private int periodTolerance = 0;

    public caldenex_HtcFirerData(int rc, int freq, int[] array) {
        if (rc > 255 || rc < 1) {
            Log.e(TAG, "argument rc is invalid");
            throw new IllegalArgumentException("rc must be in range of 1 - 255");
        }
        this.repeatCount = rc;

        if (freq > 60000 || freq < 24000) {
            Log.e(TAG, "argument freq is invalid");
            throw new IllegalArgumentException("freq must be in range of 24000 - 60000");
        }
        this.frequency = freq;

        if (array == null) {
            Log.e(TAG, "argument array is null");
            throw new IllegalArgumentException("array must be not null");
        }
        // Copied before validation so later changes to the caller's array do not reach the stored
        // frame.
        frame = Arrays.copyOf(array, array.length);
        if (!validateFrame()) {
            Log.e(TAG, "argument array is too big or size is not even");
            throw new IllegalArgumentException("array length is too big or not even");
        }

        calculateFramePeriod();
        Log.v(TAG, "Constructor");
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        if (repeatCount > 255 || repeatCount < 1) {
            throw new IllegalArgumentException("repeat count must be in range of 1 - 255");
        }
        this.repeatCount = repeatCount;
    }

    public int getFrequency() {
        return frequency;
    }

    public int[] getFrame() {
        return Arrays.copyOf(frame, frame.length);
    }

    private void calculateFramePeriod() {
        double totalDuration = 0;
        for (int i : frame) {
            totalDuration += i;
        }

        // Frame sum over frequency, times repeat count, times 1000, e.g. a frame summing 3800 at
        // 38000 Hz repeated twice gives 3800/38000*2*1000 = 200; the int cast below truncates.
        double framePeriod = (totalDuration / frequency) * repeatCount * 1000;
        Log.w(TAG, "frame period = " + framePeriod);
        period = (int) framePeriod;
    }

    private boolean validateFrame() {
        //1. Check if array size is even
        //2. Check if size is less than 1024

        //base case
        if (frame.length + overhead > 1024 || frame.length % 2 != 0) {
            return false;
        }

        // Values below 128 cost one unit and larger ones two, e.g. {100, 200} costs 1 + 2 = 3,
        // plus 8 overhead = 11, within 1024.
        int transactionSize = 0;
        for (int i = 0; i < frame.length; i++) {
            if (frame[i] < 128) {
                transactionSize++;
            } else {
                transactionSize += 2;
            }
        }
        return (transactionSize + overhead <= 1024);
    }
}
