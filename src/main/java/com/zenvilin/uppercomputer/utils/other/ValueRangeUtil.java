/*
 * Supplies lists of ValueRangeBean entries, each pairing a numeric code with a text label.
 * Fixed-text lists are written out inline. The X, C4 and Y lists are put together by picking
 * entries by index out of three tables that SignalRangeTable provides. Callers share one object
 * from getInstance, so they also share the lazily filled fields below. Most fixed-text methods and
 * the small picking methods build a new list on each call, while the larger picking methods build
 * their list once, keep it in a field and return that same object afterwards.
 */
package com.zenvilin.uppercomputer.utils.other;

import app.erroranalysis.SignalRangeTable;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Every list holds ValueRangeBean objects made with an int code first and a label second. In each
 * inline list the codes run 0, 1, 2 and so on in add order, so an entry's list position equals its
 * code.
 */
public class ValueRangeUtil {

    /**
     * Assigned only inside getInstance, on the first call that finds it null; nothing here
     * replaces it afterwards.
     */
    private static ValueRangeUtil instance;

    /**
     * Private, so getInstance is the only way to obtain an object, which is what makes the cached
     * lists shared.
     */
    private ValueRangeUtil() {
    }

    /**
     * Creates the object only while the field is still null and otherwise returns the existing
     * one, so every later call gets the same object and the same cached table and list fields.
     */
    public static ValueRangeUtil getInstance() {
        if (instance == null) {
            instance = new ValueRangeUtil();
        }
        return instance;
    }

    /**
     * Each call builds a fresh three-entry list with codes 0, 1 and 2 at positions 0, 1 and 2, so
     * a caller may change its copy without affecting any other call.
     */
    public List<ValueRangeBean> initControlMethodC0_00() {
        // The double-brace form creates an anonymous ArrayList subclass whose instance initializer
        // runs the add calls. Because it is declared inside an instance method, each such list
        // also keeps a reference to this ValueRangeUtil object.
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "单梯"));
                add(new ValueRangeBean(1, "并联"));
                add(new ValueRangeBean(2, "群控"));
            }
        };
    }

    /**
     * Four entries with codes 0 to 3. A code of 4 or more has no entry, so looking one up by
     * position throws IndexOutOfBoundsException.
     */
    public List<ValueRangeBean> initWeightImportC0_20() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无称重"));
                add(new ValueRangeBean(1, "轿厢模拟称重输入有效"));
                add(new ValueRangeBean(2, "开关量称重输入有效"));
                add(new ValueRangeBean(3, "主板模拟称重输入有效(备用）"));
            }
        };
    }

    /**
     * Two-entry list with codes 0 and 1, rebuilt on every call.
     */
    public List<ValueRangeBean> initGataTypeC0_21() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "直流门机"));
                add(new ValueRangeBean(1, "变频门机"));
            }
        };
    }

    /**
     * Codes 0 and 1 only. The list is new on each call, so callers never share this one.
     */
    public List<ValueRangeBean> initEnable() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无效"));
                add(new ValueRangeBean(1, "有效"));
            }
        };
    }

    /**
     * Like the other two-choice methods, the code doubles as the position: position 1 holds code
     * 1.
     */
    public List<ValueRangeBean> initDirectionC0_28() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "正向"));
                add(new ValueRangeBean(1, "反向"));
            }
        };
    }

    /**
     * Two entries, codes 0 and 1, fresh per call; nothing is cached.
     */
    public List<ValueRangeBean> initSelfRescueDirC0_29() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "向下自救"));
                add(new ValueRangeBean(1, "系统自动选择"));
            }
        };
    }

    /**
     * Same two-entry shape as the method above, with its own labels.
     */
    public List<ValueRangeBean> initSelfRescueDirC0_30() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "串行传输"));
                add(new ValueRangeBean(1, "点对点传输"));
            }
        };
    }

    /**
     * Codes 0 and 1, in that order, at positions 0 and 1.
     */
    public List<ValueRangeBean> initSelfRescueDirC0_33() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "UCMP 贯标功能失效"));
                add(new ValueRangeBean(1, "UCMP 贯标功能使能"));
            }
        };
    }

    /**
     * This method and those for C0_35 to C0_40, C0_42, C0_46, C0_47 and C0_50 to C0_52 use the
     * same two labels. Each call still returns its own list of newly built ValueRangeBean objects,
     * so changing an entry obtained from one never shows in another.
     */
    public List<ValueRangeBean> initSelfRescueDirC0_34() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_35() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_36() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_37() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_38() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_39() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_40() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    /**
     * Eight entries, codes 0 to 7. Codes 6 and 7 carry identical label text, so matching by label
     * cannot tell them apart; only the code or the position distinguishes them.
     */
    public List<ValueRangeBean> initSelfRescueDirC0_41() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "金博手机蓝牙允许操作"));
                add(new ValueRangeBean(1, "金博蓝牙卡允许操作"));
                add(new ValueRangeBean(2, "康途手机蓝牙允许操作"));
                add(new ValueRangeBean(3, "康途蓝牙卡允许操作"));
                add(new ValueRangeBean(4, "康途IC卡允许操作"));
                add(new ValueRangeBean(5, "康途二维码允许操作"));
                add(new ValueRangeBean(6, "备用"));
                add(new ValueRangeBean(7, "备用"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_42() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_46() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_47() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_50() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_51() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> initSelfRescueDirC0_52() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    /**
     * Seven entries with codes 0 to 6, one position per code.
     */
    public List<ValueRangeBean> initDoubleDoorC1_00() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "单开门，单轿内板"));
                add(new ValueRangeBean(1, "单开门，双轿内板"));
                add(new ValueRangeBean(2, "贯通门，单轿内板"));
                add(new ValueRangeBean(3, "贯通门，双轿内板"));
                add(new ValueRangeBean(4, "独立双开门，内外召独立控制，双轿内板"));
                add(new ValueRangeBean(5, "独立双开门，内召同时控制，外召独立控制，双轿内板"));
                add(new ValueRangeBean(6, "独立双开门，外召同时控制，内召独立控制，双轿内板"));
            }
        };
    }

    /**
     * Three codes, 0 to 2. As elsewhere, a code outside that range has no entry.
     */
    public List<ValueRangeBean> initPowerOutageC1_11() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "停电自救功能无效"));
                add(new ValueRangeBean(1, "停电自救功能（单相）有效"));
                add(new ValueRangeBean(2, "停电自救功能（三相）有效"));
            }
        };
    }

    /**
     * Two entries, codes 0 and 1, at matching positions.
     */
    public List<ValueRangeBean> initF0_01() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "RS232 控制"));
                add(new ValueRangeBean(1, "距离控制"));
            }
        };
    }

    /**
     * Shares its two-code shape with initDirectionC0_28 but has different labels and is a separate
     * list on each call.
     */
    public List<ValueRangeBean> initDirection() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "方向一致"));
                add(new ValueRangeBean(1, "方向取反"));
            }
        };
    }

    /**
     * Four codes, 0 to 3, each at its own position.
     */
    public List<ValueRangeBean> initF0_11() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无操作"));
                add(new ValueRangeBean(1, "下载参数到变频器"));
                add(new ValueRangeBean(2, "上传参数到手编"));
                add(new ValueRangeBean(3, "变频器参数恢复出厂设定值"));
            }
        };
    }

    /**
     * Codes 0 and 1 only; a new list on each call.
     */
    public List<ValueRangeBean> initF2_00() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "异步电机"));
                add(new ValueRangeBean(1, "永磁同步电机"));
            }
        };
    }

    /**
     * Two entries whose labels mention F2.08; codes 0 and 1 at positions 0 and 1.
     */
    public List<ValueRangeBean> initF2_07() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止功能码 F2.08 操作"));
                add(new ValueRangeBean(1, "允许功能码 F2.08 操作"));
            }
        };
    }

    /**
     * Three entries with codes 0, 1 and 2.
     */
    public List<ValueRangeBean> initF2_08() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无操作"));
                add(new ValueRangeBean(1, "静止调谐"));
                add(new ValueRangeBean(2, "动态调谐"));
            }
        };
    }

    /**
     * Codes 0 and 1. The second label is plain text while the first has an embedded space, so any
     * caller comparing labels must match them exactly.
     */
    public List<ValueRangeBean> initF3_00() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "增量型带 UVW 信号"));
                add(new ValueRangeBean(1, "SinCos"));
            }
        };
    }

    /**
     * Three codes, 0 to 2, kept in add order.
     */
    public List<ValueRangeBean> initF7_02() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "预转矩无效"));
                add(new ValueRangeBean(1, "使用称重信号进行预转矩偏置"));
                add(new ValueRangeBean(2, "无沉重重启动补偿"));
            }
        };
    }

    /**
     * Two codes, 0 and 1, rebuilt per call.
     */
    public List<ValueRangeBean> initF7_04() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "未安装补偿链"));
                add(new ValueRangeBean(1, "安装补偿链"));
            }
        };
    }

    /**
     * Builds twenty two-entry lists and returns them in an outer list, where outer position n
     * holds optionN, from option0 at 0 to option19 at 19. Each inner list has codes 0 and 1 at
     * positions 0 and 1. Nothing is cached, so every call returns new outer and inner lists.
     * Example: initP03().get(7).get(1) is the code-1 entry of option7.
     */
    public List<List<ValueRangeBean>> initP03() {
        List<ValueRangeBean> option0 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "并清除所有调试设置"));
            }
        };
        List<ValueRangeBean> option1 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出机房检修模式"));
                add(new ValueRangeBean(1, "进入机房检修模式"));
            }
        };
        List<ValueRangeBean> option2 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "置最底层运行"));
            }
        };
        List<ValueRangeBean> option3 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "置中间层运行"));
            }
        };
        List<ValueRangeBean> option4 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "置最高层运行"));
            }
        };
        List<ValueRangeBean> option5 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出呼叫保持"));
                add(new ValueRangeBean(1, "进入呼叫保持"));
            }
        };
        List<ValueRangeBean> option6 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出随机运行模式"));
                add(new ValueRangeBean(1, "进入随机运行模式"));
            }
        };
        // Here code 0 carries the 使能 label and code 1 the 禁止 label, as in option9 and option11.
        // That is the reverse of option8 and option16 to option19, so the meaning of a code is not
        // uniform across the options.
        List<ValueRangeBean> option7 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "外召使能"));
                add(new ValueRangeBean(1, "外召禁止"));
            }
        };
        List<ValueRangeBean> option8 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "门止动禁止"));
                add(new ValueRangeBean(1, "门止动使能"));
            }
        };
        List<ValueRangeBean> option9 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "开关门极限检测使能"));
                add(new ValueRangeBean(1, "开关门极限检测禁止"));
            }
        };
        List<ValueRangeBean> option10 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出层高测定模式"));
                add(new ValueRangeBean(1, "进入层高测定模式"));
            }
        };
        List<ValueRangeBean> option11 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "超载检测使能"));
                add(new ValueRangeBean(1, "超载检测禁止"));
            }
        };
        List<ValueRangeBean> option12 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "参数从FERAM复制到FLASH"));
            }
        };
        List<ValueRangeBean> option13 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "参数从FLASH复制到FERAM"));
            }
        };
        List<ValueRangeBean> option14 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "清除故障记录"));
            }
        };
        List<ValueRangeBean> option15 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出专业状态"));
                add(new ValueRangeBean(1, "进入专业状态"));
            }
        };
        List<ValueRangeBean> option16 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "制动力诊断禁止"));
                add(new ValueRangeBean(1, "制动力诊断使能"));
            }
        };
        List<ValueRangeBean> option17 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "制动力预诊断禁止"));
                add(new ValueRangeBean(1, "制动力预诊断使能"));
            }
        };
        List<ValueRangeBean> option18 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "上行制动距离检测禁止"));
                add(new ValueRangeBean(1, "上行制动距离检测使能"));
            }
        };
        List<ValueRangeBean> option19 = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "下行制动距离检测禁止"));
                add(new ValueRangeBean(1, "下行制动距离检测使能"));
            }
        };
        // The add order fixes the outer positions. Inserting, dropping or reordering an add shifts
        // every later option to a new position, and code that reads by position would then get a
        // different pair.
        List<List<ValueRangeBean>> list = new ArrayList<>();
        list.add(option0);
        list.add(option1);
        list.add(option2);
        list.add(option3);
        list.add(option4);
        list.add(option5);
        list.add(option6);
        list.add(option7);
        list.add(option8);
        list.add(option9);
        list.add(option10);
        list.add(option11);
        list.add(option12);
        list.add(option13);
        list.add(option14);
        list.add(option15);
        list.add(option16);
        list.add(option17);
        list.add(option18);
        list.add(option19);
        return list;
    }


    /**
     * Caches for the three source tables, each filled by its private getter the first time it is
     * needed and then reused for every later pick.
     */
    private List<ValueRangeBean> valueRangeIO, valueRangeIC, valueRangeOP;
    /**
     * Each field holds a list built the first time its init method runs. After that the same
     * object is returned, so a caller that adds, removes or replaces entries changes what every
     * later caller receives.
     */
    private List<ValueRangeBean> valueXOthers, valueC4_48_52, valueC4_54_72, valueC4_74_78, valueC4_79_83;
    /**
     * Cached the same way as the fields above, and with the same effect when a caller modifies the
     * returned list.
     */
    private List<ValueRangeBean> valueY1_2, valueY3_5, valueY6_8;

    /**
     * The list from SignalRangeTable is fetched once and then reused, so later calls see the entries
     * from the first fetch. Every X and C4 method below indexes into it directly. It must hold at
     * least 72 entries, because initOther reads up to index 71; a shorter list makes List.get
     * throw IndexOutOfBoundsException. The fetch runs again only while the field is still null.
     */
    private List<ValueRangeBean> getIOODefined() {
        if (valueRangeIO == null) {
            valueRangeIO = SignalRangeTable.getInstance().getOpenInputRanges();
        }
        return valueRangeIO;
    }

    /**
     * Fetches the closed-input table once, as the open-input getter does. initOther also reads
     * index 71 from this table, so it needs at least 72 entries as well.
     */
    private List<ValueRangeBean> getIOCDefined() {
        if (valueRangeIC == null) {
            valueRangeIC = SignalRangeTable.getInstance().getClosedInputRanges();
        }
        return valueRangeIC;
    }

    /**
     * Fetches the output table once. The highest index read from it is 30, in initC4_79_83, so it
     * needs at least 31 entries or that method throws IndexOutOfBoundsException.
     */
    private List<ValueRangeBean> getOPDefined() {
        if (valueRangeOP == null) {
            valueRangeOP = SignalRangeTable.getInstance().getOutputRanges();
        }
        return valueRangeOP;
    }

    /**
     * Builds a new one-entry list from index 1 of the open-input table. The table itself is the
     * cached one, so a change made to it after the first fetch shows up here.
     */
    public List<ValueRangeBean> initX1() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(1));
            }
        };
    }


    /**
     * One entry, open-input index 2, in a new list on each call.
     */
    public List<ValueRangeBean> initX2() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(2));
            }
        };
    }

    /**
     * One entry, open-input index 3.
     */
    public List<ValueRangeBean> initX3() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(3));
            }
        };
    }


    /**
     * Two entries: the open-input entry at index 4 first, then the closed-input entry at index 4.
     * Position 0 comes from the open table and position 1 from the closed one.
     */
    public List<ValueRangeBean> initX4() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(4));
                add(getIOCDefined().get(4));
            }
        };
    }

    /**
     * Reads only the closed-input table, unlike initX1 to initX4, which start from the open table.
     */
    public List<ValueRangeBean> initX5() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOCDefined().get(5));
            }
        };
    }

    /**
     * Three entries in the order closed 0, open 0, closed 6. The closed table comes first here,
     * whereas initX12 to initX15 put open 0 before closed 0, so position 0 refers to different
     * source entries across these methods.
     */
    public List<ValueRangeBean> initX6() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOCDefined().get(0));
                add(getIOODefined().get(0));
                add(getIOCDefined().get(6));
            }
        };
    }

    /**
     * Same order as initX6, with closed index 7 at position 2.
     */
    public List<ValueRangeBean> initX7() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOCDefined().get(0));
                add(getIOODefined().get(0));
                add(getIOCDefined().get(7));
            }
        };
    }


    /**
     * Only closed index 8; no index-0 entries are added.
     */
    public List<ValueRangeBean> initX8() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOCDefined().get(8));
            }
        };
    }

    /**
     * Same closed 0, open 0 order as initX6, with closed index 9 last.
     */
    public List<ValueRangeBean> initX9() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOCDefined().get(0));
                add(getIOODefined().get(0));
                add(getIOCDefined().get(9));
            }
        };
    }

    /**
     * As initX9, with closed index 10 at position 2.
     */
    public List<ValueRangeBean> initX10() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOCDefined().get(0));
                add(getIOODefined().get(0));
                add(getIOCDefined().get(10));
            }
        };
    }

    /**
     * Open then closed entry for index 11, with no index-0 pair in front.
     */
    public List<ValueRangeBean> initX11() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(11));
                add(getIOCDefined().get(11));
            }
        };
    }

    /**
     * Four entries: open 0, closed 0, open 12 and closed 12, so positions 2 and 3 both come from
     * index 12.
     */
    public List<ValueRangeBean> initX12() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(0));
                add(getIOCDefined().get(0));
                add(getIOODefined().get(12));
                add(getIOCDefined().get(12));
            }
        };
    }

    /**
     * Same layout as initX12, with index 13 at positions 2 and 3.
     */
    public List<ValueRangeBean> initX13() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(0));
                add(getIOCDefined().get(0));
                add(getIOODefined().get(13));
                add(getIOCDefined().get(13));
            }
        };
    }

    /**
     * Same layout as initX12, with index 14.
     */
    public List<ValueRangeBean> initX14() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(0));
                add(getIOCDefined().get(0));
                add(getIOODefined().get(14));
                add(getIOCDefined().get(14));
            }
        };
    }

    /**
     * Same layout as initX12, with index 15.
     */
    public List<ValueRangeBean> initX15() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(0));
                add(getIOCDefined().get(0));
                add(getIOODefined().get(15));
                add(getIOCDefined().get(15));
            }
        };
    }


    /**
     * Built only on the first call and kept in valueXOthers; later calls return that same list
     * without reading the tables again. It holds 112 entries: open 0, closed 0, closed 16 and
     * closed 17, then an open and closed pair for every index from 18 to 71. For an index n from
     * 18 up, the open entry sits at position 4 + 2*(n - 18) and the closed one right after, so
     * index 20 lands at positions 8 and 9.
     */
    public List<ValueRangeBean> initOther() {
        if (valueXOthers == null) {
            // If any get throws during construction, the assignment never happens and the field
            // stays null, so the next call attempts the whole build again.
            valueXOthers = new ArrayList<ValueRangeBean>() {
                {
                    add(getIOODefined().get(0));
                    add(getIOCDefined().get(0));
                    // Indices 16 and 17 come from the closed table only; the open entries at those
                    // indices are not in this list.
                    add(getIOCDefined().get(16));
                    add(getIOCDefined().get(17));
                    add(getIOODefined().get(18));
                    add(getIOCDefined().get(18));
                    add(getIOODefined().get(19));
                    add(getIOCDefined().get(19));
                    add(getIOODefined().get(20));
                    add(getIOCDefined().get(20));
                    add(getIOODefined().get(21));
                    add(getIOCDefined().get(21));
                    add(getIOODefined().get(22));
                    add(getIOCDefined().get(22));
                    add(getIOODefined().get(23));
                    add(getIOCDefined().get(23));
                    add(getIOODefined().get(24));
                    add(getIOCDefined().get(24));
                    add(getIOODefined().get(25));
                    add(getIOCDefined().get(25));
                    add(getIOODefined().get(26));
                    add(getIOCDefined().get(26));
                    add(getIOODefined().get(27));
                    add(getIOCDefined().get(27));
                    add(getIOODefined().get(28));
                    add(getIOCDefined().get(28));
                    add(getIOODefined().get(29));
                    add(getIOCDefined().get(29));
                    add(getIOODefined().get(30));
                    add(getIOCDefined().get(30));
                    add(getIOODefined().get(31));
                    add(getIOCDefined().get(31));
                    add(getIOODefined().get(32));
                    add(getIOCDefined().get(32));
                    add(getIOODefined().get(33));
                    add(getIOCDefined().get(33));
                    add(getIOODefined().get(34));
                    add(getIOCDefined().get(34));
                    add(getIOODefined().get(35));
                    add(getIOCDefined().get(35));
                    add(getIOODefined().get(36));
                    add(getIOCDefined().get(36));
                    add(getIOODefined().get(37));
                    add(getIOCDefined().get(37));
                    add(getIOODefined().get(38));
                    add(getIOCDefined().get(38));
                    add(getIOODefined().get(39));
                    add(getIOCDefined().get(39));
                    add(getIOODefined().get(40));
                    add(getIOCDefined().get(40));
                    add(getIOODefined().get(41));
                    add(getIOCDefined().get(41));
                    add(getIOODefined().get(42));
                    add(getIOCDefined().get(42));
                    add(getIOODefined().get(43));
                    add(getIOCDefined().get(43));
                    add(getIOODefined().get(44));
                    add(getIOCDefined().get(44));
                    add(getIOODefined().get(45));
                    add(getIOCDefined().get(45));
                    add(getIOODefined().get(46));
                    add(getIOCDefined().get(46));
                    add(getIOODefined().get(47));
                    add(getIOCDefined().get(47));
                    add(getIOODefined().get(48));
                    add(getIOCDefined().get(48));
                    add(getIOODefined().get(49));
                    add(getIOCDefined().get(49));
                    add(getIOODefined().get(50));
                    add(getIOCDefined().get(50));
                    add(getIOODefined().get(51));
                    add(getIOCDefined().get(51));
                    add(getIOODefined().get(52));
                    add(getIOCDefined().get(52));
                    add(getIOODefined().get(53));
                    add(getIOCDefined().get(53));
                    add(getIOODefined().get(54));
                    add(getIOCDefined().get(54));
                    add(getIOODefined().get(55));
                    add(getIOCDefined().get(55));
                    add(getIOODefined().get(56));
                    add(getIOCDefined().get(56));
                    add(getIOODefined().get(57));
                    add(getIOCDefined().get(57));
                    add(getIOODefined().get(58));
                    add(getIOCDefined().get(58));
                    add(getIOODefined().get(59));
                    add(getIOCDefined().get(59));
                    add(getIOODefined().get(60));
                    add(getIOCDefined().get(60));
                    add(getIOODefined().get(61));
                    add(getIOCDefined().get(61));
                    add(getIOODefined().get(62));
                    add(getIOCDefined().get(62));
                    add(getIOODefined().get(63));
                    add(getIOCDefined().get(63));
                    add(getIOODefined().get(64));
                    add(getIOCDefined().get(64));
                    add(getIOODefined().get(65));
                    add(getIOCDefined().get(65));
                    add(getIOODefined().get(66));
                    add(getIOCDefined().get(66));
                    add(getIOODefined().get(67));
                    add(getIOCDefined().get(67));
                    add(getIOODefined().get(68));
                    add(getIOCDefined().get(68));
                    add(getIOODefined().get(69));
                    add(getIOCDefined().get(69));
                    add(getIOODefined().get(70));
                    add(getIOCDefined().get(70));
                    add(getIOODefined().get(71));
                    add(getIOCDefined().get(71));
                }
            };
        }
        // Returns the cached object itself, so all callers hold the same list.
        return valueXOthers;
    }


    /**
     * Built once and cached. It has twelve entries: the index-0 pair, then open and closed pairs
     * for indices 36, 37, 43, 44 and 50 in that order, so positions 2k and 2k+1 hold the k-th
     * pair. Example: index 43 is the third pair after index 0, at positions 6 and 7.
     */
    public List<ValueRangeBean> initC4_48_52() {
        if (valueC4_48_52 == null) {
            valueC4_48_52 = new ArrayList<ValueRangeBean>() {
                {
                    add(getIOODefined().get(0));
                    add(getIOCDefined().get(0));
                    add(getIOODefined().get(36));
                    add(getIOCDefined().get(36));
                    add(getIOODefined().get(37));
                    add(getIOCDefined().get(37));
                    add(getIOODefined().get(43));
                    add(getIOCDefined().get(43));
                    add(getIOODefined().get(44));
                    add(getIOCDefined().get(44));
                    add(getIOODefined().get(50));
                    add(getIOCDefined().get(50));
                }
            };
        }
        return valueC4_48_52;
    }

    /**
     * Not cached: each call returns a new two-entry list of open 0 then closed 0. initC4_73 builds
     * the same contents in a separate list.
     */
    public List<ValueRangeBean> initC4_53() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(0));
                add(getIOCDefined().get(0));
            }
        };
    }

    /**
     * Identical contents to initC4_53, yet a separate new list on each call.
     */
    public List<ValueRangeBean> initC4_73() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getIOODefined().get(0));
                add(getIOCDefined().get(0));
            }
        };
    }

    /**
     * Cached after the first build. It has 56 entries: the index-0 pair, then open and closed
     * pairs for each index from 32 to 58. An index n in that range sits at position 2 + 2*(n - 32)
     * and the one after, so index 40 lands at positions 18 and 19.
     */
    public List<ValueRangeBean> initC4_54_72() {
        if (valueC4_54_72 == null) {
            valueC4_54_72 = new ArrayList<ValueRangeBean>() {
                {
                    add(getIOODefined().get(0));
                    add(getIOCDefined().get(0));
                    add(getIOODefined().get(32));
                    add(getIOCDefined().get(32));
                    add(getIOODefined().get(33));
                    add(getIOCDefined().get(33));
                    add(getIOODefined().get(34));
                    add(getIOCDefined().get(34));
                    add(getIOODefined().get(35));
                    add(getIOCDefined().get(35));
                    add(getIOODefined().get(36));
                    add(getIOCDefined().get(36));
                    add(getIOODefined().get(37));
                    add(getIOCDefined().get(37));
                    add(getIOODefined().get(38));
                    add(getIOCDefined().get(38));
                    add(getIOODefined().get(39));
                    add(getIOCDefined().get(39));
                    add(getIOODefined().get(40));
                    add(getIOCDefined().get(40));
                    add(getIOODefined().get(41));
                    add(getIOCDefined().get(41));
                    add(getIOODefined().get(42));
                    add(getIOCDefined().get(42));
                    add(getIOODefined().get(43));
                    add(getIOCDefined().get(43));
                    add(getIOODefined().get(44));
                    add(getIOCDefined().get(44));
                    add(getIOODefined().get(45));
                    add(getIOCDefined().get(45));
                    add(getIOODefined().get(46));
                    add(getIOCDefined().get(46));
                    add(getIOODefined().get(47));
                    add(getIOCDefined().get(47));
                    add(getIOODefined().get(48));
                    add(getIOCDefined().get(48));
                    add(getIOODefined().get(49));
                    add(getIOCDefined().get(49));
                    add(getIOODefined().get(50));
                    add(getIOCDefined().get(50));
                    add(getIOODefined().get(51));
                    add(getIOCDefined().get(51));
                    add(getIOODefined().get(52));
                    add(getIOCDefined().get(52));
                    add(getIOODefined().get(53));
                    add(getIOCDefined().get(53));
                    add(getIOODefined().get(54));
                    add(getIOCDefined().get(54));
                    add(getIOODefined().get(55));
                    add(getIOCDefined().get(55));
                    add(getIOODefined().get(56));
                    add(getIOCDefined().get(56));
                    add(getIOODefined().get(57));
                    add(getIOCDefined().get(57));
                    add(getIOODefined().get(58));
                    add(getIOCDefined().get(58));
                }
            };
        }
        return valueC4_54_72;
    }

    /**
     * Reads only the output table: entry 0 followed by entries 16 to 20, six in all, cached after
     * the first call.
     */
    public List<ValueRangeBean> initC4_74_78() {
        if (valueC4_74_78 == null) {
            valueC4_74_78 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOPDefined().get(0));
                    add(getOPDefined().get(16));
                    add(getOPDefined().get(17));
                    add(getOPDefined().get(18));
                    add(getOPDefined().get(19));
                    add(getOPDefined().get(20));
                }
            };
        }
        return valueC4_74_78;
    }

    /**
     * Nine output entries: 0, 21 to 25, 27, 28 and 30. Indices 26 and 29 are skipped, so past
     * position 5 the positions no longer follow a fixed offset; for example, output 27 sits at
     * position 6 and output 30 at position 8.
     */
    public List<ValueRangeBean> initC4_79_83() {
        if (valueC4_79_83 == null) {
            valueC4_79_83 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOPDefined().get(0));
                    add(getOPDefined().get(21));
                    add(getOPDefined().get(22));
                    add(getOPDefined().get(23));
                    add(getOPDefined().get(24));
                    add(getOPDefined().get(25));
                    add(getOPDefined().get(27));
                    add(getOPDefined().get(28));
                    add(getOPDefined().get(30));
                }
            };
        }
        return valueC4_79_83;
    }


    /**
     * Eleven output entries: 0, then 3 to 11, then 26 last, so output 26 sits at position 10.
     */
    public List<ValueRangeBean> initY1_Y2() {
        if (valueY1_2 == null) {
            valueY1_2 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOPDefined().get(0));
                    add(getOPDefined().get(3));
                    add(getOPDefined().get(4));
                    add(getOPDefined().get(5));
                    add(getOPDefined().get(6));
                    add(getOPDefined().get(7));
                    add(getOPDefined().get(8));
                    add(getOPDefined().get(9));
                    add(getOPDefined().get(10));
                    add(getOPDefined().get(11));
                    add(getOPDefined().get(26));
                }
            };
        }
        return valueY1_2;
    }


    /**
     * Ten output entries: 0, then 8 to 15 at positions 1 to 8, then 26 at position 9.
     */
    public List<ValueRangeBean> initY3_Y5() {
        if (valueY3_5 == null) {
            valueY3_5 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOPDefined().get(0));
                    add(getOPDefined().get(8));
                    add(getOPDefined().get(9));
                    add(getOPDefined().get(10));
                    add(getOPDefined().get(11));
                    add(getOPDefined().get(12));
                    add(getOPDefined().get(13));
                    add(getOPDefined().get(14));
                    add(getOPDefined().get(15));
                    add(getOPDefined().get(26));
                }
            };
        }
        return valueY3_5;
    }


    /**
     * Fifteen output entries: 0, then 3 to 15, then 26 at position 14. The first ten positions
     * match initY1_Y2, and output 12 to 15 follow at positions 10 to 13.
     */
    public List<ValueRangeBean> initY6_Y8() {
        if (valueY6_8 == null) {
            valueY6_8 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOPDefined().get(0));
                    add(getOPDefined().get(3));
                    add(getOPDefined().get(4));
                    add(getOPDefined().get(5));
                    add(getOPDefined().get(6));
                    add(getOPDefined().get(7));
                    add(getOPDefined().get(8));
                    add(getOPDefined().get(9));
                    add(getOPDefined().get(10));
                    add(getOPDefined().get(11));
                    add(getOPDefined().get(12));
                    add(getOPDefined().get(13));
                    add(getOPDefined().get(14));
                    add(getOPDefined().get(15));
                    add(getOPDefined().get(26));
                }
            };
        }
        return valueY6_8;
    }


    /**
     * A new two-entry list of output entries 0 and 1 on each call; no other method here reads
     * output index 1.
     */
    public List<ValueRangeBean> initY9() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOPDefined().get(0));
                add(getOPDefined().get(1));
            }
        };
    }

    /**
     * Like initY9 but with output entry 2 at position 1; this is the only method that reads output
     * index 2.
     */
    public List<ValueRangeBean> initY10() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOPDefined().get(0));
                add(getOPDefined().get(2));
            }
        };
    }
}
