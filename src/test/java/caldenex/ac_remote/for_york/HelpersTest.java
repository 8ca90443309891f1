/*
 * Robolectric tests of the helpers. They check that the encrypted string decrypts with AES under
 * the first 16 bytes of the time-based key, that the key stays fixed within a five-second window,
 * that vencr undoes itself, and which HTC frames the constructor refuses.
 */
package caldenex.ac_remote.for_york;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Builds the key the helper would derive for a given clock reading in milliseconds.
     */
    private static byte[] keyAt(long millis) {
        caldenex_RandomCodeHelper random = new caldenex_RandomCodeHelper();
        random.setSeedTime(millis);
        random.calculateRandoms();
        return random.getBytes();
    }

    @Test
    public void encryptedStringIsTheDataUnderTheKeyOfTheCurrentTimeWindow() throws Exception {
        byte[] data = "power on".getBytes("UTF-8");
        // The clock is read on both sides of the call because the key window may roll over in
        // between; the test passes if the key from either reading decrypts the data.
        long before = System.currentTimeMillis();
        byte[] encrypted = Base64.decode(new caldenex_Helper().getEncryptedStringBase64(data), Base64.DEFAULT);
        long after = System.currentTimeMillis();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        boolean matched = false;
        for (long millis : new long[]{before, after}) {
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(keyAt(millis), 16), "AES"));
            try {
                matched |= Arrays.equals(data, cipher.doFinal(encrypted));
            } catch (Exception wrongKey) {
                // the window changed between the two readings of the clock
            }
        }
        assertTrue(matched);
    }

    @Test
    public void randomKeyIsFixedWithinAFiveSecondWindow() {
        // 10000 and 14999 fall in the same five-second window and must give the same 128-byte key,
        // while 15000 starts the next window.
        assertEquals(128, keyAt(10_000).length);
        assertArrayEquals(keyAt(10_000), keyAt(14_999));
        assertFalse(Arrays.equals(keyAt(14_999), keyAt(15_000)));
        // Two generators with the same seed must produce the same first value.
        assertEquals(new caldenex_RandomCode(7).nextInt(), new caldenex_RandomCode(7).nextInt());
    }

    @Test
    public void vencrIsItsOwnInverse() {
        byte[] data = {1, 2, 3, 4, 5};
        byte[] once = caldenex_VencrClass.vencr(data);
        assertNotEquals(Arrays.toString(data), Arrays.toString(once));
        assertArrayEquals(data, caldenex_VencrClass.vencr(once));
    }

    @Test
    public void htcFramesFollowTheirRules() {
        assertEquals(2, new caldenex_HtcFirerData(1, 38000, new int[]{342, 171}).getFrame().length);
        // An odd-length frame, a 1018-entry frame and a null frame must each be refused.
        int[][] badFrames = {{342, 171, 21}, new int[1018], null};
        for (int[] frame : badFrames) {
            rejects(1, 38000, frame);
        }
        // Repeat counts 0 and 256 and carrier frequencies 23999 and 60001 must each be refused.
        rejects(0, 38000, new int[]{1, 1});
        rejects(256, 38000, new int[]{1, 1});
        rejects(1, 23999, new int[]{1, 1});
        rejects(1, 60001, new int[]{1, 1});
        // 510 entries of 200 must be refused while the first 508 of them are accepted, so for
        // these values the length limit falls between those two lengths.
        int[] wide = new int[510];
        Arrays.fill(wide, 200);
        rejects(1, 38000, wide);
        new caldenex_HtcFirerData(1, 38000, Arrays.copyOf(wide, 508));
    }

    /**
     * Passes only when the constructor throws IllegalArgumentException; any other exception
     * escapes and fails the test.
     */
    private static void rejects(int repeat, int frequency, int[] frame) {
        try {
            new caldenex_HtcFirerData(repeat, frequency, frame);
            fail("accepted an invalid frame");
        } catch (IllegalArgumentException expected) {
        }
    }
}
