/*
 * Builds a fixed table describing how a fault record is laid out, and holds one shared list of
 * ErrorInfoBean objects. createAgreements asks createErrorDataGroups for fourteen groups of
 * ErrorDataBean entries and pairs them by index with fourteen ErrorAgreementsBean entries numbered
 * 1 to 14. Each agreement gets a two-digit lowercase hex offset that grows by 4. The shared list
 * is a static field that is written by setErrorInfos and read back by getErrorInfos.
 */
package app.erroranalysis;

import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorAgreementsBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorDataBean;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ErrorInfoRegistry {
    /**
     * Created lazily on the first getInstance call; the private constructor leaves getInstance as
     * the only way to obtain an instance.
     */
    private static ErrorInfoRegistry instance;
    /**
     * Static, so every caller sees the same list; it stays null until setErrorInfos is first
     * called.
     */
    private static volatile List<ErrorInfoBean> errorInfos;

    private ErrorInfoRegistry() {}

    public static ErrorInfoRegistry getInstance() {

        // The first call creates the instance and later calls return that same object.
        if (instance == null) {
            instance = new ErrorInfoRegistry();
        }
        return instance;
    }

    public List<ErrorInfoBean> getErrorInfos() {
        // Returns the stored reference itself, so changes a caller makes to this list are seen by
        // every other caller.
        return errorInfos;
    }

    public void setErrorInfos(List<ErrorInfoBean> errorInfos) {
        // Assigns the static field through this, so the new list replaces the old one for all
        // callers.
        this.errorInfos = errorInfos;
    }

    // Each agreement spans 4 bytes, starting at the given hex offset.
    public List<ErrorAgreementsBean> createAgreements() {
        List<ErrorAgreementsBean> agreements = new ArrayList<>();

        // Fresh lists are built on each call, so agreements from separate calls never share
        // ErrorDataBean lists.
        List<List<ErrorDataBean>> dataGroups = createErrorDataGroups();

        // Offset is (number − 1) × 4 in hex, e.g. agreement 4 gives 12 = "0c" and agreement 14
        // gives 52 = "34". Indexes 0 to 13 require at least fourteen groups, which
        // createErrorDataGroups always supplies.
        agreements.add(new ErrorAgreementsBean(1, 4, "00", dataGroups.get(0)));
        agreements.add(new ErrorAgreementsBean(2, 4, "04", dataGroups.get(1)));
        agreements.add(new ErrorAgreementsBean(3, 4, "08", dataGroups.get(2)));
        agreements.add(new ErrorAgreementsBean(4, 4, "0c", dataGroups.get(3)));
        agreements.add(new ErrorAgreementsBean(5, 4, "10", dataGroups.get(4)));
        agreements.add(new ErrorAgreementsBean(6, 4, "14", dataGroups.get(5)));
        agreements.add(new ErrorAgreementsBean(7, 4, "18", dataGroups.get(6)));
        agreements.add(new ErrorAgreementsBean(8, 4, "1c", dataGroups.get(7)));
        agreements.add(new ErrorAgreementsBean(9, 4, "20", dataGroups.get(8)));
        agreements.add(new ErrorAgreementsBean(10, 4, "24", dataGroups.get(9)));
        agreements.add(new ErrorAgreementsBean(11, 4, "28", dataGroups.get(10)));
        agreements.add(new ErrorAgreementsBean(12, 4, "2c", dataGroups.get(11)));
        agreements.add(new ErrorAgreementsBean(13, 4, "30", dataGroups.get(12)));
        agreements.add(new ErrorAgreementsBean(14, 4, "34", dataGroups.get(13)));

        return agreements;
    }

    /**
     * Returns exactly fourteen groups, each a new list, in the order createAgreements indexes
     * them.
     */
    public List<List<ErrorDataBean>> createErrorDataGroups() {
        List<List<ErrorDataBean>> groups = new ArrayList<>();

        List<ErrorDataBean> group1 = new ArrayList<>();
        // Within a group, each entry's second argument equals the previous entry's second plus
        // third, starting from 1; here 1+2 gives 3, then 3+1 gives 4.
        group1.add(new ErrorDataBean("故障码", 1, 2));
        group1.add(new ErrorDataBean("故障发生时间-年", 3, 1));
        group1.add(new ErrorDataBean("故障发生时间-月", 4, 1));

        List<ErrorDataBean> group2 = new ArrayList<>();
        group2.add(new ErrorDataBean("故障发生时间-日", 1, 1));
        group2.add(new ErrorDataBean("故障发生时间-时", 2, 1));
        group2.add(new ErrorDataBean("故障发生时间-分", 3, 1));
        group2.add(new ErrorDataBean("故障发生时间-秒", 4, 1));

        List<ErrorDataBean> group3 = new ArrayList<>();
        group3.add(new ErrorDataBean("变频指令", 1, 1));
        group3.add(new ErrorDataBean("电梯状态码", 2, 1));
        group3.add(new ErrorDataBean("电梯当前层", 3, 1));
        group3.add(new ErrorDataBean("电梯超前层", 4, 1));

        List<ErrorDataBean> group4 = new ArrayList<>();
        group4.add(new ErrorDataBean("变频速度段状态", 1, 1));
        group4.add(new ErrorDataBean("变频信号量状态", 2, 1));
        // The last entry ends at 4 here too (3 plus 2, minus 1), like most groups.
        group4.add(new ErrorDataBean("电梯运行速度", 3, 2));

        List<ErrorDataBean> group5 = new ArrayList<>();
        group5.add(new ErrorDataBean("变频输出电压", 1, 2));
        group5.add(new ErrorDataBean("变频输出电流", 3, 2));

        List<ErrorDataBean> group6 = new ArrayList<>();
        group6.add(new ErrorDataBean("变频母线电压", 1, 2));
        group6.add(new ErrorDataBean("主控板输入口X9-X16状态组", 3, 1));
        group6.add(new ErrorDataBean("主控板输入口X1-X8状态组", 4, 1));

        List<ErrorDataBean> group7 = new ArrayList<>();
        // Unlike the other groups, this one's entries only reach 2 (1 and 2, each with third
        // argument 1).
        group7.add(new ErrorDataBean("主控板输入口X25-X30状态组", 1, 1));
        group7.add(new ErrorDataBean("主控板输入口X17-X24状态组", 2, 1));

        List<ErrorDataBean> group8 = new ArrayList<>();
        group8.add(new ErrorDataBean("轿内板输入状态组2", 1, 1));
        group8.add(new ErrorDataBean("轿内板输入状态组1", 2, 1));
        group8.add(new ErrorDataBean("轿内板输入状态组3", 3, 1));
        group8.add(new ErrorDataBean("电梯载重", 4, 1));

        List<ErrorDataBean> group9 = new ArrayList<>();
        group9.add(new ErrorDataBean("主控板输出口Y9-Y10状态组", 1, 1));
        group9.add(new ErrorDataBean("主控板输出口Y1-Y8状态组", 2, 1));
        group9.add(new ErrorDataBean("轿内板输出状态组2", 3, 1));
        group9.add(new ErrorDataBean("轿内板输出状态组1", 4, 1));

        List<ErrorDataBean> group10 = new ArrayList<>();
        group10.add(new ErrorDataBean("1-8层内召登记状态", 1, 1));
        group10.add(new ErrorDataBean("9-16层内召登记状态", 2, 1));
        group10.add(new ErrorDataBean("17-24层内召登记状态", 3, 1));
        group10.add(new ErrorDataBean("25-32层内召登记状态", 4, 1));

        List<ErrorDataBean> group11 = new ArrayList<>();
        group11.add(new ErrorDataBean("33-40层内召登记状态", 1, 1));
        group11.add(new ErrorDataBean("41-48层内召登记状态", 2, 1));
        group11.add(new ErrorDataBean("1-8层上召登记状态", 3, 1));
        group11.add(new ErrorDataBean("9-16层召登记状态", 4, 1));

        List<ErrorDataBean> group12 = new ArrayList<>();
        group12.add(new ErrorDataBean("17-24层召登记状态", 1, 1));
        group12.add(new ErrorDataBean("25-32层召登记状态", 2, 1));
        group12.add(new ErrorDataBean("33-40层召登记状态", 3, 1));
        group12.add(new ErrorDataBean("41-48层召登记状态", 4, 1));

        List<ErrorDataBean> group13 = new ArrayList<>();
        group13.add(new ErrorDataBean("1-8层下召登记状态", 1, 1));
        group13.add(new ErrorDataBean("9-16层下召登记状态", 2, 1));
        group13.add(new ErrorDataBean("17-24层下召登记状态", 3, 1));
        group13.add(new ErrorDataBean("25-32层下召登记状态", 4, 1));

        List<ErrorDataBean> group14 = new ArrayList<>();
        group14.add(new ErrorDataBean("33-40层下召登记状态", 1, 1));
        group14.add(new ErrorDataBean("41-48层下召登记状态", 2, 1));
        group14.add(new ErrorDataBean("IO设置错误或变频数据错误状态", 3, 1));
        group14.add(new ErrorDataBean("调试状态明细", 4, 1));

        // The order of these adds sets each group's index, and so decides which agreement number
        // and offset it is paired with.
        groups.add(group1);
        groups.add(group2);
        groups.add(group3);
        groups.add(group4);
        groups.add(group5);
        groups.add(group6);
        groups.add(group7);
        groups.add(group8);
        groups.add(group9);
        groups.add(group10);
        groups.add(group11);
        groups.add(group12);
        groups.add(group13);
        groups.add(group14);

        return groups;
    }
}
