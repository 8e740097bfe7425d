/*
 * Runs a call-elevator screen over Bluetooth. While the fragment is resumed, a one-second Timer
 * posts to mHandler, which runs dealInstruction to queue status-query frames on the
 * BluetoothController, each kind at its own cadence, and then begainGetAdds to queue call-light
 * queries. Replies come back through the ResponseCallback installed in onCreateView and are
 * matched by hex prefix: a floor-count reply sets floorCount, status replies go through updateView
 * into systemStatusAgreements and then to BlockSystemRealTimeData by a handler message, and light
 * replies go through updateLights into the three floor lists shown by the RecyclerViews.
 * onViewClicked builds and sends a call frame for a typed floor. floorCount is shared state: while
 * it is 0, no call-light queries are made and every typed floor is rejected.
 */
package com.zenvilin.uppercomputer.modle.systemstate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.systemstate.adapter.CallElevatorAdapter;
import com.zenvilin.uppercomputer.modle.systemstate.bean.FloorBean;
import com.zenvilin.uppercomputer.modle.systemstate.bean.LightBean;
import com.zenvilin.uppercomputer.modle.systemstate.bean.SystemStatusAgreementBean;
import com.zenvilin.uppercomputer.utils.HexUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.FullyGridLayoutManager;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.zenvilin.uppercomputer.bluetooth.BluetoothController;
import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import protocol.CommandBuilder;

import app.erroranalysis.SystemStatusProvider;

public class FragmentSystemState extends Fragment {

    private static final String TAG = "FragmentSystemState";
    private View rootView;
    private BlockSystemRealTimeData blockSystemRealTimeData;
    private boolean isViewUnVisiable = false;

    private View viewRealTime;
    /**
     * Set by onResume and cancelled and nulled by closeTimer, so at most one polling timer exists
     * at a time.
     */
    private Timer timer;
    /**
     * Tick counter advanced by dealInstruction. It cycles 1..99 and then 0, and onResume does not
     * reset it. Because 100 is a multiple of 2, 4 and 10, those cadences stay evenly spaced across
     * the wrap. The %3 cadence in begainGetAdds does not: ticks 99 and 0 both pass, so those
     * queries go out on two ticks in a row.
     */
    private int indexTime = 0;

    /**
     * Cached polling frames, one per query kind. Each is built with buildInstruction the first
     * time its kind is due and then re-queued unchanged on later due ticks.
     */
    private String instruction_floorCount = null;
    private String instruction_sudu = null;

    private String instruction_version = null;

    private String instruction_floor = null;

    private String instruction_1 = null;

    private String instruction_2 = null;

    private String instruction_3 = null;

    private String instruction_4 = null;

    private String instruction_5 = null;

    private String instruction_6 = null;

    private String instruction_7 = null;

    private String instruction_8 = null;

    /**
     * Call-light query frames, three per 32-floor group in up, inner, down order. begainGetAdds
     * builds them once and reuses them for the rest of the fragment's life.
     */
    private List<String> callFlools = null;
    /**
     * Offset and delay passed to buildInstruction for every polling frame; call frames from
     * onViewClicked use 5 and 100 instead.
     */
    private static final int OFFSET = 0;
    private static final int DELAY = 50;

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_inner_call)
    RecyclerView rvInnerCall;
    @BindView(R.id.rv_out_call_up)
    RecyclerView rvOutCallUp;
    @BindView(R.id.rv_out_call_down)
    RecyclerView rvOutCallDown;
    @BindView(R.id.edt_outside_call_up)
    EditText edtOutsideCallUp;
    @BindView(R.id.edt_outside_call_down)
    EditText edtOutsideCallDown;
    @BindView(R.id.edt_inner_call)
    EditText edtInnerCall;

    /**
     * Each adapter shows one of the three lists below. updateLights adds and removes floors in
     * these lists, and onResume clears them; each change is followed by notifyDataSetChanged on
     * the matching adapter.
     */
    private CallElevatorAdapter innerCallAdapter;
    private CallElevatorAdapter outterCallUpAdapter;
    private CallElevatorAdapter outterCallDownAdapter;

    private List<FloorBean> innerCallFloorList;
    private List<FloorBean> upCallFloorList;
    private List<FloorBean> downCallFloorList;
    /**
     * Current car floor, parsed as hex from the data of systemStatusAgreements item 4.
     */
    private int currFloorNum;

    /**
     * Status items from SystemStatusProvider. getIns turns each one into a query frame, and
     * updateView writes reply data back into the matching item.
     */
    private List<SystemStatusAgreementBean> systemStatusAgreements;

    /**
     * Per-group light register addresses; entry x covers floors 32x+1 to 32x+32.
     */
    private List<LightBean> lights;
    private CommandQueue queue;
    /**
     * Floor count, where 0 means not yet known. It is seeded from BaseApplication.getType() and
     * replaced by a floor-count reply.
     */
    private int floorCount;

    /**
     * Shared by the three floor fields. Enter hides the soft keyboard and is consumed by returning
     * true, so the field itself does not act on it; other keys fall through.
     */
    View.OnKeyListener onKey = (v, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_ENTER && getContext()!=null) {
            //改我们处理完事件，把软键盘关闭了它。隐藏当前输入法，
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow( v.getApplicationWindowToken(), 0);
            }
            return true;
        }
        return false;
    };
    /**
     * What codes for mHandler: SEND runs one polling tick, and UPDATE_VIEW redraws the status item
     * whose index is carried in obj.
     */
    private final int MSG_WHAT_SEND = 1;
    private final int MSG_WHAT_UPDATE_VIEW = 3;


    /**
     * Hides the keyboard using the activity's decor view token, so it works whichever field holds
     * focus. It does nothing before the fragment is attached or before the decor view exists.
     */
    private void closeKeyboard() {
        if (getActivity()!= null && getActivity().getWindow().peekDecorView()!=null) {
            View view =getActivity().getWindow().peekDecorView();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    /**
     * Queues the call-light queries on every tiemas-th tick. groupCount is floorCount rounded up
     * to whole 32-floor groups: 40 floors give 1 + 1 = 2 groups, so tiemas is 3 and six frames go
     * out on each tick divisible by 3. A single group is polled every 4 ticks instead.
     */
    private void begainGetAdds(int timeCount) {

        // With no floor count there is no group count, so nothing is queued until a floor-count
        // reply arrives.
        if (floorCount == 0) return;
        int groupCount = floorCount / 32 + (floorCount % 32 > 0 ? 1 : 0);

        int tiemas = groupCount == 1 ? 4 : 3;

        if (timeCount % tiemas == 0) {
            // The frames are built only once, using the group count at the first due tick. lights
            // must therefore hold at least groupCount entries at that point.
            if (callFlools == null) {
                callFlools = new ArrayList<>();
                for (int x = 0; x < groupCount; x++) {
                    String up = lights.get(x).getAddsUp();
                    // Each query is a record frame of length 4 at the group's up, inner or down
                    // address, and the same address is the tag passed to buildInstruction.
                    String instructionUp = CommandBuilder.buildRecordFrame(up, 4);

                    String inner = lights.get(x).getAddsInner();
                    String instructionInner = CommandBuilder.buildRecordFrame(inner, 4);


                    String down = lights.get(x).getAddsDown();
                    String instructionDown = CommandBuilder.buildRecordFrame(down, 4);

                    callFlools.add(BluetoothController.getInstance().buildInstruction(instructionUp, OFFSET, DELAY, up));
                    callFlools.add(BluetoothController.getInstance().buildInstruction(instructionInner, OFFSET, DELAY, inner));
                    callFlools.add(BluetoothController.getInstance().buildInstruction(instructionDown, OFFSET, DELAY, down));

                }
            }
            if (callFlools.size() > 0) {
                for (String callFlool : callFlools) {
                    BluetoothController.getInstance().addInstruction(callFlool);
                }
            }
        }

    }




    /**
     * Cancels and drops the timer. It is called before a new timer is created and on pause and
     * stop, so no new ticks are scheduled once the fragment leaves the foreground.
     */
    private void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * 状态查询指令
     */
    private void dealInstruction() {
        // Advances the tick before any cadence test is made.
        indexTime = ++indexTime == 100 ? 0 : indexTime;
        //状态查询
        if (BaseApplication.getInstance().isConnected() && getUserVisibleHint()) {
            for (SystemStatusAgreementBean item : systemStatusAgreements) {
                // Frames are compared in upper case, so prefix matching does not depend on the
                // letter case CommandBuilder produces.
                String instruction=getIns(item);
                instruction = instruction.toUpperCase();
                // Each branch picks a query kind by frame prefix, skips it unless this tick
                // matches its cadence, caches the built instruction on first use and queues it.
                // Items whose frame matches no prefix are never sent. The floor-count query
                // repeats on every tick until floorCount is non-zero, then stops.
                if (instruction.startsWith("A930300001410600")) {           //楼层总数
                    if (floorCount != 0) {continue; }
                    if (instruction_floorCount == null) {
                        instruction_floorCount = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());
                    }
                    BluetoothController.getInstance().addInstruction(instruction_floorCount);
                } else if (instruction.startsWith("A930300001410500")) {           //电梯速度
                    // Every 10th tick: indexTime 10, 20, …, 90 and 0.
                    if (indexTime % 10 != 0) {continue;}
                    if (instruction_sudu == null) {instruction_sudu = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds()); }
                    BluetoothController.getInstance().addInstruction(instruction_sudu);
                }

             else if (instruction.startsWith("A91500000500")) {           //版本
                if (indexTime % 10 != 0) {continue;}
                if (instruction_version == null) {instruction_version = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds()); }
                BluetoothController.getInstance().addInstruction(instruction_version);
                }
                else if (instruction.startsWith("A930300001410902")) {
                    // This and the following branches up to the car-floor one share a cadence of
                    // every 4th tick.
                    if (indexTime % 4 != 0){ continue;}
                    if (instruction_1 == null) { instruction_1 = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds()); }
                    BluetoothController.getInstance().addInstruction(instruction_1);
                }
                else if (instruction.startsWith("A930300001410901")) {
                    if (indexTime % 4 != 0) {continue;}
                    if (instruction_2 == null) {instruction_2 = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());}
                    BluetoothController.getInstance().addInstruction(instruction_2);
                }
                else if (instruction.startsWith("A930300001410900")) {
                    if (indexTime % 4 != 0) {continue;}
                    if (instruction_3 == null) {instruction_3 = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());}
                    BluetoothController.getInstance().addInstruction(instruction_3);
                }
                else if (instruction.startsWith("A91500000505")) {
                    if (indexTime % 4 != 0) {continue;}
                    if (instruction_4 == null) {instruction_4 = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());}
                    BluetoothController.getInstance().addInstruction(instruction_4);
                }
                else if (instruction.startsWith("A91500000506")) {
                    if (indexTime % 4 != 0) {continue;}
                    if (instruction_5 == null) {instruction_5 = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());}
                    BluetoothController.getInstance().addInstruction(instruction_5);
                }
                else if (instruction.startsWith("A91500000507")) {
                    if (indexTime % 4 != 0) {continue;}
                    if (instruction_6 == null) {instruction_6 = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());}
                    BluetoothController.getInstance().addInstruction(instruction_6);
                }
                else if (instruction.startsWith("A91500000508")) {
                    if (indexTime % 4 != 0) {continue;}
                    if (instruction_7 == null) {instruction_7 = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());}
                    BluetoothController.getInstance().addInstruction(instruction_7);
                }
                else if (instruction.startsWith("A9122000A008")) {
                    if (indexTime % 4 != 0) {continue;}
                    if (instruction_8 == null) {instruction_8 = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());}
                    BluetoothController.getInstance().addInstruction(instruction_8);
                }
                else if (instruction.startsWith("A930300001410906")) {           //电梯楼层
                    // The car-floor query runs every 2nd tick, the most frequent of the repeating
                    // queries; its reply also drives updateCallElevatorView.
                    if (indexTime % 2 != 0) {continue;}
                    if (instruction_floor == null) {instruction_floor = BluetoothController.getInstance().buildInstruction(instruction, OFFSET, DELAY, item.getAdds());}
                    BluetoothController.getInstance().addInstruction(instruction_floor);
                }
            }
        }

        begainGetAdds(indexTime);
    }

    /**
     * Chooses the frame type by getIsLogic. A value of 0 gives a record frame of getLength units,
     * 1 gives an id frame, and any other value gives a status frame. updateView uses the same 0/1
     * versus other split to find the address and data in replies.
     */
    private String getIns(SystemStatusAgreementBean it) {
        String instruction;
        if (it.getIsLogic() == 0) {
            instruction = CommandBuilder.buildRecordFrame(it.getAdds(),it.getLength());
        } else if (it.getIsLogic() == 1) {
            instruction = CommandBuilder.buildIdFrame(it.getAdds());
        } else {
            instruction = CommandBuilder.buildStatusFrame(it.getAdds());
        }
        return instruction;
    }


    /**
     * Builds the view only once per fragment instance and reuses rootView afterwards, so the
     * lists, adapters and blockSystemRealTimeData survive view recreation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //界面初始化
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_system_status, container, false);
            ButterKnife.bind(this, rootView);
            titleBarView.setTvTitleText("召梯");
            titleBarView.setVisiLeftImage(View.GONE);
            systemStatusAgreements = SystemStatusProvider.getInstance().getStatusAgreements();
            lights = SystemStatusProvider.getInstance().getLightBeans();
            // A stored value of 0 leaves floorCount unknown until the polling floor-count query is
            // answered.
            floorCount = BaseApplication.getInstance().getType();
            viewRealTime = rootView.findViewById(R.id.layout_system_statue_real_time);
            blockSystemRealTimeData = new BlockSystemRealTimeData(getContext(), viewRealTime);
            blockSystemRealTimeData.updata(systemStatusAgreements, 99);
            initInnerCallRecycleView();
            initOutterCallUpRecycleView();
            initOutterCallDownRecycleView();

            edtInnerCall.setOnKeyListener(onKey);
            edtOutsideCallUp.setOnKeyListener(onKey);
            edtOutsideCallDown.setOnKeyListener(onKey);
        }
        // A reused rootView may still be attached to its previous container. Removing it lets the
        // framework add it again, since adding a view that already has a parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);

        // Bound again on every call, so the fields refer to rootView even when the creation branch
        // was skipped.
        ButterKnife.bind(this, rootView);


        // Installs this view's reply handler on the controller; onDestroyView clears it, so
        // replies are handled only while this view exists.
        BluetoothController.getInstance().setResponseCallback(new BluetoothController.ResponseCallback() {
            @Override
            public void success(String instruction, String result) {
                // Reply prefixes pair with the query prefixes in dealInstruction. Characters
                // 16..20 hold the floor count as four hex characters, which are converted to bytes
                // and read from offset 0. The count is stored here and in BaseApplication, so a
                // later fragment starts with it.
                if (result.startsWith("A911300001410600")) {    // 楼层总数
                    floorCount = HexUtils.bytesToInt(HexUtils.hexToBytes(result.substring(16, 20)), 0);
                    Log.d(TAG, "楼层总数：" + floorCount);
                    BaseApplication.getInstance().setType(HexUtils.bytesToInt(HexUtils.hexToBytes(result.substring(16, 20)), 0));
                    blockSystemRealTimeData.setFloorNum(floorCount);
                }
                else if (result.startsWith("A911300001410500") || result.startsWith("A91100000500")
                        || result.startsWith("A911300001410902") || result.startsWith("A911300001410901")
                        || result.startsWith("A911300001410900")|| result.startsWith("A91100000505")
                        || result.startsWith("A91100000506")|| result.startsWith("A91100000507")
                        || result.startsWith("A91100000508")|| result.startsWith("A9112000A008")
                ) {
                    updateView(result);
                }
                else if (result.startsWith("A911300001410906")) { //电梯楼层
                    updateView(result);
                    updateCallElevatorView();
                }
                else if(result.startsWith("A91120004920")|| result.startsWith("A91120006314")
                ||result.startsWith("A9112000630C")||result.startsWith("A9112000491C")
                ||result.startsWith("A91120006310")||result.startsWith("A91120006308")){
                    // Light replies for the up, inner and down registers; updateLights picks the
                    // group and the list by address.
                    updateLights(result);
                }
            }

            // Failures are not handled here; polling frames are simply queued again at their next
            // due tick.
            @Override
            public void fail(String instruction, int time, String errorMsg) {
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils2.log(TAG, "onDestroyView:" + getUserVisibleHint());
        // Clears the reply callback, so replies no longer reach the views and lists of a destroyed
        // view.
        BluetoothController.getInstance().setResponseCallback(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        isViewUnVisiable = true;
        closeTimer();
        // Drops queued instructions as well, so queries already waiting stop along with the timer.
        BluetoothController.getInstance().clearInstructions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops any earlier timer and clears the queue first, so a repeated resume never leaves
        // two timers polling.
        closeTimer();
        BluetoothController.getInstance().clearInstructions();
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's own thread, so it only posts MSG_WHAT_SEND;
                // dealInstruction then runs on mHandler's looper.
                Message message = new Message();
                message.what = MSG_WHAT_SEND;
                mHandler.sendMessage(message);
            }
        };
        // The first tick fires at once, then one per second. With the cadences in dealInstruction,
        // the floor is queried every 2 s, most items every 4 s, and speed and version every 10 s.
        timer.schedule(task, 0, 1000);
        // When disconnected, the status block is redrawn and the call lists are emptied. The timer
        // still runs, but dealInstruction skips status queries while disconnected.
        if (!BaseApplication.getInstance().isConnected()) {
            blockSystemRealTimeData.updata(systemStatusAgreements, 99);
            innerCallFloorList.clear();
            upCallFloorList.clear();
            downCallFloorList.clear();
            innerCallAdapter.notifyDataSetChanged();
            outterCallUpAdapter.notifyDataSetChanged();
            outterCallDownAdapter.notifyDataSetChanged();
            ToastUtils2.showToastText("未连接蓝牙！");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        closeTimer();
        BluetoothController.getInstance().clearInstructions();
    }

    /**
     * Created with the looper of the thread that constructs the fragment. The callback returns
     * false, so Handler.handleMessage also runs, which does nothing because it is not overridden.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WHAT_SEND:
                    dealInstruction();
                    break;
                case MSG_WHAT_UPDATE_VIEW:
                    // obj is the item index boxed by updateView.
                    blockSystemRealTimeData.updata(systemStatusAgreements, (Integer) msg.obj);
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Sends a call for the typed floor. The button picks the field and the target address, the
     * floor is checked against 1..floorCount, then it is encoded and sent twice, 500 ms apart.
     * When disconnected, a click only shows a toast.
     */
    @OnClick({R.id.btn_inner_call, R.id.btn_outside_call_up, R.id.btn_outside_call_down})
    public void onViewClicked(View view) {
        String adds = null;
        int input_floor = 0;
        String result = null;
        if (BaseApplication.getInstance().isConnected()) {
            switch (view.getId()) {
                case R.id.btn_inner_call: //厅内召梯
                    String inner=edtInnerCall.getText().toString().trim();
                    if(TextUtils.isEmpty(inner)){
                        ToastUtils2.showToastText("请输入楼层");
                        return;
                    }
                    input_floor = Integer.parseInt(edtInnerCall.getText().toString().trim());
                    closeKeyboard();
                    adds = "2000a026";
                    break;
                case R.id.btn_outside_call_down:  //外呼下行
                    String down=edtOutsideCallDown.getText().toString().trim();
                    if(TextUtils.isEmpty(down)){
                        ToastUtils2.showToastText("请输入楼层");
                        return;
                    }
                    // A down call from floor 1 is rejected, just as an up call from the top floor
                    // is rejected below.
                    if(Integer.parseInt(down)==1){
                        ToastUtils2.showToastText("输入的楼层超过范围");
                        return;
                    }
                    input_floor = Integer.parseInt(edtOutsideCallDown.getText().toString().trim());
                    closeKeyboard();
                    adds = "2000a016";
                    break;
                case R.id.btn_outside_call_up://外呼上行
                    String up=edtOutsideCallUp.getText().toString().trim();
                    if(TextUtils.isEmpty(up)){
                        ToastUtils2.showToastText("请输入楼层");
                        return;
                    }
                    if(Integer.parseInt(up)==floorCount){
                        ToastUtils2.showToastText("输入的楼层超过范围");
                        return;
                    }
                    input_floor = Integer.parseInt(edtOutsideCallUp.getText().toString().trim());
                    closeKeyboard();
                    adds = "2000a014";
                    break;
            }
            // This check runs after the per-button rules. With floorCount 0 every floor fails
            // here, and an unmatched view id leaves input_floor at 0, which fails too.
            if (input_floor <= 0 || input_floor > floorCount) {
                ToastUtils2.showToastText("输入的楼层超过范围");
                return;
            }
            // The floor is written as hex, left-padded to eight characters: floor 12 gives c,
            // which padLeft widens to eight characters.
            String hexFloor = HexUtils.padLeft(8, Integer.toHexString(input_floor));
            String cmd = CommandBuilder.buildDataFrame(adds, 0x01,hexFloor);

            // Built with 5 and 100 in place of the polling OFFSET and DELAY, and tagged with the
            // target address.
            String ins = BluetoothController.getInstance().buildInstruction(cmd, 5,
                    100, adds);

            BluetoothController.getInstance().sendInstruction(ins);
            final String finalInn = ins;
            // The same instruction is sent again 500 ms later through mHandler; finalInn holds it
            // for the runnable.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BluetoothController.getInstance().sendInstruction(finalInn);
                  }
                   }, 500);//延时处理
            Log.e("FragmentSystemState", "召梯已发送: " + cmd);
            result="召梯已发送！";
        } else {
            result="请连接蓝牙";
        }
        ToastUtils2.showToastText(result);
    }

    /**
     * 初始化厅内召梯的信息
     */
    private void initInnerCallRecycleView() {
        rvInnerCall.setHasFixedSize(true);
        rvInnerCall.setNestedScrollingEnabled(false);
        final LinearLayoutManager manager = new FullyGridLayoutManager(getContext(), 5);
        manager.setReverseLayout(false);
        rvInnerCall.setLayoutManager(manager);
        innerCallAdapter = new CallElevatorAdapter(getContext());
        innerCallFloorList = new ArrayList<>();
        // Flags 1, 2 and 3 tell the three adapters apart: inner, up and down.
        innerCallAdapter.setFlag(1);
        // This is the list that updateLights edits in place. It is never replaced, only changed or
        // cleared.
        innerCallAdapter.setCallFloor(innerCallFloorList);
        rvInnerCall.setAdapter(innerCallAdapter);

    }

    /**
     * 初始化外呼上行的信息
     */
    private void initOutterCallUpRecycleView() {
        rvOutCallUp.setHasFixedSize(true);
        rvOutCallUp.setNestedScrollingEnabled(false);
        final LinearLayoutManager manager = new FullyGridLayoutManager(getContext(), 5);
        manager.setReverseLayout(false);
        rvOutCallUp.setLayoutManager(manager);
        outterCallUpAdapter = new CallElevatorAdapter(getContext());

        upCallFloorList = new ArrayList<FloorBean>();
        outterCallUpAdapter.setFlag(2);
        outterCallUpAdapter.setCallFloor(upCallFloorList);
        rvOutCallUp.setAdapter(outterCallUpAdapter);

    }


    /**
     * 初始化外呼下行的信息
     */
    private void initOutterCallDownRecycleView() {
        rvOutCallDown.setHasFixedSize(true);
        rvOutCallDown.setNestedScrollingEnabled(false);
        final LinearLayoutManager manager = new FullyGridLayoutManager(getContext(), 5);
        manager.setReverseLayout(false);
        rvOutCallDown.setLayoutManager(manager);
        outterCallDownAdapter = new CallElevatorAdapter(getContext());
        downCallFloorList = new ArrayList<>();
        outterCallDownAdapter.setFlag(3);
        outterCallDownAdapter.setCallFloor(downCallFloorList);
        rvOutCallDown.setAdapter(outterCallDownAdapter);

    }

    /**
     * Marks the current car floor in each call list. currFloorNum comes from the hex data of
     * status item 4, so data 0000000A gives floor 10, and every list entry for that floor gets its
     * inner, up or down flag set. This method never clears a flag.
     */
    private void updateCallElevatorView(){
        if(systemStatusAgreements==null){
            return;
        }
        // Without a reply for item 4 there is no floor to compare against, so nothing is marked.
        if(StringUtils2.isEmpty(systemStatusAgreements.get(4).getData())){
            return;
        }
        currFloorNum=Integer.parseInt(systemStatusAgreements.get(4).getData(),16);

        if(innerCallFloorList.size()>0){
            for (int i=0;i<innerCallFloorList.size();i++){
                FloorBean item=innerCallFloorList.get(i);
                if(currFloorNum==item.getFloor()){
                    item.setInner(true);
                }
            }
            innerCallAdapter.notifyDataSetChanged();
        }

        if(upCallFloorList.size()>0){
            for (int j=0;j<upCallFloorList.size();j++){
                FloorBean item=upCallFloorList.get(j);
                if(currFloorNum==item.getFloor()){
                    item.setUp(true);
                }
            }
            outterCallUpAdapter.notifyDataSetChanged();
        }

        if(downCallFloorList.size()>0){
            for (int j=0;j<downCallFloorList.size();j++){
                FloorBean item=downCallFloorList.get(j);
                if(currFloorNum==item.getFloor()){
                    item.setDown(true);
                }
            }
            outterCallDownAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Finds the first status item whose address matches the reply and stores its data. Items with
     * getIsLogic 0 or 1 compare characters 4..12 and take characters 12..20; the others compare
     * 12..16 and take 16..20. The redraw is posted to mHandler with the item's index rather than
     * done here.
     */
    private void updateView(String response) {
        for (int i = 0; i < systemStatusAgreements.size(); i++) {
            SystemStatusAgreementBean item = systemStatusAgreements.get(i);
            String res;
            if (item.getIsLogic() == 0 || item.getIsLogic() == 1) {
                res = response.substring(4, 12);
            } else {
                res = response.substring(12, 16);
            }

            if (!item.getAdds().equalsIgnoreCase(res)) {
                continue;
            }
            Log.e(TAG, "result: " + item.getDefine()+" "+ response);
            if (item.getIsLogic() == 0 || item.getIsLogic() == 1) {
                item.setData(response.substring(12, 20));
            } else {
                item.setData(response.substring(16, 20));
            }

            Message message = Message.obtain();
            message.what = MSG_WHAT_UPDATE_VIEW;
            message.obj = i;
            mHandler.sendMessage(message);
            // Only the first matching item is updated, so a second item with the same address
            // keeps its old data.
            break;
        }

    }

    /**
     * Applies one light reply to a call list. The reply address (characters 4..12) selects group i
     * and the list, and the data (characters 12..20) is four bytes of floor bits, eight floors per
     * byte.
     */
    private void updateLights(String response) {
        int groupCount = floorCount / 32 + (floorCount % 32 > 0 ? 1 : 0);
        String address = response.substring(4, 12);
        String value = response.substring(12, 20);
        int floor;


        if(systemStatusAgreements!=null&&!StringUtils2.isEmpty(systemStatusAgreements.get(4).getData())){
            currFloorNum=Integer.parseInt(systemStatusAgreements.get(4).getData(),16);
        }

        // Groups beyond the end of lights are skipped rather than read.
        for (int i = 0; i < groupCount; i++) {
            if (i >= lights.size()) {
                continue;
            }

            if (address.equalsIgnoreCase(lights.get(i).getAddsInner())) {
                Log.e("FragmentSystemState", "updateLights: 20004920 value:" + value);
                boolean isNeedRefrash = false;
                // Bytes are taken from the end of value. j = 0 reads characters 6..8 for floors
                // 32i+1..32i+8, j = 1 reads 4..6 for floors 32i+9..32i+16, and so on up to j = 3,
                // which reads 0..2.
                for (int j = 0; j < 4; j++) {
                    int temp = 8 - j * 2;
                    boolean[] resultStatus;
                    // If a byte yields no bits, the method returns at once. Later bytes and groups
                    // are then not applied, and the adapter is not notified for changes already
                    // made in this call.
                    if ((resultStatus = HexUtils.byteToBits(HexUtils.hexStringToByte(value.substring(temp - 2, temp)))) != null
                            && resultStatus.length > 0) {
                        // Bit index z runs from 7 down to 0 as floor k rises, so resultStatus[7]
                        // belongs to the lowest floor of the byte. The loop also stops at
                        // floorCount, so bits above the top floor are ignored; for example, group
                        // 1 with j = 0 covers floors 33..40.
                        for (int k = 32 * i + 8 * j + 1, z = 7; k <= 32 * (i + 1) && k <= floorCount && z >= 0; k++, z--) {
                            floor = k;
                            Log.e("FragmentSystemState", "20004920 value " + " y: " + k + " z: " + z + ":" + resultStatus[z]+"..."+innerCallFloorList.size());
                            boolean isFind = true;
                            // A lit floor is added once and an unlit one is removed. The break
                            // right after remove keeps this index loop from reading past the
                            // change.
                            for (int x = 0; x < innerCallFloorList.size(); x++) {
                                FloorBean item = innerCallFloorList.get(x);
                                if (item.getFloor() == floor) {
                                    isFind = false;
                                    if (!resultStatus[z]) {
                                        innerCallFloorList.remove(item);
                                        isNeedRefrash = true;
                                    }
                                    break;
                                }
                            }
                            if (isFind && resultStatus[z]) {
                                FloorBean floorBean = new FloorBean(floor);
                                innerCallFloorList.add(floorBean);
                                // The list is re-sorted by floor after each insert, so the grid
                                // shows floors in ascending order.
                                Collections.sort(innerCallFloorList, (o1, o2) -> {
                                    return Integer.compare(o1.getFloor(), o2.getFloor());
                                });
                                isNeedRefrash = true;
                            }
                        }
                    } else {
                        return;
                    }
                }
                // At most one notify per reply, and only when the list changed.
                if (isNeedRefrash) {
                    this.innerCallAdapter.notifyDataSetChanged();
                }
            } else if (address.equalsIgnoreCase(lights.get(i).getAddsDown())) {
                Log.e("FragmentSystemState", "updateLights  2000630 value:" + value);
                boolean isNeedRefrash2 = false;
                for (int j = 0; j < 4; j++) {
                    int temp = 8 - j * 2;
                    boolean[] resultStatus;
                    if ((resultStatus = HexUtils.byteToBits(HexUtils.hexStringToByte(value.substring(temp - 2, temp)))) != null
                            && resultStatus.length > 0) {
                        // As with the inner list, the bound k <= floorCount lets the down list
                        // reach the top floor.
                        for (int k = 32 * i + 8 * j + 1, z = 7; k <= 32 * (i + 1) && k <= floorCount && z >= 0; k++, z--) {
                            floor = (k);
                            Log.e("FragmentSystemState", "2000630 value y: " + k + " z: " + z + ":" + resultStatus[z] + ".....down");
                            FloorBean floorBean = new FloorBean(floor);
                            boolean isFind = true;
                            for (int x = 0; x < downCallFloorList.size(); x++) {
                                FloorBean item = downCallFloorList.get(x);
                                if (item.getFloor() == k) {
                                    isFind = false;
                                    if (!resultStatus[z]) {
                                        downCallFloorList.remove(item);
                                        isNeedRefrash2 = true;
                                    }
                                    break;
                                }
                            }
                            if (isFind && resultStatus[z]) {
                                downCallFloorList.add(floorBean);
                                Collections.sort(downCallFloorList, (o1, o2) -> {
                                    return Integer.compare(o1.getFloor(), o2.getFloor());
                                });
                                isNeedRefrash2 = true;
                            }
                        }
                    } else {
                        return;
                    }
                }
                if (isNeedRefrash2) {
                    this.outterCallDownAdapter.notifyDataSetChanged();
                }
            } else if (address.equalsIgnoreCase(lights.get(i).getAddsUp())) {
                Log.e("FragmentSystemState", "updateLights 20006317 value:" + value);
                boolean isNeedRefrash1 = false;
                for (int j = 0; j < 4; j++) {
                    int temp = 8 - j * 2;
                    boolean[] resultStatus;

                    if ((resultStatus = HexUtils.byteToBits(HexUtils.hexStringToByte(value.substring(temp - 2, temp)))) != null
                            && resultStatus.length > 0) {
                        // k < floorCount keeps the top floor, which has no up call, out of the up
                        // list.
                        for (int k = 32 * i + 8 * j + 1, z = 7; k <= 32 * (i + 1) && k < floorCount && z >= 0; k++, z--) {
                            floor = (k);

                            Log.e("FragmentSystemState", "20006317 value y: " + k + " z: " + z + ":" + resultStatus[z] + ".....up");
                            FloorBean floorBean = new FloorBean(floor);
                            boolean isFind = true;
                            for (int x = 0; x < upCallFloorList.size(); x++) {
                                FloorBean item = upCallFloorList.get(x);
                                if (item.getFloor() == floor) {
                                    isFind = false;
                                    if (!resultStatus[z]) {
                                        upCallFloorList.remove(item);
                                        isNeedRefrash1 = true;
                                    }
                                    break;
                                }
                            }
                            if (isFind && resultStatus[z]) {

                                upCallFloorList.add(floorBean);
                                Collections.sort(upCallFloorList, (o1, o2) -> {
                                    return Integer.compare(o1.getFloor(), o2.getFloor());
                                });
                                isNeedRefrash1 = true;
                            }
                        }
                    } else {
                        return;
                    }
                }
                if (isNeedRefrash1) {
                    this.outterCallUpAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    private void updateState() {

    }


}
