/*
 * Encrypts a byte packet with key bytes from caldenex_RandomCodeHelper, seeded with the current
 * time, and can return the result as Base64 text.
 */
package caldenex.ac_remote.for_york;

import android.util.Base64;

public class caldenex_Helper {
    private int iterations = 1000;
    private int randomArraySize = 32;
    private int maxValue = 5000;

    public String getEncryptedStringBase64(byte[] dataPacket){
        // Base64.DEFAULT wraps long output and ends it with a newline.
        return  Base64.encodeToString(getEncryptedKey(dataPacket),Base64.DEFAULT);
    }

    public byte[] getEncryptedKey(byte[] dataPacket) {
        byte[] encrypted=new byte[0];
        // Calls made in different milliseconds seed the generator differently.
        long seed= System.currentTimeMillis();
        caldenex_RandomCodeHelper random = new caldenex_RandomCodeHelper();
        random.setSeedTime(seed);
        random.setMaxValue(maxValue);
        random.setIterations(iterations);
        random.setRandomArraySize(randomArraySize);
        random.calculateRandoms();

        try {
            caldenex_Algorithm algorithm = new caldenex_Algorithm();
            encrypted = algorithm.DataEncrypted(random.getBytes(), dataPacket);

        } catch (Exception e) {
            // On failure the zero-length array from above is returned instead of throwing.
            e.printStackTrace();
        }
        return encrypted;
    }
}
