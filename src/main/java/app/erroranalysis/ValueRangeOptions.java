/*
 * Supplies the fixed option lists, each a number paired with a label, that parameters can take,
 * all through one lazily created instance. Fixed-choice lists are built from literal
 * ValueRangeBean objects. Signal-selection lists are built by picking entries by position out of
 * three tables fetched once from SignalRangeTable. Those three tables and eight of the larger
 * derived lists are cached in fields on first use and then returned as the same object, while
 * every other method builds a new list on each call. Each list is an anonymous ArrayList subclass
 * whose initializer block adds the entries, so the block can call this class's private getters on
 * the enclosing instance.
 */
package app.erroranalysis;

import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no configuration of its own. Every list comes either from literals in a method body or
 * from positional picks out of the three SignalRangeTable lists, so the index numbers used below
 * depend on the order of those tables.
 */
public class ValueRangeOptions {

    /**
     * Set by the first getInstance call and never reset, so all callers share one set of cached
     * lists.
     */
    private static ValueRangeOptions instance;
    /**
     * Open-input table, filled on first use by getOpenInputRanges. Every open-input pick below
     * reads from this list by index.
     */
    private List<ValueRangeBean> openInputRanges;
    /**
     * Closed-input counterpart of openInputRanges, filled on first use. Most pairs below take the
     * same index from both tables.
     */
    private List<ValueRangeBean> closedInputRanges;
    /**
     * Output table, filled on first use by getOutputRanges. Every output subset starts with its
     * entry 0.
     */
    private List<ValueRangeBean> outputRanges;
    /**
     * Cached once built. The same list object goes back to each caller, so an edit by one caller
     * is seen by all later ones.
     */
    private List<ValueRangeBean> pairedRanges;
    /**
     * Cached like pairedRanges. This field and the next six hold the remaining derived lists that
     * are built once and then shared.
     */
    private List<ValueRangeBean> outputSubset3To11;
    private List<ValueRangeBean> outputSubset8To15;
    private List<ValueRangeBean> outputSubset3To15;
    private List<ValueRangeBean> inputPairSubset;
    private List<ValueRangeBean> inputPairRange32To58;
    private List<ValueRangeBean> outputSubset16To20;
    private List<ValueRangeBean> outputSubset21To30;

    /**
     * Private, so getInstance is the only way to get an object. No field is filled here; each
     * loads when first asked for.
     */
    private ValueRangeOptions() {
    }

    /**
     * Asks SignalRangeTable for its closed-input list only while the field is null, then keeps
     * that reference. If the table returns null, the field stays null and the next call asks
     * again.
     */
    private List<ValueRangeBean> getClosedInputRanges() {
        if (closedInputRanges == null) {
            closedInputRanges = SignalRangeTable.getInstance().getClosedInputRanges();
        }
        return closedInputRanges;
    }

    /**
     * Same lazy fetch as getClosedInputRanges, for the open-input list. Every open-input index
     * lookup below goes through here.
     */
    private List<ValueRangeBean> getOpenInputRanges() {
        if (openInputRanges == null) {
            openInputRanges = SignalRangeTable.getInstance().getOpenInputRanges();
        }
        return openInputRanges;
    }

    /**
     * Creates the object on the first call and returns that same object on every later call, so
     * the cached fields below live as long as the instance.
     */
    public static ValueRangeOptions getInstance() {
        if (instance == null) {
            instance = new ValueRangeOptions();
        }
        return instance;
    }

    /**
     * Lazy fetch of the output list, same pattern as the two input getters. Indexes into it must
     * stay below its size, or get throws IndexOutOfBoundsException.
     */
    private List<ValueRangeBean> getOutputRanges() {
        if (outputRanges == null) {
            outputRanges = SignalRangeTable.getInstance().getOutputRanges();
        }
        return outputRanges;
    }

    /**
     * Two literal choices, values 0 and 1. Like the other literal lists, a new list is built on
     * each call, so the caller owns it.
     */
    public List<ValueRangeBean> getMotorDriveOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "直流门机"));
                add(new ValueRangeBean(1, "变频门机"));
            }
        };
    }

    /**
     * Builds, on first call only, the open and closed entries for index 0 and for each index 18
     * through 71: 55 pairs, so 110 entries, with open first in each pair. Both input tables must
     * hold at least 72 entries.
     */
    public List<ValueRangeBean> getPairedRanges() {
        if (pairedRanges == null) {
            // The field is assigned only after the whole initializer has run. If any get throws
            // because a table is shorter than needed, the field stays null and the next call
            // rebuilds from scratch.
            pairedRanges = new ArrayList<ValueRangeBean>() {
                {
                    // The index 0 pair always comes first, ahead of the unbroken run from 18. The
                    // same pattern of index 0 leading the list recurs in most selection lists
                    // below.
                    add(getOpenInputRanges().get(0));
                    add(getClosedInputRanges().get(0));
                    // Indices 1 to 17 are skipped here; several of them are handed out one or two
                    // at a time by the small selection methods further down.
                    add(getOpenInputRanges().get(18));
                    add(getClosedInputRanges().get(18));
                    add(getOpenInputRanges().get(19));
                    add(getClosedInputRanges().get(19));
                    add(getOpenInputRanges().get(20));
                    add(getClosedInputRanges().get(20));
                    add(getOpenInputRanges().get(21));
                    add(getClosedInputRanges().get(21));
                    add(getOpenInputRanges().get(22));
                    add(getClosedInputRanges().get(22));
                    add(getOpenInputRanges().get(23));
                    add(getClosedInputRanges().get(23));
                    add(getOpenInputRanges().get(24));
                    add(getClosedInputRanges().get(24));
                    add(getOpenInputRanges().get(25));
                    add(getClosedInputRanges().get(25));
                    add(getOpenInputRanges().get(26));
                    add(getClosedInputRanges().get(26));
                    add(getOpenInputRanges().get(27));
                    add(getClosedInputRanges().get(27));
                    add(getOpenInputRanges().get(28));
                    add(getClosedInputRanges().get(28));
                    add(getOpenInputRanges().get(29));
                    add(getClosedInputRanges().get(29));
                    add(getOpenInputRanges().get(30));
                    add(getClosedInputRanges().get(30));
                    add(getOpenInputRanges().get(31));
                    add(getClosedInputRanges().get(31));
                    add(getOpenInputRanges().get(32));
                    add(getClosedInputRanges().get(32));
                    add(getOpenInputRanges().get(33));
                    add(getClosedInputRanges().get(33));
                    add(getOpenInputRanges().get(34));
                    add(getClosedInputRanges().get(34));
                    add(getOpenInputRanges().get(35));
                    add(getClosedInputRanges().get(35));
                    add(getOpenInputRanges().get(36));
                    add(getClosedInputRanges().get(36));
                    add(getOpenInputRanges().get(37));
                    add(getClosedInputRanges().get(37));
                    add(getOpenInputRanges().get(38));
                    add(getClosedInputRanges().get(38));
                    add(getOpenInputRanges().get(39));
                    add(getClosedInputRanges().get(39));
                    add(getOpenInputRanges().get(40));
                    add(getClosedInputRanges().get(40));
                    add(getOpenInputRanges().get(41));
                    add(getClosedInputRanges().get(41));
                    add(getOpenInputRanges().get(42));
                    add(getClosedInputRanges().get(42));
                    add(getOpenInputRanges().get(43));
                    add(getClosedInputRanges().get(43));
                    add(getOpenInputRanges().get(44));
                    add(getClosedInputRanges().get(44));
                    add(getOpenInputRanges().get(45));
                    add(getClosedInputRanges().get(45));
                    add(getOpenInputRanges().get(46));
                    add(getClosedInputRanges().get(46));
                    add(getOpenInputRanges().get(47));
                    add(getClosedInputRanges().get(47));
                    add(getOpenInputRanges().get(48));
                    add(getClosedInputRanges().get(48));
                    add(getOpenInputRanges().get(49));
                    add(getClosedInputRanges().get(49));
                    add(getOpenInputRanges().get(50));
                    add(getClosedInputRanges().get(50));
                    add(getOpenInputRanges().get(51));
                    add(getClosedInputRanges().get(51));
                    add(getOpenInputRanges().get(52));
                    add(getClosedInputRanges().get(52));
                    add(getOpenInputRanges().get(53));
                    add(getClosedInputRanges().get(53));
                    add(getOpenInputRanges().get(54));
                    add(getClosedInputRanges().get(54));
                    add(getOpenInputRanges().get(55));
                    add(getClosedInputRanges().get(55));
                    add(getOpenInputRanges().get(56));
                    add(getClosedInputRanges().get(56));
                    add(getOpenInputRanges().get(57));
                    add(getClosedInputRanges().get(57));
                    add(getOpenInputRanges().get(58));
                    add(getClosedInputRanges().get(58));
                    add(getOpenInputRanges().get(59));
                    add(getClosedInputRanges().get(59));
                    add(getOpenInputRanges().get(60));
                    add(getClosedInputRanges().get(60));
                    add(getOpenInputRanges().get(61));
                    add(getClosedInputRanges().get(61));
                    add(getOpenInputRanges().get(62));
                    add(getClosedInputRanges().get(62));
                    add(getOpenInputRanges().get(63));
                    add(getClosedInputRanges().get(63));
                    add(getOpenInputRanges().get(64));
                    add(getClosedInputRanges().get(64));
                    add(getOpenInputRanges().get(65));
                    add(getClosedInputRanges().get(65));
                    add(getOpenInputRanges().get(66));
                    add(getClosedInputRanges().get(66));
                    add(getOpenInputRanges().get(67));
                    add(getClosedInputRanges().get(67));
                    add(getOpenInputRanges().get(68));
                    add(getClosedInputRanges().get(68));
                    add(getOpenInputRanges().get(69));
                    add(getClosedInputRanges().get(69));
                    add(getOpenInputRanges().get(70));
                    add(getClosedInputRanges().get(70));
                    add(getOpenInputRanges().get(71));
                    // Index 71 is the highest used anywhere in this class, which sets the minimum
                    // size of 72 for both input tables.
                    add(getClosedInputRanges().get(71));
                }
            };
        }
        // Returns the cached object itself, not a copy. Its elements are the same bean objects
        // held by the source tables and by other lists built from them.
        return pairedRanges;
    }

    /**
     * Builds 21 separate two-way or four-way choice lists and returns them in a fixed order.
     * Nothing but a list's position in the outer list tells the groups apart, so reordering the
     * adds changes what each index means. All lists are rebuilt on every call.
     */
    public List<List<ValueRangeBean>> getOptionGroups() {
        // Here 0 is a no-op label and 1 performs the action of clearing all debug settings.
        // Several later groups follow this same no-op/act shape.
        List<ValueRangeBean> list_clear_all = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "并清除所有调试设置"));
            }
        };

        // An enter/leave pair: 0 leaves machine-room inspection mode and 1 enters it.
        List<ValueRangeBean> list_maintenance_mode = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出机房检修模式"));
                add(new ValueRangeBean(1, "进入机房检修模式"));
            }
        };

        // Three groups in a row, each with 0 as a no-op and 1 running to the bottom, middle or top
        // floor respectively.
        List<ValueRangeBean> list_bottom_layer = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "置最底层运行"));
            }
        };

        List<ValueRangeBean> list_middle_layer = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "置中间层运行"));
            }
        };

        List<ValueRangeBean> list_top_layer = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "置最高层运行"));
            }
        };

        // 0 leaves and 1 enters call-hold. The random-run group that follows uses the same
        // leave/enter layout.
        List<ValueRangeBean> list_call_hold = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出呼叫保持"));
                add(new ValueRangeBean(1, "进入呼叫保持"));
            }
        };

        List<ValueRangeBean> list_random_run_mode = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出随机运行模式"));
                add(new ValueRangeBean(1, "进入随机运行模式"));
            }
        };

        // Here 0 means the feature is enabled and 1 disabled. That is the reverse of the door-stop
        // group just below, so the meaning of 1 must be read from each group's labels.
        List<ValueRangeBean> list_external_call = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "外召使能"));
                add(new ValueRangeBean(1, "外召禁止"));
            }
        };

        // 0 disables and 1 enables door stop, the opposite convention to the external-call group
        // above.
        List<ValueRangeBean> list_door_stop = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "门止动禁止"));
                add(new ValueRangeBean(1, "门止动使能"));
            }
        };

        // Like external call, 0 enables and 1 disables the open/close limit check. The
        // overload-check group below follows the same convention.
        List<ValueRangeBean> list_door_limit_check = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "开关门极限检测使能"));
                add(new ValueRangeBean(1, "开关门极限检测禁止"));
            }
        };

        List<ValueRangeBean> list_high_test_mode = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出层高测定模式"));
                add(new ValueRangeBean(1, "进入层高测定模式"));
            }
        };

        List<ValueRangeBean> list_overload_check = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "超载检测使能"));
                add(new ValueRangeBean(1, "超载检测禁止"));
            }
        };

        // 0 is a no-op and 1 copies parameters from FERAM to FLASH. The next group offers the
        // reverse direction, so the two must not be swapped in the outer list.
        List<ValueRangeBean> list_copy_feram_to_flash = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "参数从FERAM复制到FLASH"));
            }
        };

        List<ValueRangeBean> list_copy_flash_to_feram = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "参数从FLASH复制到FERAM"));
            }
        };

        // 0 is a no-op and 1 clears the fault record.
        List<ValueRangeBean> list_clear_fault_record = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "清除故障记录"));
            }
        };

        List<ValueRangeBean> list_professional_mode = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "退出专业状态"));
                add(new ValueRangeBean(1, "进入专业状态"));
            }
        };

        // Unlike the other groups, this one has four entries, values 0 to 3. The next group
        // carries the same four values and labels.
        List<ValueRangeBean> list_double_brake_options = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "双边抱闸"));
                add(new ValueRangeBean(2, "单边抱闸"));
                add(new ValueRangeBean(3, "单边抱闸"));
            }
        };

        List<ValueRangeBean> list_single_brake_options = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无意义"));
                add(new ValueRangeBean(1, "双边抱闸"));
                add(new ValueRangeBean(2, "单边抱闸"));
                add(new ValueRangeBean(3, "单边抱闸"));
            }
        };

        // 0 disables and 1 enables the upward braking-distance check. The downward group that
        // follows is laid out the same way.
        List<ValueRangeBean> list_up_distance_check = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "上行制动距离检测禁止"));
                add(new ValueRangeBean(1, "上行制动距离检测使能"));
            }
        };

        List<ValueRangeBean> list_down_distance_check = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "下行制动距离检测禁止"));
                add(new ValueRangeBean(1, "下行制动距离检测使能"));
            }
        };

        // 0 leaves and 1 enters maintenance operation. This is the last group, at position 20 of
        // the outer list.
        List<ValueRangeBean> list_maintenance_operation = new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "推出维护操作"));
                add(new ValueRangeBean(1, "进入维护操作"));
            }
        };

        // The add order below fixes each group's index, from 0 for clearing all settings through
        // 20 for maintenance operation.
        List<List<ValueRangeBean>> rangeLists = new ArrayList<List<ValueRangeBean>>();
        rangeLists.add(list_clear_all);
        rangeLists.add(list_maintenance_mode);
        rangeLists.add(list_bottom_layer);
        rangeLists.add(list_middle_layer);
        rangeLists.add(list_top_layer);
        rangeLists.add(list_call_hold);
        rangeLists.add(list_random_run_mode);
        rangeLists.add(list_external_call);
        rangeLists.add(list_door_stop);
        rangeLists.add(list_door_limit_check);
        rangeLists.add(list_high_test_mode);
        rangeLists.add(list_overload_check);
        rangeLists.add(list_copy_feram_to_flash);
        rangeLists.add(list_copy_flash_to_feram);
        rangeLists.add(list_clear_fault_record);
        rangeLists.add(list_professional_mode);
        rangeLists.add(list_double_brake_options);
        rangeLists.add(list_single_brake_options);
        rangeLists.add(list_up_distance_check);
        rangeLists.add(list_down_distance_check);
        rangeLists.add(list_maintenance_operation);
        return rangeLists;
    }

    /**
     * Three choices for power-outage self-rescue: 0 turns it off, 1 is the single-phase mode and 2
     * the three-phase mode.
     */
    public List<ValueRangeBean> getPowerOutageRescueOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "停电自救功能无效"));
                add(new ValueRangeBean(1, "停电自救功能（单相）有效"));
                add(new ValueRangeBean(2, "停电自救功能（三相）有效"));
            }
        };
    }

    /**
     * 0 means rescue downward and 1 leaves the direction to the system.
     */
    public List<ValueRangeBean> getDownwardRescueOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "向下自救"));
                add(new ValueRangeBean(1, "系统自动选择"));
            }
        };

    }

    /**
     * 0 selects serial transfer and 1 point-to-point transfer.
     */
    public List<ValueRangeBean> getCommModeOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "串行传输"));
                add(new ValueRangeBean(1, "点对点传输"));
            }
        };
    }

    /**
     * 0 turns the braking function off and 1 turns it on, in the same order as the other two-way
     * lists in this class.
     */
    public List<ValueRangeBean> getUcmpBrakeOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "UCMP 贯标功能失效"));
                add(new ValueRangeBean(1, "UCMP 贯标功能使能"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsH() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsI() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsJ() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsK() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsL() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsM() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsN() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    /**
     * Eight choices, values 0 to 7. Values 0 to 5 each allow operation through one kind of
     * credential, such as a phone, a card or a code, and values 6 and 7 are labelled as spare.
     */
    public List<ValueRangeBean> getAccessPermissionOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "北辰手机蓝牙允许操作"));
                add(new ValueRangeBean(1, "北辰蓝牙卡允许操作"));
                add(new ValueRangeBean(2, "天衡手机蓝牙允许操作"));
                add(new ValueRangeBean(3, "天衡蓝牙卡允许操作"));
                add(new ValueRangeBean(4, "天衡IC卡允许操作"));
                add(new ValueRangeBean(5, "天衡二维码允许操作"));
                add(new ValueRangeBean(6, "备用"));
                add(new ValueRangeBean(7, "备用"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsP() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsQ() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsR() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsS() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsT() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    public List<ValueRangeBean> getEnableFlagOptionsU() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止"));
                add(new ValueRangeBean(1, "开通"));
            }
        };
    }

    /**
     * Four weighing sources: 0 is none, 1 analogue input from the car, 2 switch input, and 3
     * analogue input on the main board, labelled as spare.
     */
    public List<ValueRangeBean> getLoadWeighingOptions() {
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
     * A one-element list holding only open-input entry 1, with no index 0 entry in front of it,
     * unlike most selection lists.
     */
    public List<ValueRangeBean> getOpenInputItem1() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(1));
            }
        };
    }

    /**
     * Order here is closed entry 0, then open entry 0, then closed entry 10, so closed comes
     * first, unlike the pair methods. The Selection6, 7 and 9 variants use the same three-step
     * layout.
     */
    public List<ValueRangeBean> getClosedInputSelection10() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getClosedInputRanges().get(0));
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(10));
            }
        };
    }

    /**
     * Open and closed entries for index 11 only, with no index 0 pair, so this list has exactly
     * two entries.
     */
    public List<ValueRangeBean> getInputPair11() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(11));
                add(getClosedInputRanges().get(11));
            }
        };
    }

    /**
     * Four entries: the index 0 pair followed by the index 12 pair, open before closed each time.
     * getInputPairs13 repeats this with index 13.
     */
    public List<ValueRangeBean> getInputPairs12() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(0));
                add(getOpenInputRanges().get(12));
                add(getClosedInputRanges().get(12));
            }
        };
    }

    public List<ValueRangeBean> getInputPairs13() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(0));
                add(getOpenInputRanges().get(13));
                add(getClosedInputRanges().get(13));
            }
        };
    }

    /**
     * Two entries that mix tables: open entry 0 and closed entry 16, with no closed entry 0 and no
     * open entry 16. getClosedInputOption17 does the same with index 17.
     */
    public List<ValueRangeBean> getClosedInputOption16() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(16));
            }
        };
    }

    public List<ValueRangeBean> getClosedInputOption17() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(17));
            }
        };
    }

    /**
     * Single open-input entry 2. getOpenInputItem3 below returns entry 3 the same way.
     */
    public List<ValueRangeBean> getOpenInputItem2() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(2));
            }
        };
    }

    public List<ValueRangeBean> getOpenInputItem3() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(3));
            }
        };
    }

    /**
     * The open and closed entries for index 4 only, as in getInputPair11.
     */
    public List<ValueRangeBean> getInputPair4() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(4));
                add(getClosedInputRanges().get(4));
            }
        };
    }

    /**
     * Single closed-input entry 5 with nothing else. getClosedInputItem8 follows the same form.
     */
    public List<ValueRangeBean> getClosedInputItem5() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getClosedInputRanges().get(5));
            }
        };
    }

    /**
     * Cached on first call: the index 0 pair plus the pairs for indices 36, 37, 43, 44 and 50, so
     * six pairs make 12 entries. Every index here also appears in getInputPairRange32To58, so the
     * entries are the very same bean objects as in that list.
     */
    public List<ValueRangeBean> getInputPairSubset() {
        if (inputPairSubset == null) {
            inputPairSubset = new ArrayList<ValueRangeBean>() {
                {

                    add(getOpenInputRanges().get(0));
                    add(getClosedInputRanges().get(0));
                    add(getOpenInputRanges().get(36));
                    add(getClosedInputRanges().get(36));
                    add(getOpenInputRanges().get(37));
                    add(getClosedInputRanges().get(37));
                    add(getOpenInputRanges().get(43));
                    add(getClosedInputRanges().get(43));
                    add(getOpenInputRanges().get(44));
                    add(getClosedInputRanges().get(44));
                    add(getOpenInputRanges().get(50));
                    add(getClosedInputRanges().get(50));
                }
            };
        }
        return inputPairSubset;
    }

    /**
     * Closed entry 0, open entry 0, then closed entry 6, in the same closed-first order as
     * getClosedInputSelection10.
     */
    public List<ValueRangeBean> getClosedInputSelection6() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getClosedInputRanges().get(0));
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(6));
            }
        };
    }

    /**
     * Returns the open and closed entries for index 0, built new per call. getRangePairK gives an
     * equal list.
     */
    public List<ValueRangeBean> getRangePairI() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(0));
            }
        };
    }

    public List<ValueRangeBean> getClosedInputSelection7() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getClosedInputRanges().get(0));
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(7));
            }
        };
    }

    /**
     * Cached on first call: the index 0 pair and then each index from 32 through 58, giving 28
     * pairs and 56 entries. Both input tables need at least 59 entries.
     */
    public List<ValueRangeBean> getInputPairRange32To58() {
        if (inputPairRange32To58 == null) {
            inputPairRange32To58 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOpenInputRanges().get(0));
                    add(getClosedInputRanges().get(0));
                    add(getOpenInputRanges().get(32));
                    add(getClosedInputRanges().get(32));
                    add(getOpenInputRanges().get(33));
                    add(getClosedInputRanges().get(33));
                    add(getOpenInputRanges().get(34));
                    add(getClosedInputRanges().get(34));
                    add(getOpenInputRanges().get(35));
                    add(getClosedInputRanges().get(35));
                    add(getOpenInputRanges().get(36));
                    add(getClosedInputRanges().get(36));
                    add(getOpenInputRanges().get(37));
                    add(getClosedInputRanges().get(37));
                    add(getOpenInputRanges().get(38));
                    add(getClosedInputRanges().get(38));
                    add(getOpenInputRanges().get(39));
                    add(getClosedInputRanges().get(39));
                    add(getOpenInputRanges().get(40));
                    add(getClosedInputRanges().get(40));
                    add(getOpenInputRanges().get(41));
                    add(getClosedInputRanges().get(41));
                    add(getOpenInputRanges().get(42));
                    add(getClosedInputRanges().get(42));
                    add(getOpenInputRanges().get(43));
                    add(getClosedInputRanges().get(43));
                    add(getOpenInputRanges().get(44));
                    add(getClosedInputRanges().get(44));
                    add(getOpenInputRanges().get(45));
                    add(getClosedInputRanges().get(45));
                    add(getOpenInputRanges().get(46));
                    add(getClosedInputRanges().get(46));
                    add(getOpenInputRanges().get(47));
                    add(getClosedInputRanges().get(47));
                    add(getOpenInputRanges().get(48));
                    add(getClosedInputRanges().get(48));
                    add(getOpenInputRanges().get(49));
                    add(getClosedInputRanges().get(49));
                    add(getOpenInputRanges().get(50));
                    add(getClosedInputRanges().get(50));
                    add(getOpenInputRanges().get(51));
                    add(getClosedInputRanges().get(51));
                    add(getOpenInputRanges().get(52));
                    add(getClosedInputRanges().get(52));
                    add(getOpenInputRanges().get(53));
                    add(getClosedInputRanges().get(53));
                    add(getOpenInputRanges().get(54));
                    add(getClosedInputRanges().get(54));
                    add(getOpenInputRanges().get(55));
                    add(getClosedInputRanges().get(55));
                    add(getOpenInputRanges().get(56));
                    add(getClosedInputRanges().get(56));
                    add(getOpenInputRanges().get(57));
                    add(getClosedInputRanges().get(57));
                    add(getOpenInputRanges().get(58));
                    // Index 58 closes the run. getPairedRanges continues past it to 71, so this
                    // list is a strict subset of that one.
                    add(getClosedInputRanges().get(58));

                }
            };
        }
        return inputPairRange32To58;
    }

    /**
     * One closed-input entry, index 8, in a fresh list.
     */
    public List<ValueRangeBean> getClosedInputItem8() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getClosedInputRanges().get(8));
            }
        };
    }

    /**
     * Same two entries as getRangePairI, open then closed for index 0, again built fresh per call.
     */
    public List<ValueRangeBean> getRangePairK() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(0));
            }
        };
    }

    /**
     * Closed entry 0, open entry 0, closed entry 9, the last of the closed-first three-entry
     * lists.
     */
    public List<ValueRangeBean> getClosedInputSelection9() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getClosedInputRanges().get(0));
                add(getOpenInputRanges().get(0));
                add(getClosedInputRanges().get(9));
            }
        };
    }

    /**
     * Cached on first call: output entry 0 and then entries 16 through 20, six entries in all. The
     * output table must hold at least 21 entries.
     */
    public List<ValueRangeBean> getOutputSubset16To20() {
        if (outputSubset16To20 == null) {
            outputSubset16To20 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOutputRanges().get(0));
                    add(getOutputRanges().get(16));
                    add(getOutputRanges().get(17));
                    add(getOutputRanges().get(18));
                    add(getOutputRanges().get(19));
                    add(getOutputRanges().get(20));
                }
            };
        }
        return outputSubset16To20;
    }

    /**
     * Output entry 0 and output entry 2, built new per call. getOutputPair1 below pairs entry 0
     * with entry 1 instead.
     */
    public List<ValueRangeBean> getOutputPair2() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOutputRanges().get(0));
                add(getOutputRanges().get(2));
            }
        };
    }

    /**
     * Cached on first call: output entry 0, then 21 through 25, 27, 28 and 30, with 26 and 29 left
     * out, and then one extra bean. That makes 10 entries, and the output table must hold at least
     * 31.
     */
    public List<ValueRangeBean> getOutputSubset21To30() {
        if (outputSubset21To30 == null) {
            outputSubset21To30 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOutputRanges().get(0));
                    add(getOutputRanges().get(21));
                    add(getOutputRanges().get(22));
                    add(getOutputRanges().get(23));
                    add(getOutputRanges().get(24));
                    add(getOutputRanges().get(25));
                    add(getOutputRanges().get(27));
                    add(getOutputRanges().get(28));
                    add(getOutputRanges().get(30));

                    // This bean is not taken from the output table but built here with a literal
                    // value. Each of the three lists that append it gets its own object, so it is
                    // not the same instance across lists.
                    add(new ValueRangeBean(76, "报警过滤信号输出"));

                }
            };
        }
        return outputSubset21To30;
    }

    /**
     * Cached on first call: output entry 0, entries 3 through 11, then entry 26, which makes 11
     * entries. Unlike the 8To15 and 3To15 lists, this one adds no entry 29 and no literal bean.
     */
    public List<ValueRangeBean> getOutputSubset3To11() {
        if (outputSubset3To11 == null) {
            outputSubset3To11 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOutputRanges().get(0));
                    add(getOutputRanges().get(3));
                    add(getOutputRanges().get(4));
                    add(getOutputRanges().get(5));
                    add(getOutputRanges().get(6));
                    add(getOutputRanges().get(7));
                    add(getOutputRanges().get(8));
                    add(getOutputRanges().get(9));
                    add(getOutputRanges().get(10));
                    add(getOutputRanges().get(11));
                    // Entry 26 sits after 11, so list position and table index diverge from here
                    // on. Position 10 holds table index 26.
                    add(getOutputRanges().get(26));
                }
            };
        }
        return outputSubset3To11;
    }

    /**
     * Three grouping modes: 0 for a single elevator, 1 for parallel and 2 for group control.
     */
    public List<ValueRangeBean> getElevatorGroupModes() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "单梯"));
                add(new ValueRangeBean(1, "并联"));
                add(new ValueRangeBean(2, "群控"));
            }
        };
    }

    /**
     * Cached on first call: output entry 0, entries 8 through 15, entries 26 and 29, then the
     * literal bean, which makes 12 entries. The output table must hold at least 30.
     */
    public List<ValueRangeBean> getOutputSubset8To15() {
        if (outputSubset8To15 == null) {
            outputSubset8To15 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOutputRanges().get(0));
                    add(getOutputRanges().get(8));
                    add(getOutputRanges().get(9));
                    add(getOutputRanges().get(10));
                    add(getOutputRanges().get(11));
                    add(getOutputRanges().get(12));
                    add(getOutputRanges().get(13));
                    add(getOutputRanges().get(14));
                    add(getOutputRanges().get(15));
                    add(getOutputRanges().get(26));
                    add(getOutputRanges().get(29));

                    add(new ValueRangeBean(76, "报警过滤信号输出"));

                }
            };
        }
        return outputSubset8To15;
    }

    /**
     * 0 keeps the direction and 1 inverts it. getPolarityOptions below uses the same 0/1 layout
     * with forward and reverse labels.
     */
    public List<ValueRangeBean> getDirectionModes() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "方向一致"));
                add(new ValueRangeBean(1, "方向取反"));
            }
        };
    }

    /**
     * Cached on first call: output entry 0, entries 3 through 15, entries 26 and 29, then the
     * literal bean, which makes 17 entries. These output picks cover everything in
     * getOutputSubset3To11 and getOutputSubset8To15.
     */
    public List<ValueRangeBean> getOutputSubset3To15() {
        if (outputSubset3To15 == null) {
            outputSubset3To15 = new ArrayList<ValueRangeBean>() {
                {
                    add(getOutputRanges().get(0));
                    add(getOutputRanges().get(3));
                    add(getOutputRanges().get(4));
                    add(getOutputRanges().get(5));
                    add(getOutputRanges().get(6));
                    add(getOutputRanges().get(7));
                    add(getOutputRanges().get(8));
                    add(getOutputRanges().get(9));
                    add(getOutputRanges().get(10));
                    add(getOutputRanges().get(11));
                    add(getOutputRanges().get(12));
                    add(getOutputRanges().get(13));
                    add(getOutputRanges().get(14));
                    add(getOutputRanges().get(15));
                    add(getOutputRanges().get(26));
                    add(getOutputRanges().get(29));

                    // Same literal value as in the other two subsets, but a separate object built
                    // for this cached list.
                    add(new ValueRangeBean(76, "报警过滤信号输出"));
                }
            };
        }
        return outputSubset3To15;
    }

    /**
     * 0 is forward and 1 is reverse, built new on each call.
     */
    public List<ValueRangeBean> getPolarityOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "正向"));
                add(new ValueRangeBean(1, "反向"));
            }
        };
    }

    /**
     * Two entries: output entry 0 from the table and a literal bean for the second group's brake
     * contactor output. The literal bean is built again on every call, because this list is not
     * cached.
     */
    public List<ValueRangeBean> getSecondGroupBrakeOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOutputRanges().get(0));
                add(new ValueRangeBean(77, "第2组抱闸接触器驱动输出"));
            }
        };
    }

    /**
     * Seven door layouts, values 0 to 6. Values 0 to 3 combine single or through doors with one or
     * two car boards. Values 4 to 6 cover independent double doors and differ in which calls,
     * inside or outside, control both sides together.
     */
    public List<ValueRangeBean> getDoorTypeOptions() {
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
     * Output entry 0 and output entry 1, built new per call.
     */
    public List<ValueRangeBean> getOutputPair1() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(getOutputRanges().get(0));
                add(getOutputRanges().get(1));
            }
        };
    }

    /**
     * 0 is invalid and 1 is valid.
     */
    public List<ValueRangeBean> getValidityOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无效"));
                add(new ValueRangeBean(1, "有效"));
            }
        };
    }

    /**
     * 0 selects RS232 control and 1 distance control.
     */
    public List<ValueRangeBean> getControlModeOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "RS232 控制"));
                add(new ValueRangeBean(1, "距离控制"));
            }
        };
    }

    /**
     * Four choices: 0 does nothing, 1 downloads parameters to the inverter, 2 uploads them to the
     * handheld unit and 3 restores the inverter's factory values.
     */
    public List<ValueRangeBean> getParamTransferOptions() {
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
     * 0 is an asynchronous motor and 1 a permanent-magnet synchronous motor.
     */
    public List<ValueRangeBean> getMotorTypeOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "异步电机"));
                add(new ValueRangeBean(1, "永磁同步电机"));
            }
        };
    }

    /**
     * 0 forbids and 1 allows operation of one named function code. The code is named in the label
     * text only.
     */
    public List<ValueRangeBean> getFunctionCodeOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "禁止功能码 F2.08 操作"));
                add(new ValueRangeBean(1, "允许功能码 F2.08 操作"));
            }
        };
    }

    /**
     * 0 does nothing, 1 runs static tuning and 2 runs dynamic tuning.
     */
    public List<ValueRangeBean> getTuningOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "无操作"));
                add(new ValueRangeBean(1, "静止调谐"));
                add(new ValueRangeBean(2, "动态调谐"));
            }
        };
    }

    /**
     * 0 is an incremental encoder with UVW signals and 1 is SinCos.
     */
    public List<ValueRangeBean> getEncoderTypeOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "增量型带 UVW 信号"));
                add(new ValueRangeBean(1, "SinCos"));
            }
        };
    }

    /**
     * 0 turns pre-torque off, 1 biases it from the weighing signal, and 2 selects start-up
     * compensation without a weighing signal.
     */
    public List<ValueRangeBean> getPretorqueOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "预转矩无效"));
                add(new ValueRangeBean(1, "使用称重信号进行预转矩偏置"));
                add(new ValueRangeBean(2, "无沉重重启动补偿"));
            }
        };
    }

    /**
     * 0 means no compensation chain is fitted and 1 means one is fitted. Like every literal list
     * here, it is built new on each call.
     */
    public List<ValueRangeBean> getCompensationChainOptions() {
        return new ArrayList<ValueRangeBean>() {
            {
                add(new ValueRangeBean(0, "未安装补偿链"));
                add(new ValueRangeBean(1, "安装补偿链"));
            }
        };
    }

}
