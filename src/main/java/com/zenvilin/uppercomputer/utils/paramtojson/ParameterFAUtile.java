/*
 * Lazily builds and caches the fixed table of parameter definitions coded F10.xx as ParameterBean
 * objects. Callers take the getParameterFAUtile singleton and call getParameterFA, which fills the
 * static list once under the class lock and returns it afterwards. Here the builder only returns
 * its list, and the getter does the caching assignment.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

public class ParameterFAUtile {
    /**
     * volatile so that the unlocked null check sees only a fully constructed instance.
     */
    private static volatile ParameterFAUtile singleton;

    private ParameterFAUtile() {}

    public static ParameterFAUtile getParameterFAUtile() {
        if (singleton == null) {
            synchronized (ParameterFAUtile.class) {
                if (singleton == null) {
                    singleton = new ParameterFAUtile();
                }
            }
        }
        return singleton;
    }


    /**
     * Shared by every caller, because the getter returns this ArrayList itself. It is set only at
     * the assignment inside getParameterFA.
     */
    private static volatile List<ParameterBean> parameterBeanList;

    public List<ParameterBean> getParameterFA() {
        if (parameterBeanList == null) {
            synchronized (ParameterFAUtile.class) {
                if (parameterBeanList == null) {
                    // The list is complete by the time initParameterFA returns, so this volatile
                    // write publishes all 16 entries at once. The inner null check prevents a
                    // second build.
                    parameterBeanList = initParameterFA();
                }
            }
        }
        return parameterBeanList;
    }

    /**
     * Builds a complete list and returns it; the getter stores it in the static field.
     */
    private List<ParameterBean> initParameterFA() {
        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // The codes read F10.xx, but the hex strings start with 0A because 10 is 0x0A; F10.15
        // gives "0A0F".
        parameterBeanList.add(new ParameterBean("F10.00", "启动爬行速度", "mm/s", "2.0", "5", "1", "仅停梯", "0A00", "2", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F10.01", "启动爬行时间", "m", "0", "2000", "1", "仅停梯", "0A01", "1000", null, 0, 1, 1));
        parameterBeanList.add(new ParameterBean("F10.02", "取消斜坡\n撒力矩功能", null, "0", "1", "1", "仅停梯", "0A02", "0", null, 0, 4, 1));
        // These "保留" entries keep bounds 0 to 9999, step "1" and default "0", and pass 0, 4, 0 as
        // their last three ints.
        parameterBeanList.add(new ParameterBean("F10.03", "保留", null, "0", "9999", "1", "仅停梯", "0A03", "0", null, 0, 4, 0));
        parameterBeanList.add(new ParameterBean("F10.04", "保留", null, "0", "9999", "1", "仅停梯", "0A04", "0", null, 0, 4, 0));
        parameterBeanList.add(new ParameterBean("F10.05", "保留", null, "0", "9999", "1", "仅停梯", "0A05", "0", null, 0, 4, 0));
        parameterBeanList.add(new ParameterBean("F10.06", "保留", null, "0", "9999", "1", "仅停梯", "0A06", "0", null, 0, 4, 0));
        parameterBeanList.add(new ParameterBean("F10.07", "保留", null, "0", "9999", "1", "仅停梯", "0A07", "0", null, 0, 4, 0));
        parameterBeanList.add(new ParameterBean("F10.08", "保留", null, "0", "9999", "1", "仅停梯", "0A08", "0", null, 0, 4, 0));
        // This entry, like F10.13 to F10.15, passes a null default and 0, 0, 0, unlike its "保留"
        // neighbours, which pass "0" and 0, 4, 0.
        parameterBeanList.add(new ParameterBean("F10.09", "保留", null, "0", "9999", "1", "仅停梯", "0A09", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F10.10", "保留", null, "0", "9999", "1", "仅停梯", "0A0A", "0", null, 0, 4, 0));
        parameterBeanList.add(new ParameterBean("F10.11", "保留", null, "0", "9999", "1", "仅停梯", "0A0B", "0", null, 0, 4, 0));
        parameterBeanList.add(new ParameterBean("F10.12", "保留", null, "0", "9999", "0", "仅停梯", "0A0C", "0", null, 0, 1, 0));
        parameterBeanList.add(new ParameterBean("F10.13", "匀速经过井道\n中心点时电流值", null, "0", "9999", "0.1", "仅停梯", "0A0D", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F10.14", "保留", null, "0", "9999", "1", "仅停梯", "0A0E", null, null, 0, 0, 0));
        parameterBeanList.add(new ParameterBean("F10.15", "保留", null, "0", "9999", "1", "仅停梯", "0A0F", null, null, 0, 0, 0));
        // Returns without writing the static field, so the table is cached only through
        // getParameterFA; a direct call yields a fresh, uncached list.
        return parameterBeanList;
    }


}
