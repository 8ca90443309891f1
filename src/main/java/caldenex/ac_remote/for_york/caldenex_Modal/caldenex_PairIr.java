/*
 * Pairs a frequency string with an IR code string and does no parsing or validation. The
 * constructor sets both values, and each setter replaces one of them.
 */
package caldenex.ac_remote.for_york.caldenex_Modal;

import java.io.Serializable;

/**
 * This class is Serializable, but caldenex_AcCodes_All is not.
 */
public class caldenex_PairIr implements Serializable {

    String Frequency;
    String IrCode;

    public caldenex_PairIr(String frequency, String irCode) {
        Frequency = frequency;
        IrCode = irCode;
    }

    public String getFrequency() {
        return Frequency;
    }

    public void setFrequency(String frequency) {
        Frequency = frequency;
    }

    public String getIrCode() {
        return IrCode;
    }

    public void setIrCode(String irCode) {
        IrCode = irCode;
    }


}
