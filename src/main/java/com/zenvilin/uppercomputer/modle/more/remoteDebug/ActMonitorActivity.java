/*
 * Shows live monitoring for one elevator taken from the launching intent under "data": its
 * identity fields, three status grids, inner and outer call grids, a door animation, a direction
 * arrow and a load bar. Polling starts only when the connect toggle is switched on. A Handler then
 * fetches real-time items through WebApi every two seconds, and each successful response refreshes
 * the adapters and may start the door animation. The open flag and time counter are shared between
 * the response callback and the Handler, and isConnected gates both, so switching the toggle off
 * stops the loop at its next message. onDestroy removes every queued message.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;


import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.http.ErrorResponse;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter.StatusAdapter;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.ElevatorBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.RealItemsRes;
import com.zenvilin.uppercomputer.modle.systemstate.adapter.SysStateInnerCallAdapter;
import com.zenvilin.uppercomputer.modle.systemstate.adapter.SysStateOutterCallAdapter;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.views.NoScrGridLayoutManager;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.http.callback.ResponseCallback;
import remote.api.WebApi;

public class ActMonitorActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_ele_name)
    TextView tvEleName;
    @BindView(R.id.tv_ele_id)
    TextView tvEleId;
    @BindView(R.id.tv_ele_type)
    TextView tvEleType;
    @BindView(R.id.tv_ele_adds)
    TextView tvEleAdds;
    @BindView(R.id.tv_ele_phone)
    TextView tvElePhone;
    @BindView(R.id.rv_runtime_list)
    RecyclerView rvRuntimeList;
    @BindView(R.id.rv_error_list)
    RecyclerView rvErrorList;
    @BindView(R.id.rv_other_list)
    RecyclerView rvOtherList;
    @BindView(R.id.rv_inner_list)
    RecyclerView rvInnerList;
    @BindView(R.id.rv_out_list)
    RecyclerView rvOutList;

    @BindView(R.id.iv_door)
    View iv_door;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.iv_direct)
    ImageView iv_direct;
    @BindView(R.id.tb_connect)
    ToggleButton tb_connect;

    /**
     * True from the first open-door frame until the close animation finishes, so a poll arriving
     * mid-animation cannot queue a second one.
     */
    private boolean open = false;
    private boolean hasFloor = false;
    private boolean isConnected = false;//是否连接到服务器
    /**
     * Frame number for the door drawables named "ele" plus this value. It counts 6 down to 1 while
     * opening and 1 back up to 6 while closing, and is 6 whenever the door is idle.
     */
    private int time = 6;
    private static final int WHAT_OPEN_DOOR   = 1;
    private static final int WHAT_GET_DATAS   = 2;
    private static final int WHAT_CLOSE_DOOR  = 3;

    /**
     * Delay between door animation frames, in milliseconds.
     */
    private static final Long TIME_OPNE_DOOR  = 100L;
    /**
     * Polling interval, and also how long the door stays open before closing, in milliseconds.
     */
    private static final Long TIME_GET_DATAS = 2*1000L;

    private ElevatorBean elevator;
    private StatusAdapter runtimeAdapter;
    private StatusAdapter errotAdapter;
    private StatusAdapter otherAdapter;

    private SysStateOutterCallAdapter outterCallAdapter;
    private SysStateInnerCallAdapter innerCallAdapter;

    /**
     * Latest parsed response, replaced on every successful poll.
     */
    private RealItemsRes realItems ;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_monitor_detial;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // May be null if the extra is absent; initEleView and getDatas both check for that.
        elevator = (ElevatorBean) intent.getSerializableExtra("data");

    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("实时监控");
        titleBarView.setLeftOnClickListener(v -> finish());
        // Adapters are created before the toggle listener is installed, so any response that
        // polling produces finds its adapters ready.
        initRecycleView();
        initEleView();
    }

    /**
     * 初始化界面
     * */
    private void initEleView() {
        tb_connect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) { //开启连接
                // Drops any half-run door animation and resets to the closed frame, so the next
                // response can start a fresh open animation.
                handler.removeMessages(WHAT_OPEN_DOOR);
                handler.removeMessages(WHAT_CLOSE_DOOR);
                open = false;
                time = 6;
                isConnected = true;
                // Starts the poll loop at once; each WHAT_GET_DATAS message then schedules the
                // next one.
                sendMessageHandler(0L,WHAT_GET_DATAS);
            }else //关闭连接
                isConnected = false;
        });
        // The toggle listener is installed before this check, so polling can still be switched on
        // without an elevator; getDatas then returns without sending a request.
        if(elevator == null)
            return;
        // The name, id and type views are filled from the type name, elevator number and vendor
        // number respectively.
        tvEleName.setText(elevator.getElevatorTypeName());
        tvEleId.setText(elevator.getElevatorNumber());
        tvEleType.setText(elevator.getVendorNumber());
        tvEleAdds.setText(elevator.getHousesName());
        tvElePhone.setText(elevator.getTelPhone());
    }

    /**
     * 初始化列表
     * */
    private void initRecycleView() {

        //运行状态列表
        runtimeAdapter = new StatusAdapter();
        // Each grid sits in the page without scrolling of its own: fixed size, nested scrolling
        // off, and a NoScrGridLayoutManager with 4 columns for the status grids and 5 for the call
        // grids.
        rvRuntimeList.setHasFixedSize(true);
        rvRuntimeList.setNestedScrollingEnabled(false);
        rvRuntimeList.setLayoutManager(new NoScrGridLayoutManager(this, 4));
        rvRuntimeList.setAdapter(runtimeAdapter);

        //故障列表
        errotAdapter = new StatusAdapter();
        rvErrorList.setHasFixedSize(true);
        rvErrorList.setNestedScrollingEnabled(false);
        rvErrorList.setLayoutManager(new NoScrGridLayoutManager(this, 4));
        rvErrorList.setAdapter(errotAdapter);

        //其他状态列表
        otherAdapter = new StatusAdapter();
        rvOtherList.setHasFixedSize(true);
        rvOtherList.setNestedScrollingEnabled(false);
        rvOtherList.setLayoutManager(new NoScrGridLayoutManager(this, 4));
        rvOtherList.setAdapter(otherAdapter);

        //外呼状态
        rvOutList.setHasFixedSize(true);
        rvOutList.setNestedScrollingEnabled(false);
        rvOutList.setLayoutManager(new NoScrGridLayoutManager(this, 5));
        outterCallAdapter = new SysStateOutterCallAdapter(this);
        rvOutList.setAdapter(outterCallAdapter);

        //内呼状态
        rvInnerList.setHasFixedSize(true);
        rvInnerList.setNestedScrollingEnabled(false);
        rvInnerList.setLayoutManager(new NoScrGridLayoutManager(this, 5));
        innerCallAdapter = new SysStateInnerCallAdapter(this);
        rvInnerList.setAdapter(innerCallAdapter);

    }

    /**
     * 获取电梯实时数据
     * */
    private void getDatas() {
        // No request is sent without an elevator number, but the Handler still schedules the next
        // poll, so this check repeats every two seconds.
        if(elevator == null || StringUtils2.isEmpty(elevator.getElevatorNumber()))
            return;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onSuccessed(ErrorResponse response) {
                // Discards responses that arrive after the toggle was switched off or once the
                // activity is finishing.
                if(isFinishing() || !isConnected)
                    return;
                // A result that does not parse to RealItemsRes skips the whole refresh.
                realItems = JsonUtils.fromJson(response.getResult(),RealItemsRes.class);
                if(realItems == null)
                    return;
                // Each status list replaces its adapter's data outright before the grid is
                // redrawn.
                runtimeAdapter.setDatas(realItems.getRunStatus());
                runtimeAdapter.notifyDataSetChanged();

                errotAdapter.setDatas(realItems.getFaultStatus());
                errotAdapter.notifyDataSetChanged();

                otherAdapter.setDatas(realItems.getOtherStatus());
                otherAdapter.notifyDataSetChanged();

                //设置是否开门
                if(realItems.getRunStatus() == null)
                    return;
                // Run status needs indexes 0, 1 and 3. Item 1 equal to "1" starts the open
                // animation after 100 ms unless one is already running. Because the animation
                // closes by itself, a later poll that still sees "1" opens the door again. If
                // neither item 0 nor item 3 is "1", the arrow keeps its last image.
                if(!open&& realItems.getRunStatus().get(1).getValue().equals("1"))
                    sendMessageHandler(TIME_OPNE_DOOR,WHAT_OPEN_DOOR);

                //设置方向,第0项上行,第3项下行
                if(realItems.getRunStatus().get(0).getValue().equals("1"))
                    iv_direct.setImageResource(R.mipmap.icon_up);
                else if(realItems.getRunStatus().get(3).getValue().equals("1"))
                    iv_direct.setImageResource(R.mipmap.icon_down);

                //设置载重
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv_line.getLayoutParams();
                //进度条宽度总共120dp,按载重百分比获得进度条宽度（数字/100 * 总宽度）
                params.width = (int) (Integer.parseInt(realItems.getFloorStatus().get(1).getValue())
                        *getResources().getDimension(R.dimen.common_dp_120) /100);
                // Reapplying the params makes the new width take effect. Floor status item 1 must
                // parse as an integer percentage. For example, if the 120 dp dimension resolves to
                // 360 px, a load of 50 gives 50 * 360 / 100 = 180 px.
                tv_line.setLayoutParams(params);
                tv_height.setText("载重" +realItems.getFloorStatus().get(1).getValue()+"%");

                // Floor counts are set from the first floor item (item 1 is the load) of the first
                // response that gets this far; later polls never change them.
                if(!hasFloor) {
                    hasFloor = true;
                    // Both call adapters receive the same parsed value of floor status item 0.
                    innerCallAdapter.setInnerCallFloor(Integer.parseInt(realItems.getFloorStatus().get(0).getValue()));
                    outterCallAdapter.setOutCallFloor(Integer.parseInt(realItems.getFloorStatus().get(0).getValue()));
                }

            }

            @Override
            public void onFailed(ErrorResponse response) {}
        };
        WebApi.getRealItems(this,elevator.getElevatorNumber(),callback);

    }

    /**
     * Handler相应消息
     * */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each case schedules its own follow-up, so dropping a message here while disconnected
            // or finishing ends both the poll loop and any running door animation.
            if(isFinishing() || !isConnected)
                return false;
                switch (msg.what) {
                    case WHAT_OPEN_DOOR:
                        open = true;
                        // Opening shows ele6 down to ele1 at 100 ms steps. After ele1, time
                        // reaches 0, so it is set back to 1 and closing starts 2 s later, again
                        // from ele1.
                        int doorId = getResId("ele"+time);
                        iv_door.setBackgroundResource(doorId);
                        time--;
                        if(time > 0) //开门动画
                            sendMessageHandler(TIME_OPNE_DOOR,WHAT_OPEN_DOOR);
                        else {
                            time = 1;
                            sendMessageHandler(TIME_GET_DATAS,WHAT_CLOSE_DOOR);//开门状态保持2s后关门
                        }
                        break;
                    case WHAT_CLOSE_DOOR:
                        // Closing shows ele1 up to ele6. When time passes 6, the door is idle
                        // again with open false and time 6, ready for the next open.
                        int closeDoorId = getResId("ele"+time);
                        iv_door.setBackgroundResource(closeDoorId);
                        time++;
                        if(time > 6) {//关闭动画
                            open = false;
                            time = 6;
                        }else
                            sendMessageHandler(TIME_OPNE_DOOR,WHAT_CLOSE_DOOR);
                        break;
                    case WHAT_GET_DATAS: //获取实时数据
                        // The next poll is scheduled whether or not the request succeeds.
                        getDatas();
                        sendMessageHandler(TIME_GET_DATAS,WHAT_GET_DATAS);
                        break;

                }
            return false;
        }
    });

    /**
     * Looks up a drawable id by field name through reflection on R.drawable, and returns -1 if the
     * field does not exist or cannot be read.
     */
    private int getResId(String name) {
        int id = -1;
        try {
            id = R.drawable.class.getDeclaredField(name).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 发送Handler的消息
     * */
    private void sendMessageHandler(Long time,int what) {
        // No message is queued once the activity is finishing.
        if(isFinishing())
            return;
        Message message =  handler.obtainMessage(what);
        message.what = what;
        handler.sendMessageDelayed(message,time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isConnected first means a response still in flight is discarded by the
        // callback's guard. Then every queued message and callback is removed.
        isConnected = false;
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
