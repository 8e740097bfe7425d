/*
 * Defines a fixed table of 62 parameter rows, coded C01.00 through C01.61, and hands it out
 * through one lazily created shared object. getInstance creates that object with double-checked
 * locking. getParameters builds the list on its first call through buildParameters and keeps it in
 * a static field, so every later call returns that same list. Both lazy steps lock on
 * ParameterTable.class. Each row either carries an option set from ValueRangeOptions with null
 * bounds, or gives its lower and upper bounds as strings.
 */
package app.parameter;

import app.erroranalysis.ValueRangeOptions;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance state, so the single object only serves as the receiver for getParameters.
 */
public class ParameterTable {
    /**
     * volatile lets the unlocked null check in getInstance see a fully constructed object once
     * another thread has published it.
     */
    private static volatile ParameterTable instance = null;
    /**
     * Static rather than per instance, so the cached list belongs to the class and is built at
     * most once, however the object is obtained.
     */
    private static volatile List<ParameterBean> parameters;
        /**
         * Private, so getInstance is the only way callers obtain an instance.
         */
        private ParameterTable() {
    }
    public static ParameterTable getInstance(){
        // Fast path: after the first creation, callers return without taking the lock.
        if(instance == null){
            synchronized (ParameterTable.class){
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited; without it, two instances could be created.
                if(instance == null){
                    instance = new ParameterTable();
                }
            }
        }
        return instance;
    }
    /**
     * Order of the adds is the list order callers see. Inserting a row shifts the index of every
     * later row. From C01.00 through C01.61 the fourth-from-last argument is 0x0100 plus the row
     * number in hex, e.g. C01.10 → "010A" and C01.61 → "013D".
     */
    private List<ParameterBean> buildParameters(){
        // This local shadows the static field of the same name. The field is assigned only in
        // getParameters, after this method returns.
        List<ParameterBean> parameters = new ArrayList<>();
        // The only row using the door-type option set. It is also the only row whose twelfth
        // argument is 2. Option rows otherwise use 4, rows with 0x0 to 0xFFFF bounds use 3, and
        // rows with decimal bounds use 1.
        parameters.add(new ParameterBean("C01.00","单双开门配置",null,null,null,null,"仅停梯","0100","0",ValueRangeOptions.getInstance().getDoorTypeOptions(),1,2,1));
        // Rows with 0x0 to 0xFFFF bounds come in runs of three. Their labels split a 1 to 48 span
        // into 16-wide parts, matching the 16-bit ceiling of 0xFFFF. The second argument embeds
        // \n, so the label spans two lines wherever it is shown as-is.
        parameters.add(new ParameterBean("C01.01","副门开关门\n服务层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0101","0",null,1,3,1));
        parameters.add(new ParameterBean("C01.02","副门开关门\n服务层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0102","0",null,1,3,1));
        parameters.add(new ParameterBean("C01.03","副门开关门\n服务层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","0103","0",null,1,3,1));
        // Rows with decimal bounds are the only ones that pass "1" as the sixth argument.
        // Hex-bound rows and option rows pass null there.
        parameters.add(new ParameterBean("C01.04","并联高低脚\n补偿层",null,"0","10","1","仅停梯","0104","0",null,1,1,1));
        parameters.add(new ParameterBean("C01.05","对方梯主门运算\n服务层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0105","0",null,1,3,1));
        parameters.add(new ParameterBean("C01.06","对方梯主门运算\n服务层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0106","0",null,1,3,1));
        parameters.add(new ParameterBean("C01.07","对方梯主门运算\n服务层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","0107","0",null,1,3,1));
        // The upper bound here is the text "F6.00" rather than a number, and the same holds for
        // C01.15, C01.22 and C01.23.
        parameters.add(new ParameterBean("C01.08","无呼自返分散层",null,"0","F6.00","1","仅停梯","0108","0",null,1,1,1));
        parameters.add(new ParameterBean("C01.09","微动平层使能",null,null,null,null,"仅停梯","0109","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.10","平层预开门使能",null,null,null,null,"仅停梯","010A","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        // The only row using the power-outage option set; other enable rows use the validity
        // options.
        parameters.add(new ParameterBean("C01.11","停电自救使能",null,null,null,null,"仅停梯","010B","0",ValueRangeOptions.getInstance().getPowerOutageRescueOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.12","语音报站使能",null,null,null,null,"仅停梯","010C","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.13","报站钟使能",null,null,null,null,"仅停梯","010D","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.14","误指令取消使能",null,null,null,null,"仅停梯","010E","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.15","防恶作剧指令数",null,"0","F6.00","1","仅停梯","010F","0",null,1,1,1));
        parameters.add(new ParameterBean("C01.16","外召内闪使能",null,null,null,null,"仅停梯","0110","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        // The decimal upper bound 65535 equals the 0xFFFF ceiling of the hex-bound rows.
        parameters.add(new ParameterBean("C01.17","随机运行次数",null,"0","65535","1","仅停梯","0111","0",null,1,1,1));
        parameters.add(new ParameterBean("C01.18","不停层使能",null,null,null,null,"仅停梯","0112","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.19","主门不停层\n楼层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0113","0",null,1,3,1));
        parameters.add(new ParameterBean("C01.20","主门不停层\n楼层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0114","0",null,1,3,1));
        parameters.add(new ParameterBean("C01.21","主门不停层\n楼层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","0115","0",null,1,3,1));
        // The ninth argument is "1" here and in the next row, while the lower bound is "0". All
        // earlier rows pass "0" there.
        parameters.add(new ParameterBean("C01.22","上班高峰楼层",null,"0","F6.00","1","仅停梯","0116","1",null,1,1,1));
        parameters.add(new ParameterBean("C01.23","下班高峰楼层",null,"0","F6.00","1","仅停梯","0117","1",null,1,1,1));
        parameters.add(new ParameterBean("C01.24","分时服务1\n运行使能",null,null,null,null,"仅停梯","0118","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        // From this run on, many hex-bound rows pass "0xFFFF" as the ninth argument, equal to
        // their own upper bound.
        parameters.add(new ParameterBean("C01.25","分时服务1\n楼层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0119","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.26","分时服务1\n楼层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","011A","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.27","分时服务1\n楼层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","011B","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.28","分时服务2\n运行使能",null,null,null,null,"仅停梯","011C","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.29","分时服务2\n楼层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","011D","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.30","分时服务2\n楼层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","011E","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.31","分时服务2\n楼层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","011F","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.32","分时服务3\n运行使能",null,null,null,null,"仅停梯","0120","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.33","分时服务3\n楼层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0121","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.34","分时服务3\n楼层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0122","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.35","分时服务3\n楼层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","0123","0xFFFF",null,1,3,1));
        // The lower bound is "1" rather than "0". The ninth argument is "100" here and "10" in the
        // next row, both inside the 1 to 9999 range.
        parameters.add(new ParameterBean("C01.36","连续关门失败时\n重试次数",null,"1","9999","1","仅停梯","0124","100",null,1,1,1));
        parameters.add(new ParameterBean("C01.37","连续开门失败时\n重试次数",null,"1","9999","1","仅停梯","0125","10",null,1,1,1));
        parameters.add(new ParameterBean("C01.38","本梯副门运算\n服务层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0126","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.39","本梯副门运算\n服务层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0127","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.40","本梯副门运算\n服务层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","0128","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.41","本梯副门内召\n服务层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0129","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.42","本梯副门内召\n服务层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","012A","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.43","本梯副门内召\n服务层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","012B","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.44","本梯副门上召\n服务层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","012C","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.45","本梯副门上召\n服务层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","012D","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.46","本梯副门上召\n服务层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","012E","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.47","本梯副门下召\n服务层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","012F","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.48","本梯副门下召\n服务层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0130","0xFFFF",null,1,3,1));
        parameters.add(new ParameterBean("C01.49","本梯副门下召\n服务层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","0131","0xFFFF",null,1,3,1));
        // These rows write the ninth argument with four hex digits and a prefix ("0x0000").
        // Earlier rows use plain "0" for the same kind of field.
        parameters.add(new ParameterBean("C01.50","对方梯副门运算\n服务层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0132","0x0000",null,1,3,1));
        parameters.add(new ParameterBean("C01.51","对方梯副门运算\n服务层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0133","0x0000",null,1,3,1));
        parameters.add(new ParameterBean("C01.52","对方梯副门运算\n服务层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","0134","0x0000",null,1,3,1));
        parameters.add(new ParameterBean("C01.53","本梯副门不停层\n楼层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0135","0x0000",null,1,3,1));
        parameters.add(new ParameterBean("C01.54","本梯副门不停层\n楼层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0136","0x0000",null,1,3,1));
        parameters.add(new ParameterBean("C01.55","本梯副门不停层\n楼层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","0137","0x0000",null,1,3,1));
        // The only row in its run of three whose ninth argument is nonzero ("0x0001"); the next
        // two rows pass "0x0000".
        parameters.add(new ParameterBean("C01.56","副门梯控\n公共层（1-16）",null,"0x0","0xFFFF",null,"仅停梯","0138","0x0001",null,1,3,1));
        parameters.add(new ParameterBean("C01.57","副门梯控\n公共层（17-32）",null,"0x0","0xFFFF",null,"仅停梯","0139","0x0000",null,1,3,1));
        parameters.add(new ParameterBean("C01.58","副门梯控\n公共层（33-48）",null,"0x0","0xFFFF",null,"仅停梯","013A","0x0000",null,1,3,1));
        // The last three rows all use the validity option set with a ninth argument of "0".
        parameters.add(new ParameterBean("C01.59","语音识别\n功能使能",null,null,null,null,"仅停梯","013B","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.60","信号扩展板\n运行使能",null,null,null,null,"仅停梯","013C","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));
        parameters.add(new ParameterBean("C01.61","光幕故障\n运行使能",null,null,null,null,"仅停梯","013D","0",ValueRangeOptions.getInstance().getValidityOptions(),1,4,1));

        // Returns the freshly filled list; getParameters then assigns it to the static field.
        return parameters;
    }
    /**
     * Every caller receives the same mutable ArrayList. Any add, remove or set by one caller is
     * seen by all others, and so is any change to the beans in it.
     */
    public List<ParameterBean> getParameters(){
        // Unlocked fast path. It relies on the field being volatile, so a non-null read sees the
        // fully built list.
        if(parameters == null){
            synchronized (ParameterTable.class){
                if(parameters == null){
                    // The list is published only after buildParameters has filled it completely.
                    parameters = buildParameters();
                }
            }
        }
        // After the first successful build this is always the cached list. If buildParameters
        // throws, the field stays null and the next call tries again.
        return parameters;
    }
}
