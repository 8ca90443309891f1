/*
 * Pseudo-random int generator of the multiply-with-carry kind: the low 32 bits of state times a
 * constant, plus the high 32 bits.
 */
package caldenex.ac_remote.for_york;

public class caldenex_RandomCode {

    private long state = System.nanoTime() & 0xffffffffL;


    public caldenex_RandomCode(long seed) {
        this.state = seed;
    }


    public int nextInt() {
        this.state = ((this.state & 0xffffffffL) * 4294957665L) + (this.state >>> 32);
        return (int) this.state;
    }

}
