package caldenex.ac_remote.for_york;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a data packet with AES, keyed by the first 16 bytes of the given key material.
 */
public class caldenex_Algorithm {

    public byte[] DataEncrypted(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Key material is cut to 16 bytes, so this is AES-128. The output is the data rounded up
        // to the next 16-byte multiple.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        return cipher.doFinal(data);
    }
}
