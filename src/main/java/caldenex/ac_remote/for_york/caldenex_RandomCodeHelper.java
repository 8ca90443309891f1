/*
 * Produces a block of pseudo-random bytes from a time-derived seed. getSeed divides seedTime by
 * maxValue, that seed starts a caldenex_RandomCode, randomArraySize ints are drawn, and each int
 * is split into four bytes. Setters must be called before calculateRandoms to have any effect, and
 * getBytes returns null until calculateRandoms has run.
 */
package caldenex.ac_remote.for_york;

public class caldenex_RandomCodeHelper {

    private long seedTime;
    private int iterations;
    private int maxValue;
    private int randomArraySize;
    /**
     * Both arrays are filled only by calculateRandoms; changing randomArraySize afterwards does
     * not resize them.
     */
    private int[] randoms = null;
    private byte[] bytes = null;

    public void setSeedTime(long seedTime) {
        this.seedTime = seedTime;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setIterations(int iterations) {
        this.iterations = iterations;
    }


    public void setRandomArraySize(int randomArraySize) {
        this.randomArraySize = randomArraySize;
    }

    public byte[] getBytes() {
        return bytes;
    }


    public caldenex_RandomCodeHelper() {
        iterations = 1000;
        randomArraySize = 32;
        seedTime = System.currentTimeMillis();
        maxValue = 5000;
    }


    public long getSeed() {
        // With the default of 5000, every millisecond value within the same 5-second window gives
        // the same seed; a zero maxValue would throw ArithmeticException.
        return seedTime / maxValue;
    }

    public void calculateRandoms() {
        randoms = createRandoms();
        bytes = convertToBytes(randoms);
    }

    private byte[] convertToBytes(int[] randoms) {
        // Each int takes four consecutive bytes, lowest byte first: 0x11223344 at i = 0 gives
        // 0x44, 0x33, 0x22, 0x11 at indices 0 to 3.
        byte[] bytes = new byte[randomArraySize * 4];

        for (int i = 0; i < randomArraySize; i++) {
            bytes[i * 4] = (byte) randoms[i];
            bytes[(i * 4) + 1] = (byte) (randoms[i] >>> 8);
            bytes[(i * 4) + 2] = (byte) (randoms[i] >>> 16);
            bytes[(i * 4) + 3] = (byte) (randoms[i] >>> 24);
        }

        return bytes;
    }


    private int[] createRandoms() {
        return createRandoms(getSeed());
    }


    private int[] createRandoms(long seed) {
        caldenex_RandomCode random = new caldenex_RandomCode(seed);
        int[] randoms = new int[randomArraySize];

        for (int i = 0; i < randomArraySize; i++) {
            randoms[i] = random.nextInt();
        }

        return randoms;
    }
}
