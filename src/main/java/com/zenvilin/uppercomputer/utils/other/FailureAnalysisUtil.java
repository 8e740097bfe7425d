/*
 * Builds fixed lookup tables of labelled entries for a terminal, signal and mode display and hands
 * them back as a list of groups. initTerminalGroupList is the entry point; it calls one private or
 * public builder per group and wraps each result in a TerminalGroupBean together with two code
 * strings. Each builder returns a new ArrayList of TerminalContastBean rows, each holding a label,
 * a hexadecimal code string (or an empty string) and a small integer. The class keeps no fields,
 * so every call rebuilds every object, and no caller can change the data that a later call gets.
 */
package com.zenvilin.uppercomputer.utils.other;

import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalContastBean;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless holder of hard-coded tables; any instance gives the same content, so callers may
 * construct one wherever they need it.
 */
public class FailureAnalysisUtil {

    /**
     * Returns twenty groups in a fixed order: eleven terminal groups, six inner-call groups, then
     * the order, frequency and record groups. A group's position in the list is set only by the
     * order of these add calls. Inserting or moving a line shifts the index of every later group,
     * so code that picks groups by position must change with it.
     */
    public List<TerminalGroupBean> initTerminalGroupList() {
        List<TerminalGroupBean> terminalGroupList = new ArrayList<>();
        // The first four groups carry two eight-digit hex strings each. Across X1 to X4 both
        // strings step up by one per group: 2000B06A to 2000B06D and 20005D4D to 20005D50.
        terminalGroupList.add(new TerminalGroupBean("2000B06A", "20005D4D", initTerminalGroupX1()));
        terminalGroupList.add(new TerminalGroupBean("2000B06B", "20005D4E", initTerminalGroupX2()));
        terminalGroupList.add(new TerminalGroupBean("2000B06C", "20005D4F", initTerminalGroupX3()));
        terminalGroupList.add(new TerminalGroupBean("2000B06D", "20005D50", initTerminalGroupX4()));
        // Y1, Y2, JPout1 and JPout2 pass an empty first string and keep only the second code. Both
        // second codes in each pair are consecutive (20005D53 and 20005D54, 20005D59 and
        // 20005D5A).
        terminalGroupList.add(new TerminalGroupBean("", "20005D53", initTerminalGroupY1()));
        terminalGroupList.add(new TerminalGroupBean("", "20005D54", initTerminalGroupY2()));
        // The three JP groups take first codes 2000328C to 2000328E and second codes 20005D55 to
        // 20005D57, one step apart.
        terminalGroupList.add(new TerminalGroupBean("2000328C", "20005D55", initTerminalGroupJP1()));
        terminalGroupList.add(new TerminalGroupBean("2000328D", "20005D56", initTerminalGroupJP2()));
        terminalGroupList.add(new TerminalGroupBean("2000328E", "20005D57", initTerminalGroupJP3()));
        terminalGroupList.add(new TerminalGroupBean("", "20005D59", initTerminalGroupJPout1()));
        terminalGroupList.add(new TerminalGroupBean("", "20005D5A", initTerminalGroupJPout2()));

        // Inner-call groups pass two empty strings, so each group is identified only by its rows
        // and its place in the list.
        terminalGroupList.add(new TerminalGroupBean("","",initInnerCallGroup1()));
        terminalGroupList.add(new TerminalGroupBean("","",initInnerCallGroup2()));
        terminalGroupList.add(new TerminalGroupBean("","",initInnerCallGroup3()));
        terminalGroupList.add(new TerminalGroupBean("","",initInnerCallGroup4()));
        terminalGroupList.add(new TerminalGroupBean("","",initInnerCallGroup5()));
        terminalGroupList.add(new TerminalGroupBean("","",initInnerCallGroup6()));

        // The last three groups also pass two empty strings; their rows hold Chinese mode and flag
        // labels rather than terminal names.
        terminalGroupList.add(new TerminalGroupBean("","",initGroupOrder()));
        terminalGroupList.add(new TerminalGroupBean("","",initGroupFrequency()));
        terminalGroupList.add(new TerminalGroupBean("","",initGroupRecord()));

        return terminalGroupList;
    }

    /**
     * Rows follow a fixed pattern: labels X1 to X8, hex codes rising one per row from 00000400 to
     * 00000407, and integers falling from 7 to 0. Each integer from 0 to 7 appears once in this
     * group, and the list order matches the descending integer.
     */
    private List<TerminalContastBean> initTerminalGroupX1() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("X1", "00000400",7));
        terminalContastList.add(new TerminalContastBean("X2", "00000401",6));
        terminalContastList.add(new TerminalContastBean("X3", "00000402",5));
        terminalContastList.add(new TerminalContastBean("X4", "00000403",4));
        terminalContastList.add(new TerminalContastBean("X5", "00000404",3));
        terminalContastList.add(new TerminalContastBean("X6", "00000405",2));
        terminalContastList.add(new TerminalContastBean("X7", "00000406",1));
        terminalContastList.add(new TerminalContastBean("X8", "00000407",0));
        return terminalContastList;
    }

    /**
     * Continues X1's numbering: labels X9 to X16 and codes 00000408 to 0000040F, so the codes run
     * on from X1 without a gap. Integers again fall from 7 to 0.
     */
    private List<TerminalContastBean> initTerminalGroupX2() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("X9", "00000408",7));
        terminalContastList.add(new TerminalContastBean("X10", "00000409",6));
        terminalContastList.add(new TerminalContastBean("X11", "0000040A",5));
        terminalContastList.add(new TerminalContastBean("X12", "0000040B",4));
        terminalContastList.add(new TerminalContastBean("X13", "0000040C",3));
        terminalContastList.add(new TerminalContastBean("X14", "0000040D",2));
        terminalContastList.add(new TerminalContastBean("X15", "0000040E",1));
        terminalContastList.add(new TerminalContastBean("X16", "0000040F",0));
        return terminalContastList;
    }

    /**
     * Labels X17 to X24 with codes 00000410 to 00000417, continuing the same run.
     */
    private List<TerminalContastBean> initTerminalGroupX3() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("X17", "00000410",7));
        terminalContastList.add(new TerminalContastBean("X18", "00000411",6));
        terminalContastList.add(new TerminalContastBean("X19", "00000412",5));
        terminalContastList.add(new TerminalContastBean("X20", "00000413",4));
        terminalContastList.add(new TerminalContastBean("X21", "00000414",3));
        terminalContastList.add(new TerminalContastBean("X22", "00000415",2));
        terminalContastList.add(new TerminalContastBean("X23", "00000416",1));
        terminalContastList.add(new TerminalContastBean("X24", "00000417",0));
        return terminalContastList;
    }

    /**
     * Only six rows. The codes still rise without a gap from 00000418 to 0000041D, but the
     * integers skip 4 and 0. For example, X28 is "0000041B" with integer 3, not 4, so the integer
     * can't be worked out from the row's position.
     */
    private List<TerminalContastBean> initTerminalGroupX4() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("X25", "00000418",7));
        terminalContastList.add(new TerminalContastBean("X26", "00000419",6));
        terminalContastList.add(new TerminalContastBean("X27", "0000041A",5));
        terminalContastList.add(new TerminalContastBean("X28", "0000041B",3));
        terminalContastList.add(new TerminalContastBean("X29", "0000041C",2));
        terminalContastList.add(new TerminalContastBean("X30", "0000041D",1));
        return terminalContastList;
    }

    /**
     * The code run restarts at 00000426 instead of following X30's 0000041D. Y1 to Y8 map to
     * 00000426 to 0000042D, with integers 7 to 0.
     */
    private List<TerminalContastBean> initTerminalGroupY1() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("Y1", "00000426",7));
        terminalContastList.add(new TerminalContastBean("Y2", "00000427",6));
        terminalContastList.add(new TerminalContastBean("Y3", "00000428",5));
        terminalContastList.add(new TerminalContastBean("Y4", "00000429",4));
        terminalContastList.add(new TerminalContastBean("Y5", "0000042A",3));
        terminalContastList.add(new TerminalContastBean("Y6", "0000042B",2));
        terminalContastList.add(new TerminalContastBean("Y7", "0000042C",1));
        terminalContastList.add(new TerminalContastBean("Y8", "0000042D",0));
        return terminalContastList;
    }

    /**
     * Y9 to Y16 continue Y1's run from 0000042E to 00000435, with integers 7 to 0.
     */
    private List<TerminalContastBean> initTerminalGroupY2() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("Y9", "0000042E",7));
        terminalContastList.add(new TerminalContastBean("Y10", "0000042F",6));
        terminalContastList.add(new TerminalContastBean("Y11", "00000430",5));
        terminalContastList.add(new TerminalContastBean("Y12", "00000431",4));
        terminalContastList.add(new TerminalContastBean("Y13", "00000432",3));
        terminalContastList.add(new TerminalContastBean("Y14", "00000433",2));
        terminalContastList.add(new TerminalContastBean("Y15", "00000434",1));
        terminalContastList.add(new TerminalContastBean("Y16", "00000435",0));
        return terminalContastList;
    }

    /**
     * Rows are not sorted by label or by code. Across the JP groups, the JP5 codes rise with the
     * label's second number, from JP5-3 = 00000436 to JP5-18 = 00000444, and no JP5-7 row exists.
     * The rows are spread over JP1, JP2 and JP3 in another order. JP3-4 has an empty code but
     * still takes integer 6.
     */
    private List<TerminalContastBean> initTerminalGroupJP1() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("JP5-6", "00000439",7));
        terminalContastList.add(new TerminalContastBean("JP3-4", "",6));
        terminalContastList.add(new TerminalContastBean("JP5-4", "00000437",5));
        terminalContastList.add(new TerminalContastBean("JP5-5", "00000438",4));
        terminalContastList.add(new TerminalContastBean("JP5-9", "0000043B",3));
        terminalContastList.add(new TerminalContastBean("JP5-10", "0000043C",2));
        terminalContastList.add(new TerminalContastBean("JP5-14", "00000440",1));
        terminalContastList.add(new TerminalContastBean("JP5-12", "0000043E",0));
        return terminalContastList;
    }

    /**
     * Half of these rows (JP4-4, JP2-4, JP10-4, JP11-4) have an empty code. The rest carry JP5
     * codes, for example JP5-3 = 00000436 with integer 4.
     */
    private List<TerminalContastBean> initTerminalGroupJP2() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("JP5-13", "0000043F",7));
        terminalContastList.add(new TerminalContastBean("JP5-11", "0000043D",6));
        terminalContastList.add(new TerminalContastBean("JP4-4", "",5));
        terminalContastList.add(new TerminalContastBean("JP5-3", "00000436",4));
        terminalContastList.add(new TerminalContastBean("JP5-8", "0000043A",3));
        terminalContastList.add(new TerminalContastBean("JP2-4", "",2));
        terminalContastList.add(new TerminalContastBean("JP10-4", "",1));
        terminalContastList.add(new TerminalContastBean("JP11-4", "",0));
        return terminalContastList;
    }

    /**
     * JP5-15 to JP5-18 take codes 00000441 to 00000444. JP6-6 carries 00000448 and JP6-5 carries
     * 00000449, so code order doesn't follow label order here. JP6-7 and JP6-8 have no code.
     */
    private List<TerminalContastBean> initTerminalGroupJP3() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("JP5-15", "00000441",7));
        terminalContastList.add(new TerminalContastBean("JP5-16", "00000442",6));
        terminalContastList.add(new TerminalContastBean("JP5-17", "00000443",5));
        terminalContastList.add(new TerminalContastBean("JP5-18", "00000444",4));
        terminalContastList.add(new TerminalContastBean("JP6-6", "00000448",3));
        terminalContastList.add(new TerminalContastBean("JP6-5", "00000449",2));
        terminalContastList.add(new TerminalContastBean("JP6-7", "",1));
        terminalContastList.add(new TerminalContastBean("JP6-8", "",0));
        return terminalContastList;
    }

    /**
     * Five rows with integers 5, 4, 3, 1, 0, so 7, 6 and 2 are absent. The labels with a slash
     * name two pins in one row and carry codes 00000452 and 00000453.
     */
    private List<TerminalContastBean> initTerminalGroupJPout1() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("JP3-3", "",5));
        terminalContastList.add(new TerminalContastBean("JP2-3", "",4));
        terminalContastList.add(new TerminalContastBean("JP4-3", "",3));
        terminalContastList.add(new TerminalContastBean("JP7-7/8", "00000452",1));
        terminalContastList.add(new TerminalContastBean("JP7-9/10","00000453",0 ));
        return terminalContastList;
    }

    /**
     * Five rows with integers 7, 5, 4, 3, 1. The JP7 slash rows take 0000044F, 00000450 and
     * 00000451, which run just ahead of JPout1's 00000452.
     */
    private List<TerminalContastBean> initTerminalGroupJPout2() {
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("JP7-1/2" , "0000044F", 7));
        terminalContastList.add(new TerminalContastBean("JP10-3", "",5));
        terminalContastList.add(new TerminalContastBean("JP11-3", "",4));
        terminalContastList.add(new TerminalContastBean("JP7-3/4", "00000450",3));
        terminalContastList.add(new TerminalContastBean("JP7-5/6","00000451",1 ));
        return terminalContastList;
    }

    /**
     * Public, unlike the terminal builders, so a caller can fetch one inner-call group alone. Each
     * call returns a new list. Labels F1 to F8 have empty codes and integers 7 to 0.
     */
    public List<TerminalContastBean> initInnerCallGroup1(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("F1","",7));
        terminalContastList.add(new TerminalContastBean("F2","",6));
        terminalContastList.add(new TerminalContastBean("F3","",5));
        terminalContastList.add(new TerminalContastBean("F4","",4));
        terminalContastList.add(new TerminalContastBean("F5","",3));
        terminalContastList.add(new TerminalContastBean("F6","",2));
        terminalContastList.add(new TerminalContastBean("F7","",1));
        terminalContastList.add(new TerminalContastBean("F8","",0));

        return terminalContastList;
    }

    /**
     * Labels F9 to F16. Like every inner-call group, it has eight rows with empty codes and
     * integers from 7 down to 0.
     */
    public List<TerminalContastBean> initInnerCallGroup2(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("F9","",7));
        terminalContastList.add(new TerminalContastBean("F10","",6));
        terminalContastList.add(new TerminalContastBean("F11","",5));
        terminalContastList.add(new TerminalContastBean("F12","",4));
        terminalContastList.add(new TerminalContastBean("F13","",3));
        terminalContastList.add(new TerminalContastBean("F14","",2));
        terminalContastList.add(new TerminalContastBean("F15","",1));
        terminalContastList.add(new TerminalContastBean("F16","",0));

        return terminalContastList;
    }

    public List<TerminalContastBean> initInnerCallGroup3(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("F17","",7));
        terminalContastList.add(new TerminalContastBean("F18","",6));
        terminalContastList.add(new TerminalContastBean("F19","",5));
        terminalContastList.add(new TerminalContastBean("F20","",4));
        terminalContastList.add(new TerminalContastBean("F21","",3));
        terminalContastList.add(new TerminalContastBean("F22","",2));
        terminalContastList.add(new TerminalContastBean("F23","",1));
        terminalContastList.add(new TerminalContastBean("F24","",0));

        return terminalContastList;
    }

    /**
     * Labels F25 to F32. Across the six groups the labels run from F1 to F48 without a gap, eight
     * per group.
     */
    public List<TerminalContastBean> initInnerCallGroup4(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("F25","",7));
        terminalContastList.add(new TerminalContastBean("F26","",6));
        terminalContastList.add(new TerminalContastBean("F27","",5));
        terminalContastList.add(new TerminalContastBean("F28","",4));
        terminalContastList.add(new TerminalContastBean("F29","",3));
        terminalContastList.add(new TerminalContastBean("F30","",2));
        terminalContastList.add(new TerminalContastBean("F31","",1));
        terminalContastList.add(new TerminalContastBean("F32","",0));

        return terminalContastList;
    }

    public List<TerminalContastBean> initInnerCallGroup5(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("F33","",7));
        terminalContastList.add(new TerminalContastBean("F34","",6));
        terminalContastList.add(new TerminalContastBean("F35","",5));
        terminalContastList.add(new TerminalContastBean("F36","",4));
        terminalContastList.add(new TerminalContastBean("F37","",3));
        terminalContastList.add(new TerminalContastBean("F38","",2));
        terminalContastList.add(new TerminalContastBean("F39","",1));
        terminalContastList.add(new TerminalContastBean("F40","",0));

        return terminalContastList;
    }

    /**
     * Final inner-call group, F41 to F48. Adding a seventh group would also need a matching add
     * call in initTerminalGroupList.
     */
    public List<TerminalContastBean> initInnerCallGroup6(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("F41","",7));
        terminalContastList.add(new TerminalContastBean("F42","",6));
        terminalContastList.add(new TerminalContastBean("F43","",5));
        terminalContastList.add(new TerminalContastBean("F44","",4));
        terminalContastList.add(new TerminalContastBean("F45","",3));
        terminalContastList.add(new TerminalContastBean("F46","",2));
        terminalContastList.add(new TerminalContastBean("F47","",1));
        terminalContastList.add(new TerminalContastBean("F48","",0));

        return terminalContastList;
    }

    /**
     * Eight labelled rows with empty codes and integers 7 to 0. The 备用 row at integer 0 still
     * holds a slot.
     */
    public List<TerminalContastBean> initGroupOrder(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("上行","",7));
        terminalContastList.add(new TerminalContastBean("下行","",6));
        terminalContastList.add(new TerminalContastBean("运行","",5));
        terminalContastList.add(new TerminalContastBean("高速","",4));
        terminalContastList.add(new TerminalContastBean("检修","",3));
        terminalContastList.add(new TerminalContastBean("微动","",2));
        terminalContastList.add(new TerminalContastBean("减速","",1));
        terminalContastList.add(new TerminalContastBean("备用","",0));

        return terminalContastList;
    }

    /**
     * Same shape as initGroupOrder. The label 微动 appears in both groups, with integer 2 each time,
     * so a row can't be told apart by label text alone.
     */
    public List<TerminalContastBean> initGroupFrequency(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("预报警","",7));
        terminalContastList.add(new TerminalContastBean("停止","",6));
        terminalContastList.add(new TerminalContastBean("平层125","",5));
        terminalContastList.add(new TerminalContastBean("平层250","",4));
        terminalContastList.add(new TerminalContastBean("平层500","",3));
        terminalContastList.add(new TerminalContastBean("微动","",2));
        terminalContastList.add(new TerminalContastBean("自学习","",1));
        terminalContastList.add(new TerminalContastBean("键盘控制","",0));

        return terminalContastList;
    }

    /**
     * Eight flag labels with empty codes and integers 7 to 0; the longest label here is seven
     * characters.
     */
    public List<TerminalContastBean> initGroupRecord(){
        List<TerminalContastBean> terminalContastList = new ArrayList<>();
        terminalContastList.add(new TerminalContastBean("门止动","",7));
        terminalContastList.add(new TerminalContastBean("屏蔽超载","",6));
        terminalContastList.add(new TerminalContastBean("呼叫保持","",5));
        terminalContastList.add(new TerminalContastBean("随机运行","",4));
        terminalContastList.add(new TerminalContastBean("外召允许","",3));
        terminalContastList.add(new TerminalContastBean("开关门极限检测","",2));
        terminalContastList.add(new TerminalContastBean("抱闸反馈检测","",1));
        terminalContastList.add(new TerminalContastBean("相序检查","",0));

        return terminalContastList;
    }
}
