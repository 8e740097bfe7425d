/*
 * Holds the fixed F06 group of parameter definitions as a lazily built, process-wide list of
 * ParameterBean entries. Callers first obtain the single FloorParamList through getInstance(),
 * then call getParams(). The first getParams() call builds the list through loadParams(), and
 * every later call returns that same list. Both the instance and the list are created with
 * double-checked locking on the class object, so concurrent first calls produce one of each.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one instance exists, and the parameter list lives in a static field rather than in that
 * instance, so it is shared by the whole class.
 */
public class FloorParamList {
    /**
     * The private constructor makes getInstance() the only way to get an instance.
     */
    private FloorParamList() {
    }

    /**
     * Marked volatile so that a thread taking the unsynchronized fast path in getInstance() never
     * sees a reference to a half-constructed object.
     */
    private volatile static FloorParamList instance = null;
    /**
     * Stays null until the first getParams() call fills it. It is volatile for the same fast-path
     * reason as instance.
     */
    private volatile static List<ParameterBean> params;

    /**
     * Only the creating call enters the lock; once instance is set, every later call returns
     * through the first null check without synchronizing.
     */
    public static FloorParamList getInstance() {
        if (instance == null) {
            synchronized (FloorParamList.class) {
                // The check is repeated inside the lock because two threads can both see null at
                // the outer check; without it, each would construct its own instance.
                if (instance == null) {
                    instance = new FloorParamList();
                }
            }
        }
        return instance;
    }


    /**
     * Builds a new list on every call, in the order the adds appear, so F06.00 comes first and
     * F06.60 last. Only getParams() calls it, and it does so once.
     */
    private List<ParameterBean> loadParams() {
        List<ParameterBean> params = new ArrayList<>();
        // The eighth argument is "06" followed by the entry's index as two hex digits. For
        // example, F06.10 is index 10, which is 0x0A, giving "060A"; F06.59 is 0x3B, giving
        // "063B". Keep this pattern when inserting or renumbering entries.
        params.add(new ParameterBean("F06.00", "总楼层数", null, "2", "48", "1", "仅停梯", "0600", "15", null, 0, 1, 1));
        params.add(new ParameterBean("F06.01", "平层精度微调", "mm", "0", "40", "1", "仅停梯", "0601", "20", null, 0, 1, 1));
        params.add(new ParameterBean("F06.02", "平层插板长度", "mm", "0", "500", "1", "仅停梯", "0602", "125", null, 0, 1, 1));
        params.add(new ParameterBean("F06.03", "平层插板纠正", "mm", "0", "500", "1", "仅停梯", "0603", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.04", "停车距离裕量", "mm", "0", "60", "1", "仅停梯", "0604", "10", null, 0, 1, 1));
        params.add(new ParameterBean("F06.05", "强迫减速级数", null, "1", "3", "1", "仅停梯", "0605", "2", null, 0, 1, 1));
        // The read-only ("只读") entries F06.06–F06.11 pass null where editable entries pass a
        // default value, and they end in 0,0,0 instead of the 0,1,1 used by editable entries.
        params.add(new ParameterBean("F06.06", "下强减1位置", "mm", "0", "999", "1", "只读", "0606", null, null, 0, 0, 0));
        params.add(new ParameterBean("F06.07", "下强减2位置", "mm", "0", "999", "1", "只读", "0607", null, null, 0, 0, 0));
        params.add(new ParameterBean("F06.08", "下强减3位置", "mm", "0", "999", "1", "只读", "0608", null, null, 0, 0, 0));
        params.add(new ParameterBean("F06.09", "上强减1位置", "mm", "0", "999", "1", "只读", "0609", null, null, 0, 0, 0));
        params.add(new ParameterBean("F06.10", "上强减2位置", "mm", "0", "999", "1", "只读", "060A", null, null, 0, 0, 0));
        params.add(new ParameterBean("F06.11", "上强减3位置", "mm", "0", "999", "1", "只读", "060B", null, null, 0, 0, 0));
        // The 47 floor-height entries (F06.12 through F06.58) share the range 0–60000, step 1 and
        // default "0". Their unit is null, unlike the mm entries above. Their count is one less
        // than the 48 upper bound of F06.00.
        params.add(new ParameterBean("F06.12", "层高1", null, "0", "60000", "1", "仅停梯", "060C", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.13", "层高2", null, "0", "60000", "1", "仅停梯", "060D", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.14", "层高3", null, "0", "60000", "1", "仅停梯", "060E", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.15", "层高4", null, "0", "60000", "1", "仅停梯", "060F", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.16", "层高5", null, "0", "60000", "1", "仅停梯", "0610", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.17", "层高6", null, "0", "60000", "1", "仅停梯", "0611", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.18", "层高7", null, "0", "60000", "1", "仅停梯", "0612", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.19", "层高8", null, "0", "60000", "1", "仅停梯", "0613", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.20", "层高9", null, "0", "60000", "1", "仅停梯", "0614", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.21", "层高10", null, "0", "60000", "1", "仅停梯", "0615", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.22", "层高11", null, "0", "60000", "1", "仅停梯", "0616", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.23", "层高12", null, "0", "60000", "1", "仅停梯", "0617", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.24", "层高13", null, "0", "60000", "1", "仅停梯", "0618", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.25", "层高14", null, "0", "60000", "1", "仅停梯", "0619", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.26", "层高15", null, "0", "60000", "1", "仅停梯", "061A", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.27", "层高16", null, "0", "60000", "1", "仅停梯", "061B", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.28", "层高17", null, "0", "60000", "1", "仅停梯", "061C", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.29", "层高18", null, "0", "60000", "1", "仅停梯", "061D", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.30", "层高19", null, "0", "60000", "1", "仅停梯", "061E", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.31", "层高20", null, "0", "60000", "1", "仅停梯", "061F", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.32", "层高21", null, "0", "60000", "1", "仅停梯", "0620", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.33", "层高22", null, "0", "60000", "1", "仅停梯", "0621", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.34", "层高23", null, "0", "60000", "1", "仅停梯", "0622", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.35", "层高24", null, "0", "60000", "1", "仅停梯", "0623", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.36", "层高25", null, "0", "60000", "1", "仅停梯", "0624", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.37", "层高26", null, "0", "60000", "1", "仅停梯", "0625", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.38", "层高27", null, "0", "60000", "1", "仅停梯", "0626", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.39", "层高28", null, "0", "60000", "1", "仅停梯", "0627", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.40", "层高29", null, "0", "60000", "1", "仅停梯", "0628", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.41", "层高30", null, "0", "60000", "1", "仅停梯", "0629", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.42", "层高31", null, "0", "60000", "1", "仅停梯", "062A", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.43", "层高32", null, "0", "60000", "1", "仅停梯", "062B", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.44", "层高33", null, "0", "60000", "1", "仅停梯", "062C", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.45", "层高34", null, "0", "60000", "1", "仅停梯", "062D", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.46", "层高35", null, "0", "60000", "1", "仅停梯", "062E", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.47", "层高36", null, "0", "60000", "1", "仅停梯", "062F", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.48", "层高37", null, "0", "60000", "1", "仅停梯", "0630", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.49", "层高38", null, "0", "60000", "1", "仅停梯", "0631", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.50", "层高39", null, "0", "60000", "1", "仅停梯", "0632", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.51", "层高40", null, "0", "60000", "1", "仅停梯", "0633", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.52", "层高41", null, "0", "60000", "1", "仅停梯", "0634", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.53", "层高42", null, "0", "60000", "1", "仅停梯", "0635", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.54", "层高43", null, "0", "60000", "1", "仅停梯", "0636", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.55", "层高44", null, "0", "60000", "1", "仅停梯", "0637", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.56", "层高45", null, "0", "60000", "1", "仅停梯", "0638", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.57", "层高46", null, "0", "60000", "1", "仅停梯", "0639", "0", null, 0, 1, 1));
        params.add(new ParameterBean("F06.58", "层高47", null, "0", "60000", "1", "仅停梯", "063A", "0", null, 0, 1, 1));
        // These last two read-only entries differ from F06.06–F06.11: they have default "0" rather
        // than null, end in 0,0,1, and span 0–65535, the full unsigned 16-bit range. The "\n"
        // splits each name over two lines.
        params.add(new ParameterBean("F06.59", "层高和\n校验高位", null, "0", "65535", "1", "只读", "063B", "0", null, 0, 0, 1));
        params.add(new ParameterBean("F06.60", "层高和\n校验低位", null, "0", "65535", "1", "只读", "063C", "0", null, 0, 0, 1));
        return params;
    }

    /**
     * Uses the same class lock as getInstance(), so the two can briefly contend on first use.
     * Every caller receives the same mutable ArrayList, so a change made through one reference is
     * seen by all.
     */
    public List<ParameterBean> getParams() {
        if (params == null) {
            synchronized (FloorParamList.class) {
                // This re-check keeps loadParams() from running twice when two threads pass the
                // outer null check together.
                if (params == null) {
                    params = loadParams();
                }
            }
        }
        return params;
    }

}
