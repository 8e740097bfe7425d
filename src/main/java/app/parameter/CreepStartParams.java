/*
 * Supplies one shared list of sixteen ParameterBean entries, F10.00 to F10.15, through a lazily
 * created singleton. Callers first get the object from getInstance() and then call
 * getParameters(). The first such call runs createParameters() under the class lock, and every
 * later call returns that same list object. Both the instance and the list live in volatile static
 * fields. The list is a mutable ArrayList handed out directly, so a change made by one caller is
 * seen by every other.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * F10组参数定义
 * 包含参数：F10.00 ~ F10.15
 */
public class CreepStartParams {

    /**
     * Private, so getInstance() is the only way to obtain an object.
     */
    private CreepStartParams() {
    }

    /**
     * Volatile, so a thread that sees a non-null reference outside the lock also sees a fully
     * constructed object.
     */
    private volatile static CreepStartParams instance;

    public static CreepStartParams getInstance() {
        // The unlocked check lets every call after the first skip synchronization. The second
        // check inside the lock stops two threads that both saw null from each building an object.
        if (instance == null) {
            synchronized (CreepStartParams.class) {
                if (instance == null) {
                    instance = new CreepStartParams();
                }
            }
        }
        return instance;
    }


    /**
     * Static, so the list belongs to the class rather than to the singleton. It stays null until
     * the first getParameters() call.
     */
    private volatile static List<ParameterBean> parameters;

    /**
     * Builds a fresh list on each call and stores nothing; getParameters() keeps the result.
     * Entries are added in index order, so list position n holds F10.n. The eighth string is 0A
     * followed by the index as two hex digits: F10.10 → 0A0A, F10.15 → 0A0F. All sixteen entries
     * share the seventh string 仅停梯, a null tenth argument and 0 as the eleventh.
     */
    private List<ParameterBean> createParameters() {
        List<ParameterBean> parameters = new ArrayList<>();
        parameters.add(new ParameterBean(
                "F10.00",
                "启动爬行速度",
                "mm/s",
                "2.0",
                "5",
                "1",
                "仅停梯",
                "0A00",
                "2",
                null,
                0,
                1, 1
        ));
        parameters.add(new ParameterBean(
                "F10.01",
                "启动爬行时间",
                "m",
                "0",
                "2000",
                "1",
                "仅停梯",
                "0A01",
                "1000",
                null,
                0,
                1, 1
        ));
        // The range strings 0 and 1 here end in ints 4, 1, while the 保留 entries F10.03–F10.08,
        // F10.10 and F10.11 pair 4 with 0.
        parameters.add(new ParameterBean(
                "F10.02",
                "取消斜坡\n撒力矩功能",
                null,
                "0",
                "1",
                "1",
                "仅停梯",
                "0A02",
                "0",
                null,
                0,
                4, 1
        ));
        parameters.add(new ParameterBean(
                "F10.03",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A03",
                "0",
                null,
                0,
                4, 0
        ));
        parameters.add(new ParameterBean(
                "F10.04",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A04",
                "0",
                null,
                0,
                4, 0
        ));
        parameters.add(new ParameterBean(
                "F10.05",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A05",
                "0",
                null,
                0,
                4, 0
        ));
        parameters.add(new ParameterBean(
                "F10.06",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A06",
                "0",
                null,
                0,
                4, 0
        ));
        parameters.add(new ParameterBean(
                "F10.07",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A07",
                "0",
                null,
                0,
                4, 0
        ));
        parameters.add(new ParameterBean(
                "F10.08",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A08",
                "0",
                null,
                0,
                4, 0
        ));
        // Unlike its neighbours F10.08 and F10.10, this entry passes null as the ninth string and
        // 0, 0 as the last two ints, the same pattern that F10.13 to F10.15 use.
        parameters.add(new ParameterBean(
                "F10.09",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A09",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F10.10",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A0A",
                "0",
                null,
                0,
                4, 0
        ));
        parameters.add(new ParameterBean(
                "F10.11",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A0B",
                "0",
                null,
                0,
                4, 0
        ));
        // Sixth string 0 and ints 1, 0 set this entry apart from the 保留 entries around it.
        parameters.add(new ParameterBean(
                "F10.12",
                "保留",
                null,
                "0",
                "9999",
                "0",
                "仅停梯",
                "0A0C",
                "0",
                null,
                0,
                1, 0
        ));
        // The sixth string 0.1 is the only fractional sixth string in this group.
        parameters.add(new ParameterBean(
                "F10.13",
                "匀速经过井道\n中心点时电流值",
                null,
                "0",
                "9999",
                "0.1",
                "仅停梯",
                "0A0D",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F10.14",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A0E",
                null,
                null,
                0,
                0, 0
        ));
        parameters.add(new ParameterBean(
                "F10.15",
                "保留",
                null,
                "0",
                "9999",
                "1",
                "仅停梯",
                "0A0F",
                null,
                null,
                0,
                0, 0
        ));


        // Returns without assigning the static field; getParameters() does that inside its lock.
        return parameters;
    }

    /**
     * Builds the shared list at most once. After that, every call returns the stored reference
     * without locking.
     */
    public List<ParameterBean> getParameters() {
        if (parameters == null) {
            synchronized (CreepStartParams.class) {
                // Rechecked under the lock, so a thread that waited here does not replace a list
                // another thread has just stored.
                if (parameters == null) {
                    parameters = createParameters();
                }
            }
        }
        // Every caller receives the same list object, not a copy.
        return parameters;
    }
}
