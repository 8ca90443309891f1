package caldenex.ac_remote.for_york;

/**
 * Multiply-with-carry generator: the low 32 bits of state are multiplied and the high 32 bits are
 * added as carry.
 */
public class caldenex_RandomCode {

    private long state = System.nanoTime() & 0xffffffffl;


    public caldenex_RandomCode(long seed) {
        this.state = seed;
    }


    public int nextInt() {
        long l;
        int i;
        l = (((this.state) & 0xffffffffl) * 4294957665l) + (this.state >>> 32);
        this.state = l;
        // Only the low 32 bits are returned; the full 64-bit state is kept for the next step.
        i = (int) l;
        return i;
    }

}
