/*
 * Holds one complete set of infrared command pairs, one caldenex_PairIr per button or setting,
 * each with a getter and setter. There is no constructor of its own and no logic, so every field
 * starts as null and a getter called before its setter returns null. Setters store the given
 * reference itself, so later changes made through that pair's own setters are seen here too. No
 * call order is enforced, and any field may be set in any order or left unset.
 */
package caldenex.ac_remote.for_york.caldenex_Modal;

public class  caldenex_AcCodes_All {

    /**
     * Twenty-eight package-private fields, so code in the same package can read or assign them
     * directly and bypass the accessors. The cool temperatures have one field for each whole
     * number from 16 to 30 inclusive, fifteen in all, with none for half steps or values outside
     * that range.
     */
    caldenex_PairIr On,
            Off,
            Cool,
            Dry,
            Fan,
            Heat,
            Auto,
            Fan_Auto,
            Fan_Medium,
            Fan_High,
            Fan_Low,
            Swing_1,
            Swing_2,
            Cool_Temp_16,
            Cool_Temp_17,
            Cool_Temp_18,
            Cool_Temp_19,
            Cool_Temp_20,
            Cool_Temp_21,
            Cool_Temp_22,
            Cool_Temp_23,
            Cool_Temp_24,
            Cool_Temp_25,
            Cool_Temp_26,
            Cool_Temp_27,
            Cool_Temp_28,
            Cool_Temp_29,
            Cool_Temp_30;

    public caldenex_PairIr getOn() {
        return On;
    }

    public void setOn(caldenex_PairIr on) {
        this.On = on;
    }

    public caldenex_PairIr getOff() {
        return Off;
    }

    public void setOff(caldenex_PairIr off) {
        this.Off = off;
    }

    public caldenex_PairIr getCool() {
        return Cool;
    }

    public void setCool(caldenex_PairIr cool) {
        this.Cool = cool;
    }

    public caldenex_PairIr getDry() {
        return Dry;
    }

    public void setDry(caldenex_PairIr dry) {
        this.Dry = dry;
    }

    public caldenex_PairIr getFan() {
        return Fan;
    }

    public void setFan(caldenex_PairIr fan) {
        this.Fan = fan;
    }

    public caldenex_PairIr getHeat() {
        return Heat;
    }

    public void setHeat(caldenex_PairIr heat) {
        this.Heat = heat;
    }

    public caldenex_PairIr getAuto() {
        return Auto;
    }

    /**
     * From here on the setters assign without this. The parameter differs from the field only in
     * case, and Java is case-sensitive, so the assignment still targets the field.
     */
    public void setAuto(caldenex_PairIr auto) {
        Auto = auto;
    }

    /**
     * The four fan speed slots are kept apart from the Fan mode slot, and setting one leaves the
     * others unchanged.
     */
    public caldenex_PairIr getFan_Auto() {
        return Fan_Auto;
    }

    public void setFan_Auto(caldenex_PairIr fan_Auto) {
        Fan_Auto = fan_Auto;
    }

    public caldenex_PairIr getFan_Medium() {
        return Fan_Medium;
    }

    public void setFan_Medium(caldenex_PairIr fan_Medium) {
        Fan_Medium = fan_Medium;
    }

    public caldenex_PairIr getFan_High() {
        return Fan_High;
    }

    public void setFan_High(caldenex_PairIr fan_High) {
        Fan_High = fan_High;
    }

    public caldenex_PairIr getFan_Low() {
        return Fan_Low;
    }

    public void setFan_Low(caldenex_PairIr fan_Low) {
        Fan_Low = fan_Low;
    }

    /**
     * Swing_1 and Swing_2 are independent slots, and nothing here links them or chooses between
     * them.
     */
    public caldenex_PairIr getSwing_1() {
        return Swing_1;
    }

    public void setSwing_1(caldenex_PairIr swing_1) {
        Swing_1 = swing_1;
    }

    public caldenex_PairIr getSwing_2() {
        return Swing_2;
    }

    public void setSwing_2(caldenex_PairIr swing_2) {
        Swing_2 = swing_2;
    }

    /**
     * Each temperature has its own method rather than one indexed lookup. A caller holding a
     * number such as 24 must pick getCool_Temp_24 itself, and a value like 31 has no accessor at
     * all.
     */
    public caldenex_PairIr getCool_Temp_16() {
        return Cool_Temp_16;
    }

    public void setCool_Temp_16(caldenex_PairIr cool_Temp_16) {
        Cool_Temp_16 = cool_Temp_16;
    }

    public caldenex_PairIr getCool_Temp_17() {
        return Cool_Temp_17;
    }

    public void setCool_Temp_17(caldenex_PairIr cool_Temp_17) {
        Cool_Temp_17 = cool_Temp_17;
    }

    public caldenex_PairIr getCool_Temp_18() {
        return Cool_Temp_18;
    }

    public void setCool_Temp_18(caldenex_PairIr cool_Temp_18) {
        Cool_Temp_18 = cool_Temp_18;
    }

    public caldenex_PairIr getCool_Temp_19() {
        return Cool_Temp_19;
    }

    public void setCool_Temp_19(caldenex_PairIr cool_Temp_19) {
        Cool_Temp_19 = cool_Temp_19;
    }

    public caldenex_PairIr getCool_Temp_20() {
        return Cool_Temp_20;
    }

    public void setCool_Temp_20(caldenex_PairIr cool_Temp_20) {
        Cool_Temp_20 = cool_Temp_20;
    }

    public caldenex_PairIr getCool_Temp_21() {
        return Cool_Temp_21;
    }

    public void setCool_Temp_21(caldenex_PairIr cool_Temp_21) {
        Cool_Temp_21 = cool_Temp_21;
    }

    public caldenex_PairIr getCool_Temp_22() {
        return Cool_Temp_22;
    }

    public void setCool_Temp_22(caldenex_PairIr cool_Temp_22) {
        Cool_Temp_22 = cool_Temp_22;
    }

    public caldenex_PairIr getCool_Temp_23() {
        return Cool_Temp_23;
    }

    public void setCool_Temp_23(caldenex_PairIr cool_Temp_23) {
        Cool_Temp_23 = cool_Temp_23;
    }

    public caldenex_PairIr getCool_Temp_24() {
        return Cool_Temp_24;
    }

    public void setCool_Temp_24(caldenex_PairIr cool_Temp_24) {
        Cool_Temp_24 = cool_Temp_24;
    }

    public caldenex_PairIr getCool_Temp_25() {
        return Cool_Temp_25;
    }

    public void setCool_Temp_25(caldenex_PairIr cool_Temp_25) {
        Cool_Temp_25 = cool_Temp_25;
    }

    public caldenex_PairIr getCool_Temp_26() {
        return Cool_Temp_26;
    }

    public void setCool_Temp_26(caldenex_PairIr cool_Temp_26) {
        Cool_Temp_26 = cool_Temp_26;
    }

    public caldenex_PairIr getCool_Temp_27() {
        return Cool_Temp_27;
    }

    public void setCool_Temp_27(caldenex_PairIr cool_Temp_27) {
        Cool_Temp_27 = cool_Temp_27;
    }

    public caldenex_PairIr getCool_Temp_28() {
        return Cool_Temp_28;
    }

    public void setCool_Temp_28(caldenex_PairIr cool_Temp_28) {
        Cool_Temp_28 = cool_Temp_28;
    }

    public caldenex_PairIr getCool_Temp_29() {
        return Cool_Temp_29;
    }

    public void setCool_Temp_29(caldenex_PairIr cool_Temp_29) {
        Cool_Temp_29 = cool_Temp_29;
    }

    public caldenex_PairIr getCool_Temp_30() {
        return Cool_Temp_30;
    }

    /**
     * Passing null clears the slot for 30, the top of the range, because no check rejects it.
     */
    public void setCool_Temp_30(caldenex_PairIr cool_Temp_30) {
        Cool_Temp_30 = cool_Temp_30;
    }
}
