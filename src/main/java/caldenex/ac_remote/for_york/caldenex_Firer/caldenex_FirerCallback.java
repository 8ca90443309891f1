package caldenex.ac_remote.for_york.caldenex_Firer;

/**
 * Events of the IR blaster that caldenex_Firer reports to its user.
 */
public interface caldenex_FirerCallback {
    /**
     * caldenex_Firer posts this once, on the main thread, after getIRBlaster succeeds.
     */
    void IRBlasterReady();

    void learnIRCompleted(int result);

    void newDeviceId(int id);
}
