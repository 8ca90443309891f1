package caldenex.ac_remote.for_york;

public class caldenex_VencrClass {
    private static final String KEY = "\u00017954ndsfjkhaklfdjkl4e798\t4 .\"~154f\njhfkhg87498htQQ42293";
    private static final int KEY_LEN = KEY.length();

    public static byte[] vencr(byte[] toEncrypt) {
        byte[] encr = new byte[toEncrypt.length];
        int i = KEY_LEN / 3;
        for (int j = 0; j < toEncrypt.length; j++) {
            encr[j] = (byte) (KEY.charAt(i % KEY_LEN) ^ toEncrypt[j]);
            i++;
        }
        return encr;
    }
}
