/*
 * Holds the C00 parameter table and exports command-configuration JSON to a text file on external
 * storage. getParameterC0 builds the table once with initParameterC0 and then returns the same
 * cached list each time. writeToFile calls getCmdBeanList, which reads the list from
 * ParameterQ1Utile (not the C00 list here), turns each entry into a CMDBean chosen by its group
 * id, and keys it by parameter code. The result is serialized with nulls kept and written to
 * Bit_UpperComputer/CMD_<name>.txt.
 */
package com.zenvilin.uppercomputer.utils.paramtojson;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bean.CMDBean;
import com.zenvilin.uppercomputer.bluetooth.provider.AddsParser;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.other.ValueRangeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
* 用于导出 CMD 配置文档
* */
public class ParameterC0Utile {

    /**
     * Both fields are volatile so the double-checked locking below publishes a fully built object
     * to other threads; without it a thread could see a non-null reference before construction
     * finished.
     */
    private volatile static ParameterC0Utile singleton = null;
    /**
     * Static and shared by every caller: once filled it is never rebuilt, so any change a caller
     * makes to the returned list is seen by all later callers.
     */
    private volatile static List<ParameterBean> parameterBeanList = null;

    private ParameterC0Utile(){}

    public static ParameterC0Utile getParameterC0Utile(){

        // The first null check skips the lock on every call after creation; the second, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (singleton == null){
            synchronized (ParameterC0Utile.class){
                if (singleton == null){
                    singleton = new ParameterC0Utile();
                }
            }
        }
        return singleton;
    }

    /**
     * Uses the same double-checked pattern as getParameterC0Utile, so initParameterC0 runs at most
     * once per process and each caller gets the identical list object.
     */
    public List<ParameterBean> getParameterC0(){

        if (parameterBeanList == null){
            synchronized (ParameterC0Utile.class){
                if (parameterBeanList == null){
                    parameterBeanList = initParameterC0();
                }

            }
        }
        return parameterBeanList;
    }

    /**
     * Builds a fresh list of 53 entries, C00.00 through C00.52, in code order, and the list order
     * is the display and export order. The local variable shadows the static field, so nothing is
     * cached until getParameterC0 assigns the return value.
     */
    private List<ParameterBean> initParameterC0()  {

        List<ParameterBean> parameterBeanList = new ArrayList<>();
        // Entries with a ValueRangeUtil list and null min/max take their value from a fixed set of
        // options. Entries with min/max strings and a null list take a free value in that range.
        parameterBeanList.add(new ParameterBean("C00.00","控制方式",null,null,null,null,"仅停梯","0000",
                "0",ValueRangeUtil.getInstance().initControlMethodC0_00(),1,2,1));

        parameterBeanList.add(new ParameterBean("C00.01","梯号",null,"1",
                "8","1","仅停梯","0001",
                "1",null,1,1,1));

        // The hex-string argument after "仅停梯" rises by one per entry and tracks the code suffix in
        // hex; for example C00.10 has "000A" and C00.16 has "0010". A new entry should continue
        // this sequence.
        parameterBeanList.add(new ParameterBean("C00.02","本梯主门运算\n服务层（1-16）",null,"0x0",
                "0xFFFF",null,"仅停梯","0002",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.03","本梯主门运算\n服务层（17-32）",null,"0x0","0xFFFF",
                null,"仅停梯","0003",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.04","本梯主门运算\n服务层（33-48）",null,"0x0","0xFFFF",
                null,"仅停梯","0004",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.05","本梯主门内召\n服务层（1-16）",null,"0x0","0xFFFF",
                null,"仅停梯","0005",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.06","本梯主门内召\n服务层（17-32）",null,"0x0","0xFFFF",
                null,"仅停梯","0006",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.07","本梯主门内召\n服务层（33-48）",null,"0x0","0xFFFF",
                null,"仅停梯","0007",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.08","本梯主门上召\n服务层（1-16）",null,"0x0","0xFFFF",
                null,"仅停梯","0008",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.09","本梯主门上召\n服务层（17-32）",null,"0x0","0xFFFF",
                null,"仅停梯","0009",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.10","本梯主门上召\n服务层（33-48）",null,"0x0","0xFFFF",
                null,"仅停梯","000A",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.11","本梯主门下召\n服务层（1-16）",null,"0x0","0xFFFF",
                null,"仅停梯","000B",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.12","本梯主门下召\n服务层（17-32）",null,"0x0","0xFFFF",
                null,"仅停梯","000C",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.13","本梯主门下召\n服务层（33-48）",null,"0x0","0xFFFF",
                null,"仅停梯","000D",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.14","主门开关门\n服务层（1-16）",null,"0x0","0xFFFF",
                null,"仅停梯","000E",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.15","主门开关门\n服务层（17-32）",null,"0x0","0xFFFF",
                null,"仅停梯","000F",
                "0xFFFF",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.16","主门开关门\n服务层（33-48）",null,"0x0","0xFFFF",
                null,"仅停梯","0010",
                "0xFFFF",null,1,3,1));

        // Here the upper bound is the text "F6.00", which names another parameter rather than
        // giving a number, unlike the numeric bounds elsewhere.
        parameterBeanList.add(new ParameterBean("C00.17","无呼自返基站",null,"0","F6.00",
                "1","仅停梯","0011",
                "1",null,1,1,1));

        parameterBeanList.add(new ParameterBean("C00.18","泊梯/锁梯\n基站",null,"0","F6.00",
                "1","仅停梯","0012",
                "1",null,1,1,1));

        parameterBeanList.add(new ParameterBean("C00.19","消防基站",null,"0","F6.00",
                "1","仅停梯","0013",
                "1",null,1,1,1));

        parameterBeanList.add(new ParameterBean("C00.20","称重输入选择",null,null,null,
                null,"仅停梯","0014",
                "0",ValueRangeUtil.getInstance().initWeightImportC0_20(),1, 2,1));

        parameterBeanList.add(new ParameterBean("C00.21","门机类型",null,null,null,
                null,"仅停梯","0015",
                "1",ValueRangeUtil.getInstance().initGataTypeC0_21(),1, 2,1));

        // Several entries share initEnable() for their option list, while later flags each call
        // their own initSelfRescueDirC0_xx method.
        parameterBeanList.add(new ParameterBean("C00.22","光幕使能",null,null,null,
                null,"仅停梯","0016",
                "1",ValueRangeUtil.getInstance().initEnable(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.23","触板使能",null,null,null,
                null,"仅停梯","0017",
                "1",ValueRangeUtil.getInstance().initEnable(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.24","门堵反转使能",null,null,null,
                null,"仅停梯","0018",
                "1",ValueRangeUtil.getInstance().initEnable(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.25","满载直驶使能",null,null,null,
                null,"仅停梯","0019",
                "1",ValueRangeUtil.getInstance().initEnable(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.26","相序保护使能",null,null,null,
                null,"仅停梯","001A",
                "0",ValueRangeUtil.getInstance().initEnable(),1,4,1));

        parameterBeanList.add(new ParameterBean("C00.27","抱闸反馈\n检测使能",null,null,null,
                null,"仅停梯","001B",
                "1",ValueRangeUtil.getInstance().initEnable(),1,4,1));

        parameterBeanList.add(new ParameterBean("C00.28","逻辑编码器\n方向判断",null,null,null,
                null,"仅停梯","001C",
                "0",ValueRangeUtil.getInstance().initDirectionC0_28(),1,2,1));

        parameterBeanList.add(new ParameterBean("C00.29","自救方向",null,null,null,
                null,"仅停梯","001D",
                "1",ValueRangeUtil.getInstance().initSelfRescueDirC0_29(),1,2,1));

        parameterBeanList.add(new ParameterBean("C00.30","消防返回\n信号传输路径",null,null,null,
                null,"仅停梯","001E",
                "1",ValueRangeUtil.getInstance().initSelfRescueDirC0_30(),1,2,1));

        parameterBeanList.add(new ParameterBean("C00.31","抱闸\n强励磁时间","s","1",
                "60","1","仅停梯","001F",
                "3",null,1,1,1));

        parameterBeanList.add(new ParameterBean("C00.32","遥监端口号",null,"1",
                "3","1","仅停梯","0020",
                "1",null,1,1,1));

        parameterBeanList.add(new ParameterBean("C00.33","UCMP\n贯标使能",null,null,null,
                null,"仅停梯","0021",
                "0",ValueRangeUtil.getInstance().initSelfRescueDirC0_33(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.34","厅轿门锁旁路\n开关使能",null,null,null,
                null,"仅停梯","0022",
                "1",ValueRangeUtil.getInstance().initSelfRescueDirC0_34(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.35","底坑检修使能",null,null,null,
                null,"仅停梯","0023",
                "0",ValueRangeUtil.getInstance().initSelfRescueDirC0_35(),1,4,1));

        parameterBeanList.add(new ParameterBean("C00.36","外召按钮粘黏\n检测使能",null,null,null,
                null,"仅停梯","0024",
                "1",ValueRangeUtil.getInstance().initSelfRescueDirC0_36(),1,4,1));

        parameterBeanList.add(new ParameterBean("C00.37","外召按钮粘黏\n屏蔽自恢复使能",null,null,null,
                null,"仅停梯","0025",
                "1",ValueRangeUtil.getInstance().initSelfRescueDirC0_37(),1,4,1));

        parameterBeanList.add(new ParameterBean("C00.38","轿内点阵\n显示使能",null,null,null,
                null,"仅停梯","0026",
                "1",ValueRangeUtil.getInstance().initSelfRescueDirC0_38(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.39","制动力检测\n自动模式使能",null,null,null,
                null,"仅停梯","0027",
                "0",ValueRangeUtil.getInstance().initSelfRescueDirC0_39(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.40","4G终端功能使能",null,null,null,
                null,"仅停梯","0028",
                "0",ValueRangeUtil.getInstance().initSelfRescueDirC0_40(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.41","梯控功能类型",null,null,null,
                null,"仅停梯","0029",
                "0",ValueRangeUtil.getInstance().initSelfRescueDirC0_41(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.42","门机串行\n功能使能",null,null,null,
                null,"仅停梯","002A",
                "0",ValueRangeUtil.getInstance().initSelfRescueDirC0_42(),1, 4,1));

        // Unlike C00.02–C00.16, which default to "0xFFFF", these three bitmask entries use
        // four-digit hex strings and default to "0x0001" and "0x0000".
        parameterBeanList.add(new ParameterBean("C00.43","主门梯控\n公共层（1-16）",null,"0x0000",
                "0xFFFF",null,"仅停梯","002B",
                "0x0001",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.44","主门梯控\n公共层（17-32）",null,"0x0000",
                "0xFFFF",null,"仅停梯","002C",
                "0x0000",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.45","主门梯控\n公共层（33-48）",null,"0x0000",
                "0xFFFF",null,"仅停梯","002D",
                "0x0000",null,1,3,1));

        parameterBeanList.add(new ParameterBean("C00.46","加速度JSD\n功能使能",null,null,null,
                null,"仅停梯","002E",
                "0",ValueRangeUtil.getInstance().initSelfRescueDirC0_46(),1,4,1));

        parameterBeanList.add(new ParameterBean("C00.47","加速度板SDS故障\n优化功能使能",null,null,null,null,
                "仅停梯","002F","0",ValueRangeUtil.getInstance().initSelfRescueDirC0_47(),1, 4,1));

        // The bounds 1000–9000 and the default 5000 are plain decimal strings. C00.49 uses the
        // same range with default 2000.
        parameterBeanList.add(new ParameterBean("C00.48","加速度舒适感\n上阈值",null,"1000","9000",
                null,"仅停梯","0030","5000",null,1, 3,1));

        parameterBeanList.add(new ParameterBean("C00.49","加速度舒适感\n下阈值",null,"1000","9000",
                null,"仅停梯","0031","2000",null,1, 3,1));

        parameterBeanList.add(new ParameterBean("C00.50","梯控自动登录\n功能使能",null,null,null,
                null,"仅停梯","0032","1",ValueRangeUtil.getInstance().initSelfRescueDirC0_50(),1, 4,1));

        parameterBeanList.add(new ParameterBean("C00.51","楼层数显\n自动配置使能",null,null,null,null,"仅停梯","0033",
                "1",ValueRangeUtil.getInstance().initSelfRescueDirC0_51(),1,4,1));

        parameterBeanList.add(new ParameterBean("C00.52","对外协议选择",null,null,null,
                null,"仅停梯","0034",
                "1",ValueRangeUtil.getInstance().initSelfRescueDirC0_52(),1, 4,1));

        // Returns the new list. getParameterC0 stores it in the static field.
        return parameterBeanList;
    }




    //调用该方法生成 CMD_Q1.txt 配置
    private void export(){
        // Writes CMD_Q1.txt under the Bit_UpperComputer folder, with "Q1" as both the file-name
        // suffix and the top-level JSON key.
        writeToFile("Q1");
    }



    /*
     *
     * 设置 Cmd 需要的配置文件
     * */
    private Map<String, List<Map<String, CMDBean>>> getCmdBeanList(String str) {

        // Output shape is {str: [ {code: CMDBean, ...} ]}: one map of all parameters wrapped in a
        // one-element list, under the key passed in.
        List<Map<String, CMDBean>> list = new ArrayList<>();

        List<ParameterBean> parameterQ1 = ParameterQ1Utile.getParameterQ1Utile().getParameterQ1();
        Map<String, List<Map<String, CMDBean>>> newMap = new LinkedHashMap<>();
        // LinkedHashMap keeps the parameter order in the JSON. If two entries share a code, the
        // later CMDBean replaces the earlier one but keeps the first one's position.
        Map<String, CMDBean> map = new LinkedHashMap<>();

        for (int i = 0; i < parameterQ1.size(); i++) {

            ParameterBean parameterBean = parameterQ1.get(i);

            CMDBean cmdBean = new CMDBean();

            // Group id selects the read command. Group 1 gives cmd "15" with eight zero data
            // digits and a logic read string. Group 0 gives cmd "30" with four zero digits and a
            // frequency read string. Group -1 gives cmd "11" with eight zero digits and an
            // operator read string.
            if (parameterBean.getGroupId() == 1) {
                cmdBean.setCmd("15");
                cmdBean.setAddress(parameterBean.getAdds());
                cmdBean.setData("00000000");
                cmdBean.setInstruction(AddsParser.getLogicReadCmdString(parameterBean.getAdds()));
            } else if (parameterBean.getGroupId() == 0) {
                cmdBean.setCmd("30");
                cmdBean.setAddress(parameterBean.getAdds());
                cmdBean.setData("0000");
                cmdBean.setInstruction(AddsParser.getFreqReadCmdString(parameterBean.getAdds()));
            } else if (parameterBean.getGroupId() == -1) {
                cmdBean.setCmd("11");
                cmdBean.setAddress(parameterBean.getAdds());
                cmdBean.setData("00000000");
                cmdBean.setInstruction(AddsParser.getAddsOpraterReadCmd(parameterBean.getAdds(), 1));
            }
            // Only modifyWay 0 marks the command writable (isReadOnly 0); any other value, for
            // example 1 or 2, leaves it read-only (1).
            int isReadOnly = 1;
            if (parameterBean.getModifyWay() == 0){
                isReadOnly = 0;
            }

            cmdBean.setIsReadOnly(isReadOnly);
            // A group id other than 1, 0 or -1 matches no branch, so that bean carries only
            // isReadOnly and groupId; cmd, address, data and instruction stay unset.
            cmdBean.setGroupId(parameterBean.getGroupId());

            map.put(parameterBean.getCode(), cmdBean);
        }
        // The map is added once, after the loop. An empty Q1 list still produces {str: [ {} ]}.
        list.add(map);
        newMap.put(str, list);

        return newMap;
    }



    //将数据写入
    public void writeToFile(String fileName) {

        // The application context comes from the BaseApplication singleton, so this method needs
        // no caller-supplied Context.
        Context context = BaseApplication.getInstance().getApplicationContext(); //上下文
        String path = Environment.getExternalStorageDirectory().getAbsolutePath(); //获得手机存储路径

        // The folder is a single level directly under the external storage root. mkdir's boolean
        // result is not checked, so a failed creation shows up only as an exception when the file
        // is created.
        File file = new File(path, "Bit_UpperComputer");
        try {

            if (!file.exists()) {
                file.mkdir();
            }
            // With fileName "Q1" this resolves to <external>/Bit_UpperComputer/CMD_Q1.txt. An
            // existing file is reused rather than recreated.
            File cmdFile = new File(file,"CMD_"+fileName+".txt");
            if (!cmdFile.exists()) {
                cmdFile.createNewFile();
            }

            // toJsonWithNulls keeps unset CMDBean fields in the output as explicit nulls, so every
            // entry shows the same keys.
            String json = JsonUtils.toJsonWithNulls(getCmdBeanList(fileName));
            // Logs the whole JSON at error level under the tag CMD_<fileName>, which makes the
            // exported text visible in the log even if the file write fails.
            Log.e("CMD_"+fileName, json);
            FileUtil.writeFile(context, cmdFile.getAbsolutePath(), json);

        } catch (Exception e) {
            // Any I/O or serialization failure is only printed. The method returns normally and
            // the caller cannot tell whether the file was written.
            e.printStackTrace();
        }
    }
}
