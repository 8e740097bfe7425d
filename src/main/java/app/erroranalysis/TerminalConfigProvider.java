/*
 * Builds fixed lists of TerminalContastBean entries, each pairing a label with a string that is
 * sometimes empty and a value from 7 down to 0, and wraps them in TerminalGroupBean objects.
 * Private builders produce the X, Y and JP lists. Public getters produce the F, run mode, run
 * state and safety lists, which callers can fetch on their own or through getTerminalGroups.
 * getTerminalGroups joins all of them into twenty groups in a fixed order. No state is kept: every
 * call builds new lists and beans, so callers may change what they receive.
 */
package app.erroranalysis;

import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalContastBean;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 端子配置工厂类
 */
public class TerminalConfigProvider {

    /**
     * Eight JP contacts with values 7 down to 0; the entries are not ordered by their names or
     * their strings, so each value is tied to its own line, and moving a line does not move its
     * value.
     */
    private List<TerminalContastBean> buildJpContactsSetA() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("JP5-6", "00000439", 7));
        // Some JP contacts, like this one, carry an empty second string while still taking a value
        // in the sequence.
        list.add(new TerminalContastBean("JP3-4", "", 6));
        list.add(new TerminalContastBean("JP5-4", "00000437", 5));
        list.add(new TerminalContastBean("JP5-5", "00000438", 4));
        list.add(new TerminalContastBean("JP5-9", "0000043B", 3));
        list.add(new TerminalContastBean("JP5-10", "0000043C", 2));
        list.add(new TerminalContastBean("JP5-14", "00000440", 1));
        list.add(new TerminalContastBean("JP5-12", "0000043E", 0));
        return list;
    }

    /**
     * Second JP list; four of its eight contacts have an empty second string, and the values still
     * run from 7 to 0 without gaps.
     */
    private List<TerminalContastBean> buildJpContactsSetB() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("JP5-13", "0000043F", 7));
        list.add(new TerminalContastBean("JP5-11", "0000043D", 6));
        list.add(new TerminalContastBean("JP4-4", "", 5));
        list.add(new TerminalContastBean("JP5-3", "00000436", 4));
        list.add(new TerminalContastBean("JP5-8", "0000043A", 3));
        list.add(new TerminalContastBean("JP2-4", "", 2));
        list.add(new TerminalContastBean("JP10-4", "", 1));
        list.add(new TerminalContastBean("JP11-4", "", 0));
        return list;
    }

    /**
     * Third JP list: six contacts with non-empty strings come first, then two with empty ones,
     * with values 7 to 0.
     */
    private List<TerminalContastBean> buildJpContactsSetC() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("JP5-15", "00000441", 7));
        list.add(new TerminalContastBean("JP5-16", "00000442", 6));
        list.add(new TerminalContastBean("JP5-17", "00000443", 5));
        list.add(new TerminalContastBean("JP5-18", "00000444", 4));
        list.add(new TerminalContastBean("JP6-6", "00000448", 3));
        list.add(new TerminalContastBean("JP6-5", "00000449", 2));
        list.add(new TerminalContastBean("JP6-7", "", 1));
        list.add(new TerminalContastBean("JP6-8", "", 0));
        return list;
    }

    /**
     * Only five contacts, with values 5, 4, 3, 1 and 0; the values 7, 6 and 2 have no entry in
     * this list.
     */
    private List<TerminalContastBean> buildJpContactsSetD() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("JP3-3", "", 5));
        list.add(new TerminalContastBean("JP2-3", "", 4));
        list.add(new TerminalContastBean("JP4-3", "", 3));
        // The three entries with empty strings come first, and the two entries with strings take
        // the lowest values.
        list.add(new TerminalContastBean("JP7-7/8", "00000452", 1));
        list.add(new TerminalContastBean("JP7-9/10", "00000453", 0));
        return list;
    }

    /**
     * Five contacts with values 7, 5, 4, 3 and 1, leaving 6, 2 and 0 without an entry; the JP7
     * entries carry strings, while the JP10 and JP11 entries are empty.
     */
    private List<TerminalContastBean> buildJpContactsSetE() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("JP7-1/2", "0000044F", 7));
        list.add(new TerminalContastBean("JP10-3", "", 5));
        list.add(new TerminalContastBean("JP11-3", "", 4));
        list.add(new TerminalContastBean("JP7-3/4", "00000450", 3));
        list.add(new TerminalContastBean("JP7-5/6", "00000451", 1));
        return list;
    }

    /**
     * X1 to X8 take strings 00000400 to 00000407 and values 7 down to 0: each string rises by one
     * as the value falls by one, a pattern the later X lists continue.
     */
    private List<TerminalContastBean> buildXContactsSetA() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("X1", "00000400", 7));
        list.add(new TerminalContastBean("X2", "00000401", 6));
        list.add(new TerminalContastBean("X3", "00000402", 5));
        list.add(new TerminalContastBean("X4", "00000403", 4));
        list.add(new TerminalContastBean("X5", "00000404", 3));
        list.add(new TerminalContastBean("X6", "00000405", 2));
        list.add(new TerminalContastBean("X7", "00000406", 1));
        list.add(new TerminalContastBean("X8", "00000407", 0));
        return list;
    }

    /**
     * X9 to X16, with strings continuing from 00000408 to 0000040F.
     */
    private List<TerminalContastBean> buildXContactsSetB() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("X9", "00000408", 7));
        list.add(new TerminalContastBean("X10", "00000409", 6));
        list.add(new TerminalContastBean("X11", "0000040A", 5));
        list.add(new TerminalContastBean("X12", "0000040B", 4));
        list.add(new TerminalContastBean("X13", "0000040C", 3));
        list.add(new TerminalContastBean("X14", "0000040D", 2));
        list.add(new TerminalContastBean("X15", "0000040E", 1));
        list.add(new TerminalContastBean("X16", "0000040F", 0));
        return list;
    }

    /**
     * X17 to X24, with strings 00000410 to 00000417 and values 7 down to 0.
     */
    private List<TerminalContastBean> buildXContactsSetC() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("X17", "00000410", 7));
        list.add(new TerminalContastBean("X18", "00000411", 6));
        list.add(new TerminalContastBean("X19", "00000412", 5));
        list.add(new TerminalContastBean("X20", "00000413", 4));
        list.add(new TerminalContastBean("X21", "00000414", 3));
        list.add(new TerminalContastBean("X22", "00000415", 2));
        list.add(new TerminalContastBean("X23", "00000416", 1));
        list.add(new TerminalContastBean("X24", "00000417", 0));
        return list;
    }

    /**
     * Six entries only: X25 to X30 take values 7, 6, 5, 3, 2 and 1, skipping 4 and 0, while their
     * strings stay consecutive from 00000418 to 0000041D.
     */
    private List<TerminalContastBean> buildXContactsSetD() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("X25", "00000418", 7));
        list.add(new TerminalContastBean("X26", "00000419", 6));
        list.add(new TerminalContastBean("X27", "0000041A", 5));
        // X28 follows X27 by one in its string but jumps from value 5 to 3.
        list.add(new TerminalContastBean("X28", "0000041B", 3));
        list.add(new TerminalContastBean("X29", "0000041C", 2));
        list.add(new TerminalContastBean("X30", "0000041D", 1));
        return list;
    }

    /**
     * Y1 to Y8, with strings 00000426 to 0000042D and values 7 down to 0.
     */
    private List<TerminalContastBean> buildYContactsSetA() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("Y1", "00000426", 7));
        list.add(new TerminalContastBean("Y2", "00000427", 6));
        list.add(new TerminalContastBean("Y3", "00000428", 5));
        list.add(new TerminalContastBean("Y4", "00000429", 4));
        list.add(new TerminalContastBean("Y5", "0000042A", 3));
        list.add(new TerminalContastBean("Y6", "0000042B", 2));
        list.add(new TerminalContastBean("Y7", "0000042C", 1));
        list.add(new TerminalContastBean("Y8", "0000042D", 0));
        return list;
    }

    /**
     * Y9 to Y16, with strings 0000042E to 00000435 and values 7 down to 0.
     */
    private List<TerminalContastBean> buildYContactsSetB() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("Y9", "0000042E", 7));
        list.add(new TerminalContastBean("Y10", "0000042F", 6));
        list.add(new TerminalContastBean("Y11", "00000430", 5));
        list.add(new TerminalContastBean("Y12", "00000431", 4));
        list.add(new TerminalContastBean("Y13", "00000432", 3));
        list.add(new TerminalContastBean("Y14", "00000433", 2));
        list.add(new TerminalContastBean("Y15", "00000434", 1));
        list.add(new TerminalContastBean("Y16", "00000435", 0));
        return list;
    }

    /**
     * Public, and every entry has an empty string; getTerminalGroups also calls it, so the list
     * returned here and the one placed in a group are separate lists with the same content.
     */
    public List<TerminalContastBean> getRunModeContacts() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("预报警", "", 7));
        list.add(new TerminalContastBean("停止", "", 6));
        list.add(new TerminalContastBean("平层125", "", 5));
        list.add(new TerminalContastBean("平层250", "", 4));
        list.add(new TerminalContastBean("平层500", "", 3));
        list.add(new TerminalContastBean("微动", "", 2));
        list.add(new TerminalContastBean("自学习", "", 1));
        list.add(new TerminalContastBean("键盘控制", "", 0));
        return list;
    }

    /**
     * Eight labels with empty strings and values 7 to 0; the label 微动 also appears in
     * getRunModeContacts with the same value 2, so a label alone does not tell the two lists
     * apart.
     */
    public List<TerminalContastBean> getRunStateContacts() {
        List<TerminalContastBean> list = new ArrayList<>();

        list.add(new TerminalContastBean("上行", "", 7));
        list.add(new TerminalContastBean("下行", "", 6));
        list.add(new TerminalContastBean("运行", "", 5));
        list.add(new TerminalContastBean("高速", "", 4));
        list.add(new TerminalContastBean("检修", "", 3));
        list.add(new TerminalContastBean("微动", "", 2));
        list.add(new TerminalContastBean("减速", "", 1));
        list.add(new TerminalContastBean("备用", "", 0));
        return list;
    }

    /**
     * Eight labels with empty strings and values 7 down to 0; this list becomes the last group in
     * getTerminalGroups.
     */
    public List<TerminalContastBean> getSafetyContacts() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("门止动", "", 7));
        list.add(new TerminalContastBean("屏蔽超载", "", 6));
        list.add(new TerminalContastBean("呼叫保持", "", 5));
        list.add(new TerminalContastBean("随机运行", "", 4));
        list.add(new TerminalContastBean("外召允许", "", 3));
        list.add(new TerminalContastBean("开关门极限检测", "", 2));
        list.add(new TerminalContastBean("抱闸反馈检测", "", 1));
        list.add(new TerminalContastBean("相序检查", "", 0));
        return list;
    }

    /**
     * F1 to F8 with empty strings; this getter and the five after it number their labels
     * consecutively, eight per list, so getFunctionContactsF ends at F48.
     */
    public List<TerminalContastBean> getFunctionContactsA() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("F1", "", 7));
        list.add(new TerminalContastBean("F2", "", 6));
        list.add(new TerminalContastBean("F3", "", 5));
        list.add(new TerminalContastBean("F4", "", 4));
        list.add(new TerminalContastBean("F5", "", 3));
        list.add(new TerminalContastBean("F6", "", 2));
        list.add(new TerminalContastBean("F7", "", 1));
        list.add(new TerminalContastBean("F8", "", 0));
        return list;
    }

    /**
     * F9 to F16, with values 7 down to 0.
     */
    public List<TerminalContastBean> getFunctionContactsB() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("F9", "", 7));
        list.add(new TerminalContastBean("F10", "", 6));
        list.add(new TerminalContastBean("F11", "", 5));
        list.add(new TerminalContastBean("F12", "", 4));
        list.add(new TerminalContastBean("F13", "", 3));
        list.add(new TerminalContastBean("F14", "", 2));
        list.add(new TerminalContastBean("F15", "", 1));
        list.add(new TerminalContastBean("F16", "", 0));
        return list;
    }

    /**
     * F17 to F24, same layout.
     */
    public List<TerminalContastBean> getFunctionContactsC() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("F17", "", 7));
        list.add(new TerminalContastBean("F18", "", 6));
        list.add(new TerminalContastBean("F19", "", 5));
        list.add(new TerminalContastBean("F20", "", 4));
        list.add(new TerminalContastBean("F21", "", 3));
        list.add(new TerminalContastBean("F22", "", 2));
        list.add(new TerminalContastBean("F23", "", 1));
        list.add(new TerminalContastBean("F24", "", 0));
        return list;
    }

    /**
     * F25 to F32, same layout.
     */
    public List<TerminalContastBean> getFunctionContactsD() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("F25", "", 7));
        list.add(new TerminalContastBean("F26", "", 6));
        list.add(new TerminalContastBean("F27", "", 5));
        list.add(new TerminalContastBean("F28", "", 4));
        list.add(new TerminalContastBean("F29", "", 3));
        list.add(new TerminalContastBean("F30", "", 2));
        list.add(new TerminalContastBean("F31", "", 1));
        list.add(new TerminalContastBean("F32", "", 0));
        return list;
    }

    /**
     * F33 to F40, same layout.
     */
    public List<TerminalContastBean> getFunctionContactsE() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("F33", "", 7));
        list.add(new TerminalContastBean("F34", "", 6));
        list.add(new TerminalContastBean("F35", "", 5));
        list.add(new TerminalContastBean("F36", "", 4));
        list.add(new TerminalContastBean("F37", "", 3));
        list.add(new TerminalContastBean("F38", "", 2));
        list.add(new TerminalContastBean("F39", "", 1));
        list.add(new TerminalContastBean("F40", "", 0));
        return list;
    }

    /**
     * F41 to F48, the last function list.
     */
    public List<TerminalContastBean> getFunctionContactsF() {
        List<TerminalContastBean> list = new ArrayList<>();
        list.add(new TerminalContastBean("F41", "", 7));
        list.add(new TerminalContastBean("F42", "", 6));
        list.add(new TerminalContastBean("F43", "", 5));
        list.add(new TerminalContastBean("F44", "", 4));
        list.add(new TerminalContastBean("F45", "", 3));
        list.add(new TerminalContastBean("F46", "", 2));
        list.add(new TerminalContastBean("F47", "", 1));
        list.add(new TerminalContastBean("F48", "", 0));
        return list;
    }

    /**
     * Returns twenty groups in a fixed order: four X, two Y, five JP, six F, then run state, run
     * mode and safety. Each builder is called afresh, so groups never share a contact list, and
     * every call returns new objects. For groups whose two strings are both empty, position in the
     * list is the only thing that separates them.
     */
    public List<TerminalGroupBean> getTerminalGroups() {
        List<TerminalGroupBean> list = new ArrayList<>();
        // Each X group passes two non-empty strings; the first strings run from 2000B06A to
        // 2000B06D and the second from 20005D4D to 20005D50, one step per group.
        list.add(new TerminalGroupBean("2000B06A", "20005D4D", buildXContactsSetA()));
        list.add(new TerminalGroupBean("2000B06B", "20005D4E", buildXContactsSetB()));
        list.add(new TerminalGroupBean("2000B06C", "20005D4F", buildXContactsSetC()));
        list.add(new TerminalGroupBean("2000B06D", "20005D50", buildXContactsSetD()));
        // The Y groups, like the last two JP groups, pass an empty first string.
        list.add(new TerminalGroupBean("", "20005D53", buildYContactsSetA()));
        list.add(new TerminalGroupBean("", "20005D54", buildYContactsSetB()));
        // In the JP groups the first strings run from 2000328C to 2000328E, and the second strings
        // continue at 20005D55 after the Y groups' 20005D53 and 20005D54.
        list.add(new TerminalGroupBean("2000328C", "20005D55", buildJpContactsSetA()));
        list.add(new TerminalGroupBean("2000328D", "20005D56", buildJpContactsSetB()));
        list.add(new TerminalGroupBean("2000328E", "20005D57", buildJpContactsSetC()));
        // The second string jumps from 20005D57 to 20005D59 here, so no group uses 20005D58.
        list.add(new TerminalGroupBean("", "20005D59", buildJpContactsSetD()));
        list.add(new TerminalGroupBean("", "20005D5A", buildJpContactsSetE()));

        // The six function groups and the three that follow pass empty strings for both arguments.
        list.add(new TerminalGroupBean("", "", getFunctionContactsA()));
        list.add(new TerminalGroupBean("", "", getFunctionContactsB()));
        list.add(new TerminalGroupBean("", "", getFunctionContactsC()));
        list.add(new TerminalGroupBean("", "", getFunctionContactsD()));
        list.add(new TerminalGroupBean("", "", getFunctionContactsE()));
        list.add(new TerminalGroupBean("", "", getFunctionContactsF()));

        // Run state is added before run mode here, the reverse of the order in which their getters
        // are declared.
        list.add(new TerminalGroupBean("", "", getRunStateContacts()));
        list.add(new TerminalGroupBean("", "", getRunModeContacts()));
        list.add(new TerminalGroupBean("", "", getSafetyContacts()));
        return list;
    }
}
