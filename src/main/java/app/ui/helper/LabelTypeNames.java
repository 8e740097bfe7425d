/*
 * Looks up names by array index after a bounds check.
 */
package app.ui.helper;

/**
 * 打印标签类型的名称 (0 加速度, 1 梯禁, 2 SIM卡, 3 生产序列号, 4 机器码)，用作页面标题和标签抬头
 */
public class LabelTypeNames {

    /**
     * Array position is the type code, so inserting or reordering entries changes the name every
     * existing code gets.
     */
    private static final String[] NAMES = {"加速度", "梯禁", "SIM卡", "生产序列号", "机器码"};

    /** 未知类型返回空串 */
    public static String getTypeName(int type) {
        if (type < 0 || type >= NAMES.length) {
            return "";
        }
        return NAMES[type];
    }
}
