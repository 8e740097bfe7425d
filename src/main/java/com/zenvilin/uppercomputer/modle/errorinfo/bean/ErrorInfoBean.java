/*
 * Holds one fault record as 51 text fields plus an integer id, and 49 of those fields are filled
 * from 14 numbered groups of entries. The list constructor reads every group at once, while update
 * refreshes one group chosen by its position. Both use the same group-and-index map, so a change
 * to one must be copied into the other. Getters never return null: five fields fall back to "0000"
 * and the rest to "00", so an empty or partly filled record still reads as zeros. Setters store
 * the raw value unchanged, null included.
 */
package com.zenvilin.uppercomputer.modle.errorinfo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a String or an int, so default Java serialization covers the whole record without
 * custom handling.
 */
public class ErrorInfoBean implements Serializable {


    /**
     * Not read from the group list; it comes from the first constructor argument or setId, and
     * stays 0 after the no-arg constructor.
     */
    private int id;
    private String code;  //故障代码
    /**
     * The time fields span two groups: year and month are entries 1 and 2 of group 0 after the
     * fault code, and day through second are entries 0 to 3 of group 1.
     */
    private String timeYear;
    private String timeMonth;
    private String timeDay;
    private String timeTimes;
    private String timeMinute;
    private String timeSecond;
    /**
     * Group 2 fills the status code, freqInstraction and the two layer fields in that order. Group
     * 3 then fills the speed status, the signal status and the run speed.
     */
    private String elevatorStatusCode;
    private String freqInstraction;
    private String elevatorCurrentLayer;
    private String elevatorLeadLayer;
    private String freqSpeedStatus;
    private String freqSignalStatus;
    private String elevatorRunSpeed;
    /**
     * Group 4 holds only these two output readings, which is why case 4 of update reads two
     * entries; the bus voltage below starts group 5.
     */
    private String freqOutVoltage;
    private String freqOutElectri;
    private String freqBusVoltage;
    /**
     * The input fields are split across groups: X1_X8 and X9_X16 are entries 1 and 2 of group 5,
     * after the bus voltage, and X17_X24 and X25_X30 are entries 0 and 1 of group 6.
     */
    private String inX1_X8;
    private String inX9_X16;
    private String inX17_X24;
    private String inX25_X30;
    /**
     * Group 7 fills these three and then liftTruck as its fourth entry. Group 8 fills the two outY
     * fields and then jpOutGroup1 and jpOutGroup2.
     */
    private String jpInGroup1;
    private String jpInGroup2;
    private String jpInGroup3;
    private String liftTruck;
    private String outY1_Y8;
    private String outY9_Y10;
    private String jpOutGroup1;
    private String jpOutGroup2;
    /**
     * The call fields are declared in a different order from how they are filled. Groups 9 and 10
     * carry the six inner-call fields and then up-call 1_8 and 9_16. Group 11 carries up-call
     * 17_24 to 41_48, group 12 down-call 1_8 to 25_32, and group 13 down-call 33_40 and 41_48.
     * Follow the constructor and update for the mapping, not this list.
     */
    private String liftInnerCall1_8;
    private String liftInnerCall9_16;
    private String liftInnerCall17_24;
    private String liftDownCall9_16;
    private String liftDownCall17_24;
    private String liftInnerCall25_32;
    private String liftInnerCall33_40;
    private String liftInnerCall41_48;
    private String liftUpCall1_8;
    private String liftUpCall9_16;
    private String liftUpCall17_24;
    private String liftUpCall25_32;
    private String liftUpCall33_40;
    private String liftUpCall41_48;
    private String liftDownCall1_8;
    private String liftDownCall25_32;
    private String liftDownCall33_40;
    private String liftDownCall41_48;
    /**
     * Neither the list constructor nor update assigns inGroup1 or inGroup2. They stay null until
     * their setters run, and their getters then report "00".
     */
    private String inGroup1;
    private String inGroup2;
    /**
     * These two are entries 2 and 3 of group 13, after the two highest down-call fields.
     */
    private String statusRecord;
    private String errorIOorFreq;

    /**
     * Leaves every String field null and id at 0, so each getter returns its placeholder: getCode
     * gives "0000" and getTimeYear gives "00".
     */
    public ErrorInfoBean(){}
    /**
     * Needs at least 14 groups, indexed 0 to 13. A shorter outer list, or a group with fewer
     * entries than are read, throws IndexOutOfBoundsException and no object is returned. The
     * minimum group sizes are 3, 4, 4, 3, 2, 3, 2 for groups 0 to 6, and 4 for each of groups 7 to
     * 13. Extra entries are ignored. A null getData value is stored as null and later hidden by
     * the getter default.
     */
    public ErrorInfoBean(int id,List<ErrorAgreementsBean> bean){
        this.id=id;
        // Group 0 supplies three entries: the fault code, the year and the month. A fourth entry
        // in this group is never read.
        this.code=bean.get(0).getErrorData().get(0).getData();
        this.timeYear=bean.get(0).getErrorData().get(1).getData();
        this.timeMonth=bean.get(0).getErrorData().get(2).getData();
        // Group 1 must hold four entries, day through second in that order.
        this.timeDay=bean.get(1).getErrorData().get(0).getData();
        this.timeTimes=bean.get(1).getErrorData().get(1).getData();
        this.timeMinute=bean.get(1).getErrorData().get(2).getData();
        this.timeSecond=bean.get(1).getErrorData().get(3).getData();
        // All four entries of group 2 are read, at indices 0 to 3.
        this.elevatorStatusCode=bean.get(2).getErrorData().get(0).getData();
        this.freqInstraction=bean.get(2).getErrorData().get(1).getData();
        this.elevatorCurrentLayer=bean.get(2).getErrorData().get(2).getData();
        this.elevatorLeadLayer=bean.get(2).getErrorData().get(3).getData();
        // Group 3 supplies three fields. Its entry 2 is the run speed, one of the five fields
        // whose getter falls back to "0000".
        this.freqSpeedStatus=bean.get(3).getErrorData().get(0).getData();
        this.freqSignalStatus=bean.get(3).getErrorData().get(1).getData();
        this.elevatorRunSpeed=bean.get(3).getErrorData().get(2).getData();
        // Only entries 0 and 1 of group 4 are read, and both go to fields with the four-character
        // fallback.
        this.freqOutVoltage=bean.get(4).getErrorData().get(0).getData();
        this.freqOutElectri=bean.get(4).getErrorData().get(1).getData();
        // The bus voltage is entry 0 of group 5, so the five four-character fields sit across
        // groups 0, 3, 4 and 5.
        this.freqBusVoltage=bean.get(5).getErrorData().get(0).getData();
        this.inX1_X8=bean.get(5).getErrorData().get(1).getData();
        this.inX9_X16=bean.get(5).getErrorData().get(2).getData();
        // Group 6 needs only two entries, the two highest input ranges.
        this.inX17_X24=bean.get(6).getErrorData().get(0).getData();
        this.inX25_X30=bean.get(6).getErrorData().get(1).getData();
        // In group 7 the three jpIn fields come first and liftTruck last, at index 3.
        this.jpInGroup1=bean.get(7).getErrorData().get(0).getData();
        this.jpInGroup2=bean.get(7).getErrorData().get(1).getData();
        this.jpInGroup3=bean.get(7).getErrorData().get(2).getData();
        this.liftTruck=bean.get(7).getErrorData().get(3).getData();
        // Group 8 mixes output kinds: two outY fields first, then the two jpOut fields.
        this.outY1_Y8=bean.get(8).getErrorData().get(0).getData();
        this.outY9_Y10=bean.get(8).getErrorData().get(1).getData();
        this.jpOutGroup1=bean.get(8).getErrorData().get(2).getData();
        this.jpOutGroup2=bean.get(8).getErrorData().get(3).getData();
        // Groups 9 through 13 are each read at indices 0 to 3, so every one of them must hold at
        // least four entries.
        this.liftInnerCall1_8=bean.get(9).getErrorData().get(0).getData();
        this.liftInnerCall9_16=bean.get(9).getErrorData().get(1).getData();
        this.liftInnerCall17_24=bean.get(9).getErrorData().get(2).getData();
        this.liftInnerCall25_32=bean.get(9).getErrorData().get(3).getData();
        this.liftInnerCall33_40=bean.get(10).getErrorData().get(0).getData();
        this.liftInnerCall41_48=bean.get(10).getErrorData().get(1).getData();
        // Group 10 switches from inner calls to up calls at entry 2. Up-call 1_8 and 9_16
        // therefore live here, while 17_24 onward come from group 11.
        this.liftUpCall1_8=bean.get(10).getErrorData().get(2).getData();
        this.liftUpCall9_16=bean.get(10).getErrorData().get(3).getData();
        this.liftUpCall17_24=bean.get(11).getErrorData().get(0).getData();
        this.liftUpCall25_32=bean.get(11).getErrorData().get(1).getData();
        this.liftUpCall33_40=bean.get(11).getErrorData().get(2).getData();
        this.liftUpCall41_48=bean.get(11).getErrorData().get(3).getData();
        // Group 12 holds the first four down-call ranges. The remaining two open group 13.
        this.liftDownCall1_8=bean.get(12).getErrorData().get(0).getData();
        this.liftDownCall9_16=bean.get(12).getErrorData().get(1).getData();
        this.liftDownCall17_24=bean.get(12).getErrorData().get(2).getData();
        this.liftDownCall25_32=bean.get(12).getErrorData().get(3).getData();
        this.liftDownCall33_40=bean.get(13).getErrorData().get(0).getData();
        this.liftDownCall41_48=bean.get(13).getErrorData().get(1).getData();
        // The last two entries of the last group end the mapping; inGroup1 and inGroup2 have no
        // slot in it.
        this.statusRecord=bean.get(13).getErrorData().get(2).getData();
        this.errorIOorFreq=bean.get(13).getErrorData().get(3).getData();
    }
    /**
     * Returns "0000" when no code was stored, whether the field was never filled or was set to
     * null. Any stored value, such as "A1B2", is returned as is.
     */
    public String getCode() {
        return code==null?"0000":code;
    }

    /**
     * Uses the two-character fallback shared by every field except code, run speed, bus voltage,
     * freqOutVoltage and freqOutElectri.
     */
    public String getElevatorCurrentLayer() {
        return elevatorCurrentLayer==null?"00":elevatorCurrentLayer;
    }

    public String getElevatorLeadLayer() {
        return elevatorLeadLayer==null?"00":elevatorLeadLayer;
    }

    /**
     * Uses the four-character fallback, like getCode, getFreqBusVoltage, getFreqOutElectri and
     * getFreqOutVoltage.
     */
    public String getElevatorRunSpeed() {
        return elevatorRunSpeed==null?"0000":elevatorRunSpeed;
    }

    public String getElevatorStatusCode() {
        return elevatorStatusCode==null?"00":elevatorStatusCode;
    }

    public String getErrorIOorFreq() {
        return errorIOorFreq==null?"00":errorIOorFreq;
    }

    public String getFreqBusVoltage() {
        return freqBusVoltage==null?"0000":freqBusVoltage;
    }

    public String getFreqInstraction() {
        return freqInstraction==null?"00":freqInstraction;
    }

    public String getFreqOutElectri() {
        return freqOutElectri==null?"0000":freqOutElectri;
    }

    public String getFreqOutVoltage() {
        return freqOutVoltage==null?"0000":freqOutVoltage;
    }

    public String getFreqSignalStatus() {
        return freqSignalStatus==null?"00":freqSignalStatus;
    }

    public String getFreqSpeedStatus() {
        return freqSpeedStatus==null?"00":freqSpeedStatus;
    }

    /**
     * A plain int that is always initialised, so it needs no fallback.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns "00" on a record built by either constructor, since neither fills this field; only
     * setInGroup1 gives it a value.
     */
    public String getInGroup1() {
        return inGroup1==null?"00":inGroup1;
    }

    public String getInGroup2() {
        return inGroup2==null?"00":inGroup2;
    }

    public String getInX17_X24() {
        return inX17_X24==null?"00":inX17_X24;
    }

    public String getInX1_X8() {
        return inX1_X8==null?"00":inX1_X8;
    }

    public String getInX25_X30() {
        return inX25_X30==null?"00":inX25_X30;
    }

    public String getInX9_X16() {
        return inX9_X16==null?"00":inX9_X16;
    }

    public String getJpInGroup1() {
        return jpInGroup1==null?"00":jpInGroup1;
    }

    public String getJpInGroup2() {
        return jpInGroup2==null?"00":jpInGroup2;
    }

    public String getJpInGroup3() {
        return jpInGroup3==null?"00":jpInGroup3;
    }

    public String getJpOutGroup1() {
        return jpOutGroup1==null?"00":jpOutGroup1;
    }

    public String getJpOutGroup2() {
        return jpOutGroup2==null?"00":jpOutGroup2;
    }

    public String getLiftDownCall17_24() {
        return liftDownCall17_24==null?"00":liftDownCall17_24;
    }

    public String getLiftDownCall1_8() {
        return liftDownCall1_8==null?"00":liftDownCall1_8;
    }

    public String getLiftDownCall25_32() {
        return liftDownCall25_32==null?"00":liftDownCall25_32;
    }

    public String getLiftDownCall33_40() {
        return liftDownCall33_40==null?"00":liftDownCall33_40;
    }

    public String getLiftDownCall41_48() {
        return liftDownCall41_48==null?"00":liftDownCall41_48;
    }

    public String getLiftDownCall9_16() {
        return liftDownCall9_16==null?"00":liftDownCall9_16;
    }

    public String getLiftInnerCall17_24() {
        return liftInnerCall17_24==null?"00":liftInnerCall17_24;
    }

    public String getLiftInnerCall1_8() {
        return liftInnerCall1_8==null?"00":liftInnerCall1_8;
    }

    public String getLiftInnerCall25_32() {
        return liftInnerCall25_32==null?"00":liftInnerCall25_32;
    }

    public String getLiftInnerCall33_40() {
        return liftInnerCall33_40==null?"00":liftInnerCall33_40;
    }

    public String getLiftInnerCall41_48() {
        return liftInnerCall41_48==null?"00":liftInnerCall41_48;
    }

    public String getLiftInnerCall9_16() {
        return liftInnerCall9_16==null?"00":liftInnerCall9_16;
    }

    public String getLiftTruck() {
        return liftTruck==null?"00":liftTruck;
    }

    public String getLiftUpCall17_24() {
        return liftUpCall17_24==null?"00":liftUpCall17_24;
    }

    public String getLiftUpCall1_8() {
        return liftUpCall1_8==null?"00":liftUpCall1_8;
    }

    public String getLiftUpCall25_32() {
        return liftUpCall25_32==null?"00":liftUpCall25_32;
    }

    public String getLiftUpCall33_40() {
        return liftUpCall33_40==null?"00":liftUpCall33_40;
    }

    public String getLiftUpCall41_48() {
        return liftUpCall41_48==null?"00":liftUpCall41_48;
    }

    public String getLiftUpCall9_16() {
        return liftUpCall9_16==null?"00":liftUpCall9_16;
    }

    public String getOutY1_Y8() {
        return outY1_Y8==null?"00":outY1_Y8;
    }

    public String getOutY9_Y10() {
        return outY9_Y10==null?"00":outY9_Y10;
    }

    public String getStatusRecord() {
        return statusRecord==null?"00":statusRecord;
    }

    /**
     * Day, hour, minute and second all come from group 1, so they change together when update is
     * called with i = 1.
     */
    public String getTimeDay() {
        return timeDay==null?"00":timeDay;
    }

    public String getTimeMinute() {
        return timeMinute==null?"00":timeMinute;
    }

    public String getTimeMonth() {
        return timeMonth==null?"00":timeMonth;
    }

    public String getTimeSecond() {
        return timeSecond==null?"00":timeSecond;
    }

    public String getTimeTimes() {
        return timeTimes==null?"00":timeTimes;
    }

    /**
     * Year shares group 0 with the code and month, so update with i = 0 refreshes all three at
     * once.
     */
    public String getTimeYear() {
        return timeYear==null?"00":timeYear;
    }

    /**
     * Like every setter here, stores the argument without checks. A null stored this way shows up
     * through the getter as the placeholder, not as null.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setElevatorCurrentLayer(String elevatorCurrentLayer) {
        this.elevatorCurrentLayer = elevatorCurrentLayer;
    }

    public void setElevatorLeadLayer(String elevatorLeadLayer) {
        this.elevatorLeadLayer = elevatorLeadLayer;
    }

    public void setElevatorRunSpeed(String elevatorRunSpeed) {
        this.elevatorRunSpeed = elevatorRunSpeed;
    }

    public void setElevatorStatusCode(String elevatorStatusCode) {
        this.elevatorStatusCode = elevatorStatusCode;
    }

    public void setErrorIOorFreq(String errorIOorFreq) {
        this.errorIOorFreq = errorIOorFreq;
    }

    public void setFreqBusVoltage(String freqBusVoltage) {
        this.freqBusVoltage = freqBusVoltage;
    }

    public void setFreqInstraction(String freqInstraction) {
        this.freqInstraction = freqInstraction;
    }

    public void setFreqOutElectri(String freqOutElectri) {
        this.freqOutElectri = freqOutElectri;
    }

    public void setFreqOutVoltage(String freqOutVoltage) {
        this.freqOutVoltage = freqOutVoltage;
    }

    public void setFreqSignalStatus(String freqSignalStatus) {
        this.freqSignalStatus = freqSignalStatus;
    }

    public void setFreqSpeedStatus(String freqSpeedStatus) {
        this.freqSpeedStatus = freqSpeedStatus;
    }

    /**
     * Changes only the id; none of the group fields depend on it.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * The only path that fills inGroup1, since the list constructor and update skip it.
     */
    public void setInGroup1(String inGroup1) {
        this.inGroup1 = inGroup1;
    }

    public void setInGroup2(String inGroup2) {
        this.inGroup2 = inGroup2;
    }

    public void setInX17_X24(String inX17_X24) {
        this.inX17_X24 = inX17_X24;
    }

    public void setInX1_X8(String inX1_X8) {
        this.inX1_X8 = inX1_X8;
    }

    public void setInX25_X30(String inX25_X30) {
        this.inX25_X30 = inX25_X30;
    }

    public void setInX9_X16(String inX9_X16) {
        this.inX9_X16 = inX9_X16;
    }

    public void setJpInGroup1(String jpInGroup1) {
        this.jpInGroup1 = jpInGroup1;
    }

    public void setJpInGroup2(String jpInGroup2) {
        this.jpInGroup2 = jpInGroup2;
    }

    public void setJpInGroup3(String jpInGroup3) {
        this.jpInGroup3 = jpInGroup3;
    }

    public void setJpOutGroup1(String jpOutGroup1) {
        this.jpOutGroup1 = jpOutGroup1;
    }

    public void setJpOutGroup2(String jpOutGroup2) {
        this.jpOutGroup2 = jpOutGroup2;
    }

    public void setLiftDownCall17_24(String liftDownCall17_24) {
        this.liftDownCall17_24 = liftDownCall17_24;
    }

    public void setLiftDownCall1_8(String liftDownCall1_8) {
        this.liftDownCall1_8 = liftDownCall1_8;
    }

    public void setLiftDownCall25_32(String liftDownCall25_32) {
        this.liftDownCall25_32 = liftDownCall25_32;
    }

    public void setLiftDownCall33_40(String liftDownCall33_40) {
        this.liftDownCall33_40 = liftDownCall33_40;
    }

    public void setLiftDownCall41_48(String liftDownCall41_48) {
        this.liftDownCall41_48 = liftDownCall41_48;
    }

    public void setLiftDownCall9_16(String liftDownCall9_16) {
        this.liftDownCall9_16 = liftDownCall9_16;
    }

    public void setLiftInnerCall17_24(String liftInnerCall17_24) {
        this.liftInnerCall17_24 = liftInnerCall17_24;
    }

    public void setLiftInnerCall1_8(String liftInnerCall1_8) {
        this.liftInnerCall1_8 = liftInnerCall1_8;
    }

    public void setLiftInnerCall25_32(String liftInnerCall25_32) {
        this.liftInnerCall25_32 = liftInnerCall25_32;
    }

    public void setLiftInnerCall33_40(String liftInnerCall33_40) {
        this.liftInnerCall33_40 = liftInnerCall33_40;
    }

    public void setLiftInnerCall41_48(String liftInnerCall41_48) {
        this.liftInnerCall41_48 = liftInnerCall41_48;
    }

    public void setLiftInnerCall9_16(String liftInnerCall9_16) {
        this.liftInnerCall9_16 = liftInnerCall9_16;
    }

    public void setLiftTruck(String liftTruck) {
        this.liftTruck = liftTruck;
    }

    public void setLiftUpCall17_24(String liftUpCall17_24) {
        this.liftUpCall17_24 = liftUpCall17_24;
    }

    public void setLiftUpCall1_8(String liftUpCall1_8) {
        this.liftUpCall1_8 = liftUpCall1_8;
    }

    public void setLiftUpCall25_32(String liftUpCall25_32) {
        this.liftUpCall25_32 = liftUpCall25_32;
    }

    public void setLiftUpCall33_40(String liftUpCall33_40) {
        this.liftUpCall33_40 = liftUpCall33_40;
    }

    public void setLiftUpCall41_48(String liftUpCall41_48) {
        this.liftUpCall41_48 = liftUpCall41_48;
    }

    public void setLiftUpCall9_16(String liftUpCall9_16) {
        this.liftUpCall9_16 = liftUpCall9_16;
    }

    public void setOutY1_Y8(String outY1_Y8) {
        this.outY1_Y8 = outY1_Y8;
    }

    public void setOutY9_Y10(String outY9_Y10) {
        this.outY9_Y10 = outY9_Y10;
    }

    public void setStatusRecord(String statusRecord) {
        this.statusRecord = statusRecord;
    }

    public void setTimeDay(String timeDay) {
        this.timeDay = timeDay;
    }

    public void setTimeMinute(String timeMinute) {
        this.timeMinute = timeMinute;
    }

    public void setTimeMonth(String timeMonth) {
        this.timeMonth = timeMonth;
    }

    public void setTimeSecond(String timeSecond) {
        this.timeSecond = timeSecond;
    }

    public void setTimeTimes(String timeTimes) {
        this.timeTimes = timeTimes;
    }

    public void setTimeYear(String timeYear) {
        this.timeYear = timeYear;
    }

    /**
     * Refreshes the fields of the single group chosen by i from that group's entries and leaves
     * every other field as it was. If each group k from 0 to 13 is passed with its own entries,
     * the result matches the list constructor's mapping. If the chosen case needs more entries
     * than errorData holds, it throws IndexOutOfBoundsException partway through, and the fields
     * assigned before that point are already overwritten.
     */
    public void update(List<ErrorDataBean> errorData, int i) {
        // There is no default branch, so an i below 0 or above 13 matches nothing and the call
        // changes no field.
        switch (i){
            // Example: with i = 0 and entries whose data are A, B, C, code becomes A, timeYear B
            // and timeMonth C, and every other field keeps its value.
            case 0:
                this.code = errorData.get(0).getData();
                this.timeYear=errorData.get(1).getData();
                this.timeMonth=errorData.get(2).getData();
                break;
            // Needs four entries; day, hour, minute and second are overwritten in that order.
            case 1:
                this.timeDay = errorData.get(0).getData();
                this.timeTimes = errorData.get(1).getData();
                this.timeMinute = errorData.get(2).getData();
                this.timeSecond = errorData.get(3).getData();
                break;
            // Same four fields and order as group 2 in the list constructor.
            case 2:
                this.elevatorStatusCode = errorData.get(0).getData();
                this.freqInstraction= errorData.get(1).getData();
                this.elevatorCurrentLayer = errorData.get(2).getData();
                this.elevatorLeadLayer = errorData.get(3).getData();
                break;
            // Reads three entries; the run speed at index 2 keeps its "0000" fallback if its data
            // is null.
            case 3:
                this.freqSpeedStatus = errorData.get(0).getData();
                this.freqSignalStatus = errorData.get(1).getData();
                this.elevatorRunSpeed = errorData.get(2).getData();
                break;
            // Needs only two entries, unlike most other cases, which need three or four.
            case 4:
                this.freqOutVoltage = errorData.get(0).getData();
                this.freqOutElectri = errorData.get(1).getData();
                break;
            // Example: entries A, B, C set freqBusVoltage to A, inX1_X8 to B and inX9_X16 to C.
            case 5:
                this.freqBusVoltage = errorData.get(0).getData();
                this.inX1_X8 = errorData.get(1).getData();
                this.inX9_X16 = errorData.get(2).getData();
                break;
            // Two entries are enough here, for the two highest input ranges.
            case 6:
                this.inX17_X24 = errorData.get(0).getData();
                this.inX25_X30 = errorData.get(1).getData();
                break;
            case 7:
                this.jpInGroup1 = errorData.get(0).getData();
                this.jpInGroup2 = errorData.get(1).getData();
                this.jpInGroup3 = errorData.get(2).getData();
                this.liftTruck = errorData.get(3).getData();
                break;
            // The two outY fields come before the two jpOut fields, as in the list constructor.
            case 8:
                this.outY1_Y8 = errorData.get(0).getData();
                this.outY9_Y10 = errorData.get(1).getData();
                this.jpOutGroup1 = errorData.get(2).getData();
                this.jpOutGroup2 = errorData.get(3).getData();
                break;
            case 9:
                this.liftInnerCall1_8 = errorData.get(0).getData();
                this.liftInnerCall9_16 = errorData.get(1).getData();
                this.liftInnerCall17_24 = errorData.get(2).getData();
                this.liftInnerCall25_32 = errorData.get(3).getData();
                break;
            // This case spans two kinds of call: entries 0 and 1 are the highest inner calls, and
            // entries 2 and 3 are the lowest up calls.
            case 10:
                this.liftInnerCall33_40 = errorData.get(0).getData();
                this.liftInnerCall41_48 = errorData.get(1).getData();
                this.liftUpCall1_8 = errorData.get(2).getData();
                this.liftUpCall9_16 = errorData.get(3).getData();
                break;
            case 11:
                this.liftUpCall17_24 = errorData.get(0).getData();
                this.liftUpCall25_32 = errorData.get(1).getData();
                this.liftUpCall33_40 = errorData.get(2).getData();
                this.liftUpCall41_48 = errorData.get(3).getData();
                break;
            case 12:
                this.liftDownCall1_8 = errorData.get(0).getData();
                this.liftDownCall9_16 = errorData.get(1).getData();
                this.liftDownCall17_24 = errorData.get(2).getData();
                this.liftDownCall25_32 = errorData.get(3).getData();
                break;
            // The last group. No case reaches inGroup1 or inGroup2, so calling update never clears
            // or sets them.
            case 13:
                this.liftDownCall33_40 = errorData.get(0).getData();
                this.liftDownCall41_48 = errorData.get(1).getData();
                this.statusRecord = errorData.get(2).getData();
                this.errorIOorFreq = errorData.get(3).getData();
                break;
        }
    }
}
