/*
 * Holds the text views of one real-time status panel and fills them from a parsed list of
 * SystemStatusAgreementBean fields, each carrying hex text. The constructor binds every view
 * through initView, which must run before setFloorNum or updata because both write straight into
 * those fields. updata picks fields by index: 0 output current, 1 output voltage, 2 and 3 speeds,
 * 4 and 5 floors, 6–7 and 8–9 two-part counters, 10 a status code looked up in
 * ErrorStatusRegistry, and 11 a board version. Any other index refreshes them all.
 */
package com.zenvilin.uppercomputer.modle.systemstate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.erroranalysis.ErrorStatusRegistry;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.errorinfo.bean.ErrorElecStatusBean;
import com.zenvilin.uppercomputer.modle.systemstate.bean.SystemStatusAgreementBean;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.NumberUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import java.util.List;

/**
 * Description：楼层总数  输出电流  当前速度 电梯状态  运行次数  软件版本
 */
public class BlockSystemRealTimeData {
    /**
     * View references filled by initView; each stays null until it runs.
     */
    private TextView tv_floor_count;         //楼层总数
    private TextView tv_output_generator;  //输出电流
    private TextView tv_now_speed;          //当前速度
    private TextView tv_elevator_status;    //电梯状态
    private TextView tv_run_times;          //运行次数
    private TextView tv_run_time;          //运行时间
    private TextView tv_board_version;       //软件版本
    private TextView tv_floor_current;       //当前楼层
    private TextView tv_output_voltage;     //输出电压
    private TextView tv_rated_speed;        //额定速度
    private Context context;



    /**
     * Binds every view from itemView at once, so the instance can be updated right after
     * construction.
     */
    public BlockSystemRealTimeData(Context context, View itemView) {

        this.context = context;
        initView(itemView);
    }

    /**
     * Each id must exist in itemView's layout; findViewById returns null otherwise, and a later
     * setText on that field would throw NullPointerException.
     */
    public void initView(View itemView) {
        tv_output_generator = itemView.findViewById(R.id.tv_output_generator);
        tv_output_voltage = itemView.findViewById(R.id.tv_output_voltage);
        tv_now_speed = itemView.findViewById(R.id.tv_now_speed);
        tv_rated_speed = itemView.findViewById(R.id.tv_rated_speed);
        tv_elevator_status = itemView.findViewById(R.id.tv_elevator_status);
        tv_floor_count = itemView.findViewById(R.id.tv_floor_count);
        tv_run_time = itemView.findViewById(R.id.tv_run_time);
        tv_run_times = itemView.findViewById(R.id.tv_run_times);
        tv_board_version = itemView.findViewById(R.id.tv_board_version);
        tv_floor_current = itemView.findViewById(R.id.tv_floor_current);
    }

    /**
     * @param msttt 楼层总数
     */
    public void setFloorNum(int msttt) {
        // Writes the int in decimal with the same label that updata uses for field 5, so either
        // path can set the floor count.
        tv_floor_count.setText("楼层总数：" + msttt);
    }

    /**
     * 按字段序号更新对应的显示，其他序号更新全部字段
     *
     * @param list 解析返回的数据
     * @param msk  要更新的字段序号
     */
    public void updata(List<SystemStatusAgreementBean> list, int msk) {

        // A null list is ignored. A non-null list must hold every index the chosen case reads (12
        // entries for the default case), or get throws IndexOutOfBoundsException.
        if (list == null) return;

        switch (msk) {
            case 0:
                if (!StringUtils2.isEmpty(list.get(0).getData())) {
                    // Field 0 is hex: "7B" parses to 123, times 0.1 gives 12.3, shown as 12.3A.
                    // Non-hex text makes parseInt throw NumberFormatException.
                    Double convert_1 = NumberUtils.round(Integer.parseInt(list.get(0).getData(), 16) * 0.1, 1);
                    tv_output_generator.setText("输出电流：" + convert_1 + "A");
                }
                break;
            case 1:
                if (!StringUtils2.isEmpty(list.get(1).getData())) {
                    // Voltage is shown unscaled, so "00DC" becomes 220V.
                    tv_output_voltage.setText("输出电压：" + Integer.parseInt(list.get(1).getData(), 16) + "V");
                }
                break;
            case 2:
                if (!StringUtils2.isEmpty(list.get(2).getData())) {
                    // Scaled by 0.001 and passed to NumberUtils.round with 3 places: "05DC" = 1500
                    // gives 1.5m/s.
                    Double convert_2 = NumberUtils.round(Integer.parseInt(list.get(2).getData(), 16) * 0.001, 3);
                    tv_now_speed.setText("当前速度：" + convert_2 + "m/s");
                }
                break;
            case 3:
                if (!StringUtils2.isEmpty(list.get(3).getData())) {
                    // Uses the same 0.001 scale as the current speed but is not passed through
                    // NumberUtils.round, so the raw double product is printed; "03E8" = 1000 gives
                    // 1.0m/s.
                    double convert_3 = Integer.valueOf(Integer.parseInt(list.get(3).getData(), 16)).doubleValue() * 0.001;
                    tv_rated_speed.setText("额定速度：" + convert_3 + "m/s");
                }
                break;
            case 4:
                if (!StringUtils2.isEmpty(list.get(4).getData())) {
                    // Floors arrive as hex and are shown in decimal: "0A" shows 10.
                    tv_floor_current.setText("当前楼层：" + Integer.parseInt(list.get(4).getData(), 16));
                }
                break;
            case 5:
                if (!StringUtils2.isEmpty(list.get(5).getData())) {
                    tv_floor_count.setText("楼层总数：" + Integer.parseInt(list.get(5).getData(), 16));
                }
                break;
            case 6:
                // Indices 6 and 7 are the two halves of the run count. An empty half counts as 0
                // and the sum is always written, so two empty halves show 0. Case 7 does the same
                // work, so either index refreshes the count.
                long first = 0;
                long end = 0;
                if (!StringUtils2.isEmpty(list.get(6).getData())) {
                    // HexUtils turns the hex text into bytes and reads a long from offset 0.
                    first = HexUtils.toLong(HexUtils.hexToBytes(list.get(6).getData()), 0);
                }
                if (!StringUtils2.isEmpty(list.get(7).getData())) {
                    end = HexUtils.toLong(HexUtils.hexToBytes(list.get(7).getData()), 0);
                }
                // The halves are added, not joined: halves 100 and 5 show 105.
                tv_run_times.setText("运行次数：" + (first + end));
                break;
            case 7:
                long first_run_times = 0;
                long end_run_times = 0;
                if (!StringUtils2.isEmpty(list.get(6).getData())) {
                    first_run_times = HexUtils.toLong(HexUtils.hexToBytes(list.get(6).getData()), 0);
                }
                if (!StringUtils2.isEmpty(list.get(7).getData())) {
                    end_run_times = HexUtils.toLong(HexUtils.hexToBytes(list.get(7).getData()), 0);
                }
                tv_run_times.setText("运行次数：" + (first_run_times + end_run_times));
                break;
            case 8:
                // Indices 8 and 9 are the two halves of the run time and follow the same rules as
                // 6 and 7. Case 9 repeats this work.
                long run_time_first = 0;
                long run_time_end = 0;
                if (!StringUtils2.isEmpty(list.get(8).getData())) {
                    run_time_first = HexUtils.toLong(HexUtils.hexToBytes(list.get(8).getData()), 0);
                }
                if (!StringUtils2.isEmpty(list.get(9).getData())) {
                    run_time_end = HexUtils.toLong(HexUtils.hexToBytes(list.get(9).getData()), 0);
                }
                tv_run_time.setText("运行时间：" + (run_time_first + run_time_end));
                break;
            case 9:
                long split_run_time_first = 0;
                long split_run_time_end = 0;
                if (!StringUtils2.isEmpty(list.get(8).getData())) {
                    split_run_time_first = HexUtils.toLong(HexUtils.hexToBytes(list.get(8).getData()), 0);
                }
                if (!StringUtils2.isEmpty(list.get(9).getData())) {
                    split_run_time_end = HexUtils.toLong(HexUtils.hexToBytes(list.get(9).getData()), 0);
                }
                tv_run_time.setText("运行时间：" + (split_run_time_first + split_run_time_end));
                break;
            case 10:
                if (!StringUtils2.isEmpty(list.get(10).getData())) {
                    // The last two characters of the status text form the key. For "0103" the key
                    // is "03", and the name of the first registry entry whose code contains "03"
                    // is shown, so registry order decides between codes that both contain it. No
                    // match shows 无定义, and text shorter than two characters makes substring throw.
                    String element = list.get(10).getData();
                    String errorElecStatus = null;
                    List<ErrorElecStatusBean> errorElecStatusBeans = ErrorStatusRegistry.getInstance().getStatuses();
                    for (int i = 0; i < errorElecStatusBeans.size(); i++) {
                        String code = errorElecStatusBeans.get(i).getCode();
                        if (code.contains(element.substring(element.length() - 2))) {
                            errorElecStatus = errorElecStatusBeans.get(i).getName();
                            break;
                        }
                    }
                    tv_elevator_status.setText("电梯状态：" + (StringUtils2.isEmpty(errorElecStatus) ? "无定义" : errorElecStatus) + "");
                }
                break;
            case 11:
                if (!StringUtils2.isEmpty(list.get(11).getData())) {
                    // A version of 0 shows only the label.
                    if (Integer.parseInt(list.get(11).getData(), 16) == 0) {
                        tv_board_version.setText("主控板本：");
                    } else {
                        // The decimal form is split after its first digit: hex "0C" = 12 shows
                        // V1.2, "65" = 101 shows V1.01, and a single digit such as 5 shows V5.
                        String version = String.valueOf(Integer.parseInt(list.get(11).getData(), 16));
                        tv_board_version.setText("主控板本：V" + version.substring(0, 1) + "." + version.substring(1, version.length()));
                    }
                }
                break;
            // Any index outside 0–11 refreshes every field with the same rules as the single
            // cases.
            default:
                if (!StringUtils2.isEmpty(list.get(0).getData())) {
                    Double convert_1 = NumberUtils.round(Integer.parseInt(list.get(0).getData(), 16) * 0.1, 1);
                    tv_output_generator.setText("输出电流：" + convert_1 + "A");
                }
                if (!StringUtils2.isEmpty(list.get(1).getData())) {
                    tv_output_voltage.setText("输出电压：" + Integer.parseInt(list.get(1).getData(), 16) + "V");
                }
                if (!StringUtils2.isEmpty(list.get(2).getData())) {
                    Double convert_2 = NumberUtils.round(Integer.parseInt(list.get(2).getData(), 16) * 0.001, 3);
                    tv_now_speed.setText("当前速度：" + convert_2 + "m/s");
                }
                if (!StringUtils2.isEmpty(list.get(3).getData())) {
                    double convert_3 = Integer.valueOf(Integer.parseInt(list.get(3).getData(), 16)).doubleValue() * 0.001;
                    tv_rated_speed.setText("额定速度：" + convert_3 + "m/s");
                }
                if (!StringUtils2.isEmpty(list.get(4).getData())) {
                    tv_floor_current.setText("当前楼层：" + Integer.parseInt(list.get(4).getData(), 16));
                }

                if (!StringUtils2.isEmpty(list.get(5).getData())) {
                    tv_floor_count.setText("楼层总数：" + Integer.parseInt(list.get(5).getData(), 16));
                }
                long run_time_first_1 = 0;
                long run_time_end_1 = 0;
                // Unlike cases 6–9, the run count is written only when at least one half is
                // present, so a pair of empty halves keeps the previous text.
                boolean run_flag = false;
                if (!StringUtils2.isEmpty(list.get(6).getData())) {
                    run_time_first_1 = HexUtils.toLong(HexUtils.hexToBytes(list.get(6).getData()), 0);
                    run_flag = true;
                }
                if (!StringUtils2.isEmpty(list.get(7).getData())) {
                    run_time_end_1 = HexUtils.toLong(HexUtils.hexToBytes(list.get(7).getData()), 0);
                    run_flag = true;
                }
                if (run_flag) {
                    tv_run_times.setText("运行次数：" + (run_time_first_1+run_time_end_1));
                }

                long time_run_time_first_1 = 0;
                long time_run_time_end_1 = 0;
                // The same guard applies to the run-time halves at 8 and 9.
                boolean time_run_flag = false;
                if (!StringUtils2.isEmpty(list.get(8).getData())) {
                    time_run_time_first_1 = HexUtils.toLong(HexUtils.hexToBytes(list.get(8).getData()), 0);
                    time_run_flag = true;
                }
                if (!StringUtils2.isEmpty(list.get(9).getData())) {
                    time_run_time_end_1 = HexUtils.toLong(HexUtils.hexToBytes(list.get(9).getData()), 0);
                    time_run_flag = true;
                }
                if (time_run_flag) {
                    tv_run_time.setText("运行时间：" + (time_run_time_first_1+time_run_time_end_1));
                }
                if (!StringUtils2.isEmpty(list.get(10).getData())) {
                    String element = list.get(10).getData();
                    String errorElecStatus = null;
                    List<ErrorElecStatusBean> errorElecStatusBeans = ErrorStatusRegistry.getInstance().getStatuses();
                    for (int i = 0; i < errorElecStatusBeans.size(); i++) {
                        String code = errorElecStatusBeans.get(i).getCode();
                        if (code.contains(element.substring(element.length() - 2))) {
                            errorElecStatus = errorElecStatusBeans.get(i).getName();
                            break;
                        }
                    }
                    tv_elevator_status.setText("电梯状态：" + (StringUtils2.isEmpty(errorElecStatus) ? "无定义" : errorElecStatus) + "");
                }
                // Version decoding matches case 11, including the empty label for 0.
                if (!StringUtils2.isEmpty(list.get(11).getData())) {
                    if (Integer.parseInt(list.get(11).getData(), 16) == 0) {
                        tv_board_version.setText("主控板本：");
                    } else {
                        String version = String.valueOf(Integer.parseInt(list.get(11).getData(), 16));
                        tv_board_version.setText("主控板本：V" + version.substring(0, 1) + "." + version.substring(1, version.length()));
                    }
                }
                break;
        }
    }

}
