/*
 * Builds and caches lists of ErrorTerminalBean, one bean per terminal name, taken from the
 * terminal groups held by BaseApplication at fixed indexes. Each single-group getter maps one
 * group through initGroup on its first call and returns the same list from then on. Each combined
 * getter concatenates several single-group getters in a fixed order, filling their caches too, so
 * both views share the same bean objects. Everything is reached through one lazily created
 * instance. No list is refreshed once it is built, so later changes to the application's terminal
 * groups do not show here.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorTerminalBean;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalContastBean;

import java.util.ArrayList;
import java.util.List;

public class ErrorTerminalProvider {

    /**
     * Null until the first getInstance call, then the one instance every caller gets.
     */
    private static ErrorTerminalProvider provider;

    private ErrorTerminalProvider(){}

    /**
     * Creates the instance on the first call only; later calls return that same object, so every
     * cache below is shared by all callers.
     */
    public static ErrorTerminalProvider getInstance(){
        if (provider == null){
            provider = new ErrorTerminalProvider();
        }
        return provider;
    }

    /**
     * Each cache stays null until its getter first runs, and null is the only signal to build it.
     * Numbered fields hold one terminal group each; the unnumbered field in each line holds their
     * concatenation.
     */
    private List<ErrorTerminalBean> groupDownCall1,groupDownCall2,groupDownCall3,groupDownCall4,groupDownCall5,groupDownCall6,groupDownCall;
    private List<ErrorTerminalBean> groupFrequency,groupOrder,groupRecord;
    private List<ErrorTerminalBean> groupInCall1,groupInCall2,groupInCall3,groupInCall4,groupInCall5,groupInCall6,groupInCall;
    private List<ErrorTerminalBean> groupJP1,groupJP2,groupJP3,groupJP;
    private List<ErrorTerminalBean> groupUpCall1,groupUpCall2,groupUpCall3,groupUpCall4,groupUpCall5,groupUpCall6,groupUpCall;
    /**
     * groupOUT backs getGroupY, groupOUT0 and groupOUT1 back getGroupOUT0 and getGroupOUT1,
     * groupOUT2 and groupOUT3 back getGroupJPOUT1 and getGroupJPOUT2, and groupOutJP backs
     * getGroupJPOUT.
     */
    private List<ErrorTerminalBean> groupX,groupX1,groupX2,groupX3,groupX4;
    private List<ErrorTerminalBean> groupOUT,groupOUT0,groupOUT1,groupOUT2,groupOUT3,groupOutJP;


    /**
     * Makes a new bean carrying only each terminal's name, in the list's order; an empty group
     * gives an empty list. Because each call makes fresh beans, two getters that read the same
     * group index get separate bean objects with equal names.
     */
    private List<ErrorTerminalBean> initGroup(List<TerminalContastBean> list){
        List<ErrorTerminalBean> l = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            l.add(new ErrorTerminalBean(list.get(i).getName()));
        }
        return l;
    }

    /**
     * Concatenates groups 11 to 16 in that order and builds any sub-cache still empty.
     * ArrayList.addAll copies references, so a bean changed through getGroupDownCall1 is the same
     * object seen here. If groups 11 to 16 hold 4 terminals each, this returns 24 beans, the first
     * 4 from group 11.
     */
    public List<ErrorTerminalBean> getGroupDownCall() {
        if (groupDownCall == null){
            groupDownCall = new ArrayList<>();
            groupDownCall.addAll(getGroupDownCall1());
            groupDownCall.addAll(getGroupDownCall2());
            groupDownCall.addAll(getGroupDownCall3());
            groupDownCall.addAll(getGroupDownCall4());
            groupDownCall.addAll(getGroupDownCall5());
            groupDownCall.addAll(getGroupDownCall6());
        }
        return groupDownCall;
    }

    public List<ErrorTerminalBean> getGroupDownCall1() {
        if (groupDownCall1 == null){
            // The group indexes are fixed; if the application holds fewer than 17 groups, get
            // throws on the first call to this or any later DownCall getter.
            groupDownCall1 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(11).getTerminals());
        }
        return groupDownCall1;
    }

    public List<ErrorTerminalBean> getGroupDownCall2() {
        if (groupDownCall2 == null){
            groupDownCall2 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(12).getTerminals());
        }
        return groupDownCall2;
    }

    public List<ErrorTerminalBean> getGroupDownCall3() {
        if (groupDownCall3 == null){
            groupDownCall3 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(13).getTerminals());
        }
        return groupDownCall3;
    }

    public List<ErrorTerminalBean> getGroupDownCall4() {
        if (groupDownCall4 == null){
            groupDownCall4 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(14).getTerminals());
        }
        return groupDownCall4;
    }

    public List<ErrorTerminalBean> getGroupDownCall5() {
        if (groupDownCall5 == null){
            groupDownCall5 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(15).getTerminals());
        }
        return groupDownCall5;
    }

    public List<ErrorTerminalBean> getGroupDownCall6() {
        if (groupDownCall6 == null){
            groupDownCall6 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(16).getTerminals());
        }
        return groupDownCall6;
    }

    /**
     * Index 18 sits between the order group at 17 and the record group at 19.
     */
    public List<ErrorTerminalBean> getGroupFrequency() {
        if (groupFrequency == null){
            groupFrequency = initGroup(BaseApplication.getInstance().getTerminalGroups().get(18).getTerminals());
        }
        return groupFrequency;
    }

    /**
     * Reads the same groups 11 to 16 as getGroupDownCall and getGroupUpCall, but through its own
     * initGroup calls. Its beans are therefore separate objects, and state set on a DownCall or
     * UpCall bean does not appear here even where the names match.
     */
    public List<ErrorTerminalBean> getGroupInCall() {
        if (groupInCall == null){
            groupInCall = new ArrayList<>();
            groupInCall.addAll(getGroupInCall1());
            groupInCall.addAll(getGroupInCall2());
            groupInCall.addAll(getGroupInCall3());
            groupInCall.addAll(getGroupInCall4());
            groupInCall.addAll(getGroupInCall5());
            groupInCall.addAll(getGroupInCall6());
        }
        return groupInCall;
    }

    public List<ErrorTerminalBean> getGroupInCall1() {
        if (groupInCall1 == null){
            groupInCall1 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(11).getTerminals());
        }
        return groupInCall1;
    }

    public List<ErrorTerminalBean> getGroupInCall2() {
        if (groupInCall2 == null){
            groupInCall2 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(12).getTerminals());
        }
        return groupInCall2;
    }

    public List<ErrorTerminalBean> getGroupInCall3() {
        if (groupInCall3 == null){
            groupInCall3 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(13).getTerminals());
        }
        return groupInCall3;
    }

    public List<ErrorTerminalBean> getGroupInCall4() {
        if (groupInCall4 == null){
            groupInCall4 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(14).getTerminals());
        }
        return groupInCall4;
    }

    public List<ErrorTerminalBean> getGroupInCall5() {
        if (groupInCall5 == null){
            groupInCall5 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(15).getTerminals());
        }
        return groupInCall5;
    }

    public List<ErrorTerminalBean> getGroupInCall6() {
        if (groupInCall6 == null){
            groupInCall6 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(16).getTerminals());
        }
        return groupInCall6;
    }

    public List<ErrorTerminalBean> getGroupJP1() {
        if (groupJP1 == null){
            groupJP1 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(6).getTerminals());
        }
        return groupJP1;
    }

    public List<ErrorTerminalBean> getGroupJP2() {
        if (groupJP2 == null){
            groupJP2 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(7).getTerminals());
        }
        return groupJP2;
    }

    public List<ErrorTerminalBean> getGroupJP3() {
        if (groupJP3 == null){
            groupJP3 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(8).getTerminals());
        }
        return groupJP3;
    }

    /**
     * Concatenates groups 6, 7 and 8, filling groupJP1 to groupJP3 on the way.
     */
    public List<ErrorTerminalBean> getGroupJPInput() {
        if (groupJP == null){
            groupJP = new ArrayList<>();
            groupJP.addAll(getGroupJP1());
            groupJP.addAll(getGroupJP2());
            groupJP.addAll(getGroupJP3());
        }
        return groupJP;
    }

    /**
     * Concatenates groups 9 and 10, which are cached in groupOUT2 and groupOUT3, not in any
     * JP-named field.
     */
    public List<ErrorTerminalBean> getGroupJPOUT() {
        if (groupOutJP == null){
            groupOutJP = new ArrayList<>();
            groupOutJP.addAll(getGroupJPOUT1());
            groupOutJP.addAll(getGroupJPOUT2());
        }
        return groupOutJP;
    }

    /**
     * Caches group 9 in groupOUT2, so this list and getGroupJPOUT's first part are the same beans.
     */
    public List<ErrorTerminalBean> getGroupJPOUT1() {
        if (groupOUT2 == null){
            groupOUT2 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(9).getTerminals());
        }
        return groupOUT2;
    }

    public List<ErrorTerminalBean> getGroupJPOUT2() {
        if (groupOUT3 == null){
            groupOUT3 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(10).getTerminals());
        }
        return groupOUT3;
    }

    /**
     * getGroupOUT0 and getGroupOUT1 read groups 4 and 5 and are the two parts that getGroupY
     * concatenates.
     */
    public List<ErrorTerminalBean> getGroupOUT0() {
        if (groupOUT0 == null){
            groupOUT0 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(4).getTerminals());
        }
        return groupOUT0;
    }

    public List<ErrorTerminalBean> getGroupOUT1() {
        if (groupOUT1 == null){
            groupOUT1 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(5).getTerminals());
        }
        return groupOUT1;
    }

    /**
     * Reads group 17, the one group index between the call groups (11 to 16) and the frequency
     * group (18).
     */
    public List<ErrorTerminalBean> getGroupOrder() {
        if (groupOrder == null){
            groupOrder = initGroup(BaseApplication.getInstance().getTerminalGroups().get(17).getTerminals());
        }
        return groupOrder;
    }

    public List<ErrorTerminalBean> getGroupRecord() {
        if (groupRecord == null){
            groupRecord = initGroup(BaseApplication.getInstance().getTerminalGroups().get(19).getTerminals());
        }
        return groupRecord;
    }

    public List<ErrorTerminalBean> getGroupUpCall() {
        if (groupUpCall == null){
            groupUpCall = new ArrayList<>();
            groupUpCall.addAll(getGroupUpCall1());
            groupUpCall.addAll(getGroupUpCall2());
            groupUpCall.addAll(getGroupUpCall3());
            groupUpCall.addAll(getGroupUpCall4());
            groupUpCall.addAll(getGroupUpCall5());
            groupUpCall.addAll(getGroupUpCall6());
        }
        return groupUpCall;
    }

    /**
     * Same group 11 as getGroupDownCall1 and getGroupInCall1, but with its own beans.
     */
    public List<ErrorTerminalBean> getGroupUpCall1() {
        if (groupUpCall1 == null){
            groupUpCall1 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(11).getTerminals());
        }
        return groupUpCall1;
    }

    public List<ErrorTerminalBean> getGroupUpCall2() {
        if (groupUpCall2 == null){
            groupUpCall2 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(12).getTerminals());
        }
        return groupUpCall2;
    }

    public List<ErrorTerminalBean> getGroupUpCall3() {
        if (groupUpCall3 == null){
            groupUpCall3 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(13).getTerminals());
        }
        return groupUpCall3;
    }

    public List<ErrorTerminalBean> getGroupUpCall4() {
        if (groupUpCall4 == null){
            groupUpCall4 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(14).getTerminals());
        }
        return groupUpCall4;
    }

    public List<ErrorTerminalBean> getGroupUpCall5() {
        if (groupUpCall5 == null){
            groupUpCall5 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(15).getTerminals());
        }
        return groupUpCall5;
    }

    public List<ErrorTerminalBean> getGroupUpCall6() {
        if (groupUpCall6 == null){
            groupUpCall6 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(16).getTerminals());
        }
        return groupUpCall6;
    }

    /**
     * Concatenates groups 0 to 3 in order. If they hold 3, 2, 2 and 2 terminals, the result has 9
     * beans, and index 3 is the first bean of group 1.
     */
    public List<ErrorTerminalBean> getGroupX() {
        if (groupX == null){
            groupX = new ArrayList<>();
            groupX.addAll(getGroupX1());
            groupX.addAll(getGroupX2());
            groupX.addAll(getGroupX3());
            groupX.addAll(getGroupX4());
        }
        return groupX;
    }

    public List<ErrorTerminalBean> getGroupX1() {
        if (groupX1 == null){
            groupX1 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(0).getTerminals());
        }
        return groupX1;
    }

    public List<ErrorTerminalBean> getGroupX2() {
        if (groupX2 == null){
            groupX2 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(1).getTerminals());
        }
        return groupX2;
    }

    public List<ErrorTerminalBean> getGroupX3() {
        if (groupX3 == null){
            groupX3 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(2).getTerminals());
        }
        return groupX3;
    }

    public List<ErrorTerminalBean> getGroupX4() {
        if (groupX4 == null){
            groupX4 = initGroup(BaseApplication.getInstance().getTerminalGroups().get(3).getTerminals());
        }
        return groupX4;
    }

    /**
     * Combines getGroupOUT0 and getGroupOUT1, that is groups 4 then 5, and caches the result in
     * groupOUT.
     */
    public List<ErrorTerminalBean> getGroupY() {
        if (groupOUT == null){
            groupOUT = new ArrayList<>();
            groupOUT.addAll(getGroupOUT0());
            groupOUT.addAll(getGroupOUT1());
        }
        return groupOUT;
    }
}
