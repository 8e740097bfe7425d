/*
 * Holds a fixed table of 41 ParameterBean entries, codes C02.00 to C02.40, built once and shared
 * through a lazily created singleton. getInstance creates the single object and getParameters
 * fills the static list on first use. Both use double-checked locking on the class object. The
 * list is published only after every entry has been added, so any caller that sees a non-null list
 * sees it complete.
 */
package app.parameter;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

public class TimeParameters {

    /**
     * Volatile so a thread that skips the lock in getInstance never sees a half-constructed
     * object.
     */
    private static volatile TimeParameters INSTANCE;

    /**
     * Static and shared by every caller: null until the first getParameters call, then the same
     * list forever after, with no reset path.
     */
    private static volatile List<ParameterBean> parameters;

    private TimeParameters() {
    }

    /**
     * Returns the same object on every call. The outer check avoids taking the lock once the
     * instance exists.
     */
    public static TimeParameters getInstance() {
        if (INSTANCE == null) {
            synchronized (TimeParameters.class) {
                // Re-checked under the lock because two threads can both pass the outer check.
                // Only the first to enter creates the object.
                if (INSTANCE == null) {
                    INSTANCE = new TimeParameters();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Must run under the class lock. getParameters is its only caller and guarantees that. The
     * local list shadows the static field until the assignment at the end.
     */
    private List<ParameterBean> buildParameters() {
        List<ParameterBean> parameters = new ArrayList<>();

        // The eighth argument is "02" plus the entry index in hex, so C02.10 maps to "020A" and
        // C02.40 to "0228" (40 = 0x28). New entries must continue that sequence.
        parameters.add(new ParameterBean("C02.00","主板时间-年","年","0","99","1","仅停梯","0200","0",null,1,1,1));

        parameters.add(new ParameterBean("C02.01","主板时间-月","月","1","12","1","仅停梯","0201","1",null,1,1,1));

        parameters.add(new ParameterBean("C02.02","主板时间-日","日","1","31","1","仅停梯","0202","1",null,1,1,1));

        parameters.add(new ParameterBean("C02.03","主板时间-时","时","0","23","1","仅停梯","0203","0",null,1,1,1));

        parameters.add(new ParameterBean("C02.04","主板时间-分","分","0","59","1","仅停梯","0204","0",null,1,1,1));

        parameters.add(new ParameterBean("C02.05","主板时间-秒","秒","0","59","1","仅停梯","0205","0",null,1,1,1));

        // The weekday entries (C02.06, C02.19, C02.20, C02.25, C02.26) are the only ones passing 2
        // as the second-to-last argument. Every other entry passes 1.
        parameters.add(new ParameterBean("C02.06","主板时间-星期","星期","0","6","1","仅停梯","0206","0",null,1,2,1));

        parameters.add(new ParameterBean("C02.07","自返基站/\n分散层时间","min","0","20","1","仅停梯","0207","3",null,1,1,1));

        parameters.add(new ParameterBean("C02.08","风扇照明\n自动关闭时间","min","0","20","1","仅停梯","0208","0",null,1,1,1));

        parameters.add(new ParameterBean("C02.09","外召开门\n保持时间","s","1","60","1","仅停梯","0209","4",null,1,1,1));

        parameters.add(new ParameterBean("C02.10","内召开门\n保持时间","s","1","60","1","仅停梯","020A","3",null,1,1,1));

        parameters.add(new ParameterBean("C02.11","基站开门\n保持时间","s","1","60","1","仅停梯","020B","15",null,1,1,1));

        parameters.add(new ParameterBean("C02.12","开门延迟\n保持时间","min","1","10","1","仅停梯","020C","3",null,1,1,1));

        parameters.add(new ParameterBean("C02.13","自救平层感应器\n动作延迟时间","ms","0","500","1","仅停梯","020D","0",null,1,1,1));

        parameters.add(new ParameterBean("C02.14","最大楼层\n运行间隔时间","s","5","60","1","仅停梯","020E","45",null,1,1,1));

        parameters.add(new ParameterBean("C02.15","开门极限\n异常开门时间","s","5","60","1","仅停梯","020F","15",null,1,1,1));

        parameters.add(new ParameterBean("C02.16","关门极限\n异常开门时间","s","5","60","1","仅停梯","0210","15",null,1,1,1));

        parameters.add(new ParameterBean("C02.17","开门极限异常\n故障判断时间","s","1","10","1","仅停梯","0211","5",null,1,1,1));

        parameters.add(new ParameterBean("C02.18","关门极限异常\n故障判断时间","s","1","10","1","仅停梯","0212","5",null,1,1,1));

        parameters.add(new ParameterBean("C02.19","上班高峰\n日期开始","星期","0","6","1","仅停梯","0213","1",null,1,2,1));

        parameters.add(new ParameterBean("C02.20","上班高峰\n日期结束","星期","0","6","1","仅停梯","0214","5",null,1,2,1));

        // From here to C02.36 the range and default are "HH:MM" strings and the sixth argument is
        // null, unlike the plain numeric entries above.
        parameters.add(new ParameterBean("C02.21","上班高峰\n时间1开始","时.分","00:00","23:59",null,"仅停梯","0215","08:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.22","上班高峰\n时间1结束","时.分","00:00","23:59",null,"仅停梯","0216","09:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.23","上班高峰\n时间2开始","时.分","00:00","23:59",null,"仅停梯","0217","13:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.24","上班高峰\n时间2结束","时.分","00:00","23:59",null,"仅停梯","0218","14:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.25","下班高峰\n日期开始","星期","0","6","1","仅停梯","0219","1",null,1,2,1));

        parameters.add(new ParameterBean("C02.26","下班高峰\n日期结束","星期","0","6","1","仅停梯","021A","5",null,1,2,1));

        parameters.add(new ParameterBean("C02.27","下班高峰\n时间1开始","时.分","00:00","23:59",null,"仅停梯","021B","12:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.28","下班高峰\n时间1结束","时.分","00:00","23:59",null,"仅停梯","021C","13:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.29","下班高峰\n时间2开始","时.分","00:00","23:59",null,"仅停梯","021D","17:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.30","下班高峰\n时间2结束","时.分","00:00","23:59",null,"仅停梯","021E","18:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.31","分时服务\n时间1起点","时.分","00:00","23:59",null,"仅停梯","021F","00:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.32","分时服务\n时间1结束","时.分","00:00","23:59",null,"仅停梯","0220","23:59",null,1,1,1));

        parameters.add(new ParameterBean("C02.33","分时服务\n时间2起点","时.分","00:00","23:59",null,"仅停梯","0221","00:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.34","分时服务\n时间2结束","时.分","00:00","23:59",null,"仅停梯","0222","23:59",null,1,1,1));

        parameters.add(new ParameterBean("C02.35","分时服务\n时间3起点","时.分","00:00","23:59",null,"仅停梯","0223","00:00",null,1,1,1));

        parameters.add(new ParameterBean("C02.36","分时服务\n时间3结束","时.分","00:00","23:59",null,"仅停梯","0224","23:59",null,1,1,1));

        parameters.add(new ParameterBean("C02.37","自动运行\n时间间隔","秒","5","60",null,"仅停梯","0225","10",null,1,1,1));

        parameters.add(new ParameterBean("C02.38","停电自救切断\n输出延时时间","秒","5","20",null,"仅停梯","0226","10",null,1,1,1));

        parameters.add(new ParameterBean("C02.39","关门重开门\n到位保持时间","秒","0","60",null,"仅停梯","0227","3",null,1,1,1));

        parameters.add(new ParameterBean("C02.40","外召预约召梯开门\n到位保持时间","秒","0","60",null,"仅停梯","0228","3",null,1,1,1));

        // Assigned only after all adds, so the unlocked read in getParameters never observes a
        // partly filled list.
        TimeParameters.parameters = parameters;
        return parameters;

    }

    public List<ParameterBean> getParameters() {

        // Fast path without locking once the list exists. Every caller receives the same mutable
        // ArrayList, so a change by one caller is seen by all.
        if (parameters != null) return parameters;

        synchronized (TimeParameters.class){

            // Second check under the lock stops a thread that waited here from rebuilding and
            // replacing the list.
            if (parameters != null) return parameters;

            buildParameters();

        }

        // Reads the field set inside buildParameters rather than its return value. Both refer to
        // the same list.
        return parameters;

    }

}
