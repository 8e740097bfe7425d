/*
 * Shows a list of terminals and keeps their state current by polling a device over Bluetooth.
 * Terminal definitions from DataSourceLoader become TerminalBean rows in terminals, which the
 * adapter displays. The visible row range (firstIndex..lastIndex) drives updateCmdAll, which
 * builds a deduplicated command list in cmdAll. LOAD_DATA then calls readBleData to send
 * cmdAll[cmdSendIndex] through CommandQueue. Each reply goes to updateView, which updates the
 * matching rows, advances cmdSendIndex and schedules the next send, so commands go out one at a
 * time in a loop. cmdAll and the index are shared under lockObj, and terminals under
 * lockObj_terminals.
 */
package com.zenvilin.uppercomputer.modle.terminal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bit.adapter.rvadapter.DividerDecoration;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.modle.parameter.bean.ValueRangeBean;
import com.zenvilin.uppercomputer.modle.terminal.adapter.TerminalAdapter;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalBean;
import com.zenvilin.uppercomputer.modle.terminal.bean.TerminalConstantBean_New;
import com.zenvilin.uppercomputer.modle.terminal.provider.TerminalResultParse;
import com.zenvilin.uppercomputer.utils.MessageCenter;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.RvFastScollLinearLayoutManager;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import app.erroranalysis.DataSourceLoader;

import protocol.CommandBuilder;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

public class FragmentTerminal extends Fragment {
    private static final String TAG = "FragmentTerminal";

    private View rootView;
    /**
     * Cleared and refilled in place, never reassigned, and the same instance is given to the
     * adapter in initTerminalRecycleView.
     */
    private List<TerminalBean> terminals = new ArrayList<>();
    private TerminalAdapter terminalAdapter;

    @BindView(R.id.rv_terminal)
    RecyclerView rvTerminal;
    @BindView(R.id.btn_overhead)
    ImageView btnOverHead;

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    private List<TerminalConstantBean_New> terminalConstantBeans;
    /**
     * Which list is used depends on the value read back for a row's IO address in updateView:
     * values of 1000 and up use icDefines, inputs below 1000 use ioDefines, and outputs below 1000
     * use opDefines.
     */
    private List<ValueRangeBean> ioDefines;
    private List<ValueRangeBean> icDefines;
    private List<ValueRangeBean> opDefines;

    /**
     * Adapter positions of the first and last visible rows, both starting at 0; LOAD_DATA reads
     * lastIndex == 0 as "range not measured yet".
     */
    private int firstIndex;
    private int lastIndex;

    private LinearLayoutManager linearManager; // 布局管理器

    /**
     * Static, so every instance of this fragment shares them; lockObj guards cmdAll and its
     * wrap-around, lockObj_terminals guards reads and rebuilds of terminals.
     */
    private static final Object lockObj = new Object();
    private static final Object lockObj_terminals = new Object();
    private List<String> cmdAll;
    /**
     * Never cleared, so a command keeps its last send time across range rebuilds and is not resent
     * early after scrolling back to it.
     */
    private Map<String, Long> lastTimeSendMap = new HashMap<>();  //发送一条命令时，记录发送时间

    /**
     * Position in cmdAll of the next command to send; it is advanced after each reply or failure
     * and reset to 0 when a pass ends or the list is rebuilt.
     */
    private int cmdSendIndex = 0;
    private final long TIME_INTERVAL_IO = 10 * 1000;  //发送端子指令间隔
    private final long TIME_INTERVAL = 500;           //发送读取指令间隔 , ms
    /**
     * Set when a request is queued; updateView uses it to keep at least 100 ms between consecutive
     * sends.
     */
    private long lastReadTime = 0;

    /**
     * On the first run after layout, lastIndex is still 0, so the visible range is measured here
     * and the commands are built before the first send; findLastVisibleItemPosition returns -1 (no
     * position) while nothing is laid out, and measuring is then retried on the next run.
     */
    private Runnable LOAD_DATA = new Runnable() { //发送ble命令
        @Override
        public void run() {

            if (lastIndex == 0) {
                if (linearManager.findLastVisibleItemPosition() != -1) {
                    lastIndex = linearManager.findLastVisibleItemPosition();
                    Log.e(TAG, "firstItem: " + firstIndex + " lastItem: " + lastIndex); // 获取最后一个可见view的位置
                    updateCmdAll(firstIndex, lastIndex);
                }
            }

            readBleData();
        }
    };

    /**
     * Process-wide instance from CommandQueue.getInstance(); it is set to null in onDestroyView
     * and fetched again by readBleData or updateCmdAll when needed.
     */
    private CommandQueue queue;

    /**
     * Only used to schedule LOAD_DATA, through posDelayed; it uses the looper of the thread that
     * creates the fragment.
     */
    private Handler mHandler = new Handler(msg -> false);

    @SuppressLint("NotifyDataSetChanged")
    private void initTerminalData() {
        if (terminalConstantBeans == null) {
            terminalConstantBeans = new ArrayList<>();
        }

        if (DataSourceLoader.getInstance().getTerminals() != null) {

            terminalConstantBeans.clear();
            // The loader's list is copied into this one, so the index-based lookups in
            // getTerminalBean work on a stable snapshot.
            terminalConstantBeans.addAll(DataSourceLoader.getInstance().getTerminals());

            synchronized (lockObj_terminals) {
                terminals.clear();
                for (int i = 0; i < terminalConstantBeans.size(); i++) {
                    TerminalBean terminalBean = getTerminalBean(i);
                    terminals.add(terminalBean);
                }
            }

            if (terminalAdapter != null) {
                terminalAdapter.notifyDataSetChanged();
            }
        }

        if (DataSourceLoader.getInstance().getIODefine() != null) {
            ioDefines = DataSourceLoader.getInstance().getIODefine().getNOInputDefined();
            icDefines = DataSourceLoader.getInstance().getIODefine().getNCInputDefined();
            opDefines = DataSourceLoader.getInstance().getIODefine().getOutputDefined();
        }
    }

    /**
     * Maps one loader entry to a row; both Adds and IoAdds take the io address, and each entry is
     * expected to have io, level and valid parts.
     */
    private TerminalBean getTerminalBean(int position) {
        TerminalConstantBean_New terminalConstantBean = terminalConstantBeans.get(position);
        TerminalBean terminalBean = new TerminalBean();

        terminalBean.setName(terminalConstantBean.getName());
        terminalBean.setAdds(terminalConstantBean.getIo().getAddress());
        terminalBean.setIoAdds(terminalConstantBean.getIo().getAddress());
        terminalBean.setLevelAdds(terminalConstantBean.getLevel().getAddress());
        terminalBean.setValidAdds(terminalConstantBean.getValid().getAddress());

        terminalBean.setBitValid(terminalConstantBean.getValid().getBit());
        terminalBean.setBitLevel(terminalConstantBean.getLevel().getBit());
        terminalBean.setIsInput(terminalConstantBean.getIsInput());

        return terminalBean;
    }

    /**
     * Change animations are turned off because updateView calls notifyItemRangeChanged after every
     * reply, and animated changes would make the visible rows flicker on each poll.
     */
    private void initTerminalRecycleView() {
        //设置分隔线
        rvTerminal.addItemDecoration(new DividerDecoration(getContext(), 1.0F));
        rvTerminal.setHasFixedSize(true);
        ((androidx.recyclerview.widget.SimpleItemAnimator) rvTerminal.getItemAnimator()).setSupportsChangeAnimations(false);
        linearManager = new RvFastScollLinearLayoutManager(getContext());
        // 设置布局管理器
        rvTerminal.setLayoutManager(linearManager);
        // Scroll events rebuild the command list for the new visible range; see
        // RecyclerViewScrollListener.
        rvTerminal.addOnScrollListener(new RecyclerViewScrollListener());
        terminalAdapter = new TerminalAdapter();
        terminalAdapter.setTerminalParams(terminals);
        rvTerminal.setAdapter(terminalAdapter);
    }

    /**
     * The refresh button re-measures the visible range, rebuilds the commands and restarts polling
     * after 500 ms; when Bluetooth is not connected it only shows a toast.
     */
    private void initTitleBar() {

        titleBarView.setTvTitleText("端子");
        titleBarView.setVisiLeftImage(View.GONE);
        titleBarView.setIvRightImage(R.mipmap.ic_refresh_white);

        titleBarView.setRightOnClickListener(view -> {
            if (BaseApplication.getInstance().isConnected()) {
                ToastUtils2.showToastText("刷新状态");

                firstIndex = linearManager.findFirstVisibleItemPosition();// 获取第一个可见view的位置
                lastIndex = linearManager.findLastVisibleItemPosition();// 获取最后一个可见view的位置

                updateCmdAll(firstIndex, lastIndex);
                posDelayed(TIME_INTERVAL);
            } else {
                ToastUtils2.showToastText("蓝牙未连接");
            }
        });
    }

    /**
     * Removing any pending run first leaves at most one LOAD_DATA scheduled, however often this is
     * called. Nothing is scheduled while the fragment is not resumed, so a late reply does not
     * restart polling; onResume starts it again.
     */
    private void posDelayed(long time) {
        mHandler.removeCallbacks(LOAD_DATA);
        if (!isResumed()) return;
        mHandler.postDelayed(LOAD_DATA, time);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A type 0 message reloads the terminal rows; any other type is ignored.
        MessageCenter.getInstance().register("jsondata_update", new MessageCenter.MessageCallback() {
            @Override
            protected void receiveMessage(int type, Object msg) {
                if (type == 0) {
                    initTerminalData();
                }
            }
        });

        // The view is inflated and set up only once and cached in rootView; later calls reuse it,
        // so the init methods run only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_terminal, container, false);
            // Views must be bound before initTitleBar and initTerminalRecycleView use them.
            ButterKnife.bind(this, rootView);

            cmdAll = new ArrayList<>();

            queue = CommandQueue.getInstance();

            initTerminalData();
            initTitleBar();
            initTerminalRecycleView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // The cached view is bound again on every call, so the @BindView fields refer to the
        // returned view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        if (queue != null) {
            queue.clear();
            queue = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + "getUserVisibleHint()" + getUserVisibleHint());
        if (getUserVisibleHint()) {
            setUserVisibleHint(getUserVisibleHint());
        }

        // Covers the case where the loader had no data when the view was created.
        if (terminals.isEmpty()) {
            initTerminalData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (queue != null) {
            queue.clear();
            mHandler.removeCallbacks(LOAD_DATA);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && BaseApplication.getInstance().isConnected() && !terminals.isEmpty()) {
            posDelayed(TIME_INTERVAL);
        }
    }

    /**
     * When scrolling stops, the new visible range becomes the command set and polling resumes
     * after 100 ms (TIME_INTERVAL / 5). When the user starts dragging, the pending poll and queued
     * commands are dropped so replies do not come in for rows that are moving away. Settling after
     * a fling changes nothing.
     */
    private class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        //滚动状态变化
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstItem = linearManager.findFirstVisibleItemPosition();// 获取第一个可见view的位置
            int lastItem = linearManager.findLastVisibleItemPosition();// 获取最后一个可见view的位置

            if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动状态
                // 判断是否滚动到顶部
                btnOverHead.setVisibility(firstItem != 0 ? View.VISIBLE : View.INVISIBLE);

                firstIndex = firstItem;
                lastIndex = lastItem;

                updateCmdAll(firstIndex, lastIndex);
                posDelayed(TIME_INTERVAL / 5);  //滚动发送时间短点

            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // 滚动状态
                btnOverHead.setVisibility(View.INVISIBLE);

                mHandler.removeCallbacks(LOAD_DATA);
                if (queue != null) {
                    queue.clear();
                }
            }
        }
    }

    @OnClick(R.id.btn_overhead)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_overhead:
                //回到第一行
                rvTerminal.smoothScrollToPosition(0);
                break;
        }
    }

    /*发送命令*/
    private void readBleData() {

        String cmd;
        synchronized (lockObj) {
            if (cmdSendIndex >= cmdAll.size()) {
                cmdSendIndex = 0;
                posDelayed(TIME_INTERVAL);
                return;
            }
            cmd = cmdAll.get(cmdSendIndex);

            Log.e(TAG, "readBleData: " + cmdSendIndex + "--" + cmd + "---" + "cmdAll.size()" + cmdAll.size());

        }

        if (queue == null) {
            queue = CommandQueue.getInstance();
        }

        long timeNow = System.currentTimeMillis();
        //IO状态指令10秒读取发送一次
        if (cmd.startsWith("A915")) {
            long sendIOTime = lastTimeSendMap.get(cmd);
            if ((timeNow - sendIOTime) > TIME_INTERVAL_IO) {
                lastTimeSendMap.put(cmd, timeNow);
            } else {
                cmdSendIndex++;
                posDelayed(0);
                return;
            }
        }

        if (cmd.startsWith("A9142000A041") || cmd.startsWith("A9142000A045")) {

        }
        /*发送指令*/
        BleRequest bleRequest = new BleRequest();
        // The callback sends the request itself in onBackground and receives the reply, so the
        // poll loop continues only from that callback.
        bleRequest.setCommand(cmd);
        bleRequest.setCallBack(new TerminalCallBack());
        lastReadTime = System.currentTimeMillis();

        // The command string is the queue key; the request is queued and the queue is started.
        queue.add(cmd, bleRequest);
        queue.start();
    }

    /**
     * Connects a queued request to the BLE service and feeds its outcome back into the poll loop.
     * A reply goes to updateView, which advances and reschedules; a failure does the same with a
     * fixed 100 ms delay.
     */
    class TerminalCallBack extends BleCallBack {
        @Override
        public void onBackground(BleRequest bleRequest) {
            if (bleRequest == null) {
                return;
            }
            // The callback is given the command as its address and the request's action before the
            // request is handed to the BLE service.
            bleRequest.getCallBack().setAdds(bleRequest.getCommand());
            bleRequest.getCallBack().setAction(bleRequest.getAction());
            BaseApplication.getInstance().getBleService().sendRequest(bleRequest.getCommand(), bleRequest.getCallBack());
        }

        @Override
        public void onSuccess(BleResult bleResult) {
            Log.d(TAG, "onSuccess：" + bleResult.toString());
            // The raw reply string is passed on; updateView reads the reply address from
            // characters 4 to 11.
            updateView(bleResult.getResult());
        }

        @Override
        public void onFailure(BleError bleError) {
            Log.d(TAG, "onFailure：" + bleError.getCode() + " " + bleError.getMessage());
            // A failed read moves on to the next command, as a reply does.
            cmdSendIndex++;
            posDelayed(100);
        }
    }

    /**
     * Removes duplicates in place and keeps the order of first occurrence; for example, [a, b, a]
     * becomes [a, b]. Working in place keeps the caller's list reference valid.
     */
    public void removeDuplicate(List<String> list) {
        LinkedHashSet<String> set = new LinkedHashSet<>(list.size());
        set.addAll(list);
        list.clear();
        list.addAll(set);
    }

    /*生产命令 全*/
    private void updateCmdAll(int firstIndex, int lastIndex) {

        if (queue == null) {
            queue = CommandQueue.getInstance();
        }
        queue.clear();
        cmdSendIndex = 0;

        synchronized (lockObj) {
            cmdAll.clear();
            for (int i = firstIndex; i <= lastIndex; i++) {
                if (i < 0) break;

                TerminalBean bean = null;
                synchronized (lockObj_terminals) {
                    if (terminals.size() > i) {
                        bean = terminals.get(i);
                    }
                }
                if (bean == null) continue;

                String adds = bean.getValidAdds();
                if (!StringUtils2.isEmpty(adds) && adds.length() == 8) {
                    String d = CommandBuilder.buildRecordFrame(adds, 1);
                    cmdAll.add(d);
                }

                adds = bean.getLevelAdds();
                // The two special level addresses are read with a count of 4; the other level
                // addresses are read with a count of 1, and only for input rows.
                if ("2000A041".equalsIgnoreCase(adds) || "2000A045".equalsIgnoreCase(adds)) {
                    //装载IO输入输出XY4
                    String d = CommandBuilder.buildRecordFrame(adds, 4);
                    cmdAll.add(d);
                } else {
                    //输入口电平命令
                    if (bean.getIsInput() == 1 && !StringUtils2.isEmpty(adds) && adds.length() == 8) {
                        String d = CommandBuilder.buildRecordFrame(adds, 1);
                        cmdAll.add(d);
                    }
                }

                adds = bean.getIoAdds();
                if (!StringUtils2.isEmpty(adds) && adds.length() == 8) {
                    String d = CommandBuilder.buildIdFrame(adds);
                    cmdAll.add(d);
                }
            }

            //去除重复命令
            removeDuplicate(cmdAll);
            //确保所有命令有出现
            for (String cmd : cmdAll) {
                Log.e(TAG, "updateCmdAll: " + cmd);
                // Existing send times are kept so the 10-second throttle for "A915" commands
                // survives rebuilds.
                if (lastTimeSendMap.containsKey(cmd)) {
                    continue;
                }
                //默认 IO 的执行时间必为 0，因此会立即读取一次状态
                lastTimeSendMap.put(cmd, 0L);
            }
        }
    }

    /*更新界面*/
    private void updateView(String result) {
        //从接收到的结果中取出端子地址
        String adds = result.substring(4, 12);
        Log.e(TAG, "firstIndex: " + firstIndex + "--" + lastIndex);
        for (int i = firstIndex; i <= lastIndex; i++) {
            if (i < 0) break;

            TerminalBean bean = null;
            synchronized (lockObj_terminals) {
                if (terminals.size() > i) {
                    bean = terminals.get(i);
                }
            }
            if (bean == null) continue;

            //有效埠
            if (bean.getValidAdds().equalsIgnoreCase(adds)) {
                boolean[] d1 = TerminalResultParse.getInstanse().parseTerminal(result, 1);
                // Bits are counted from the end of the array; with 8 entries, bit 0 reads d1[7]
                // and bit 7 reads d1[0].
                bean.setValid(d1[d1.length - 1 - bean.getBitValid()]);
            }
            //电平状态
            else if (bean.getLevelAdds().equalsIgnoreCase(adds)) {
                //XY4 读字二进制码位判断
                if ("2000A041".equalsIgnoreCase(adds)) {
                    boolean[] d1 = TerminalResultParse.getInstanse().parseTerminal1(result, 0);

                    if ("1-EX1".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("轿顶检修常闭输入");
                        bean.setLevel(d1[7]);

                        Log.e(TAG, "设置ex1电平状态: " + bean.isLevel());
                        bean.setValid(!bean.isLevel());
                    } else if ("1-EX2".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("轿顶检修上行常开输入");
                        bean.setLevel(d1[6]);

                        Log.e(TAG, "设置ex2电平状态: " + bean.isLevel());
                        bean.setValid(bean.isLevel());
                    } else if ("1-EX3".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("轿顶检修下行常开输入");
                        bean.setLevel(d1[5]);

                        Log.e(TAG, "设置ex3电平状态: " + bean.isLevel());
                        bean.setValid(bean.isLevel());
                    } else if ("1-EX4".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("备用");
                        bean.setLevel(d1[4]);
                        bean.setValid(!bean.isLevel());
                    } else if ("1-EX5".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("主门光幕故障常闭输入");
                        bean.setLevel(d1[3]);
                        bean.setValid(!bean.isLevel());
                    } else if ("1-EX6".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("主门电机过载常闭输入");
                        bean.setLevel(d1[2]);
                        bean.setValid(!bean.isLevel());
                    } else if ("1-EX7".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("副门光幕故障常闭输入");
                        bean.setLevel(d1[1]);
                        bean.setValid(!bean.isLevel());
                    } else if ("1-EX8".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("副门电机过载常闭输入");
                        bean.setLevel(d1[0]);
                        bean.setValid(!bean.isLevel());
                    } else {
                        // The next group is parsed only when the name did not match the earlier
                        // groups.
                        d1 = TerminalResultParse.getInstanse().parseTerminal1(result, 1);
                        if ("1-EX9".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("上微动常闭输入");
                            bean.setLevel(d1[7]);
                            bean.setValid(!bean.isLevel());
                        } else if ("1-EX10".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("下微动常闭输入");
                            bean.setLevel(d1[6]);
                            bean.setValid(!bean.isLevel());
                        } else {
                            d1 = TerminalResultParse.getInstanse().parseTerminal1(result, 2);
                            if ("2-EX1".equalsIgnoreCase(bean.getName())) {
                                bean.setDescribe("底坑检修常闭输入");
                                bean.setLevel(d1[7]);
                                bean.setValid(!bean.isLevel());
                            } else if ("2-EX2".equalsIgnoreCase(bean.getName())) {
                                bean.setDescribe("底坑检修上行常开输入");
                                bean.setLevel(d1[6]);
                                bean.setValid(bean.isLevel());
                            } else if ("2-EX3".equalsIgnoreCase(bean.getName())) {
                                bean.setDescribe("底坑检修下行常开输入");
                                bean.setLevel(d1[5]);
                                bean.setValid(bean.isLevel());
                            } else if ("2-EX4".equalsIgnoreCase(bean.getName())) {
                                bean.setDescribe("底坑检修复位信号");
                                bean.setLevel(d1[4]);
                                bean.setValid(bean.isLevel());
                            } else if ("2-EX5".equalsIgnoreCase(bean.getName())) {
                                bean.setDescribe("未使用");
                                bean.setLevel(d1[3]);
                                bean.setValid(bean.isLevel());
                            } else if ("2-EX6".equalsIgnoreCase(bean.getName())) {
                                bean.setDescribe("未使用");
                                bean.setLevel(d1[2]);
                                bean.setValid(bean.isLevel());
                            } else if ("2-EX7".equalsIgnoreCase(bean.getName())) {
                                bean.setDescribe("未使用");
                                bean.setLevel(d1[1]);
                                bean.setValid(bean.isLevel());
                            } else if ("2-EX8".equalsIgnoreCase(bean.getName())) {
                                bean.setDescribe("未使用");
                                bean.setLevel(d1[0]);
                                bean.setValid(bean.isLevel());
                            } else {
                                d1 = TerminalResultParse.getInstanse().parseTerminal1(result, 3);
                                if ("2-EX9".equalsIgnoreCase(bean.getName())) {
                                    bean.setDescribe("未使用");
                                    bean.setLevel(d1[7]);
                                    bean.setValid(bean.isLevel());
                                } else if ("2-EX10".equalsIgnoreCase(bean.getName())) {
                                    bean.setDescribe("未使用");
                                    bean.setLevel(d1[6]);
                                    bean.setValid(bean.isLevel());
                                }
                            }
                        }
                    }
                } else if ("2000A045".equalsIgnoreCase(adds)) {
                    boolean[] d1 = TerminalResultParse.getInstanse().parseTerminal1(result, 0);

                    if ("1-EY1".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("主门开门信号输出");
                        bean.setLevel(false);
                        bean.setValid(d1[7]);
                    } else if ("1-EY2".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("主门关门信号输出");
                        bean.setLevel(false);
                        bean.setValid(d1[6]);
                    } else if ("1-EY3".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("主门慢速关门信号输出");
                        bean.setLevel(false);
                        bean.setValid(d1[5]);
                    } else if ("1-EY4".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("副门开门信号输出");
                        bean.setLevel(false);
                        bean.setValid(d1[4]);
                    } else if ("1-EY5".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("副门关门信号输出");
                        bean.setLevel(false);
                        bean.setValid(d1[3]);
                    } else if ("1-EY6".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("副门慢速关门信号输出");
                        bean.setLevel(false);
                        bean.setValid(d1[2]);
                    } else if ("1-EY7".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("未使用");
                        bean.setLevel(false);
                        bean.setValid(d1[1]);
                    } else if ("1-EY8".equalsIgnoreCase(bean.getName())) {
                        bean.setDescribe("未使用");
                        bean.setLevel(false);
                        bean.setValid(d1[0]);
                    } else {
                        d1 = TerminalResultParse.getInstanse().parseTerminal1(result, 1);
                        if ("2-EY1".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("未使用");
                            bean.setLevel(false);
                            bean.setValid(d1[7]);
                        } else if ("2-EY2".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("未使用");
                            bean.setLevel(false);
                            bean.setValid(d1[6]);
                        } else if ("2-EY3".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("未使用");
                            bean.setLevel(false);
                            bean.setValid(d1[5]);
                        } else if ("2-EY4".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("未使用");
                            bean.setLevel(false);
                            bean.setValid(d1[4]);
                        } else if ("2-EY5".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("未使用");
                            bean.setLevel(false);
                            bean.setValid(d1[3]);
                        } else if ("2-EY6".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("未使用");
                            bean.setLevel(false);
                            bean.setValid(d1[2]);
                        } else if ("2-EY7".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("未使用");
                            bean.setLevel(false);
                            bean.setValid(d1[1]);
                        } else if ("2-EY8".equalsIgnoreCase(bean.getName())) {
                            bean.setDescribe("未使用");
                            bean.setLevel(false);
                            bean.setValid(d1[0]);
                        }
                    }
                } else {
                    boolean[] d1 = TerminalResultParse.getInstanse().parseTerminal(result, 1);
                    // Other level addresses use the same from-the-end bit rule as the valid bit,
                    // indexed by bitLevel.
                    bean.setLevel(d1[d1.length - 1 - bean.getBitLevel()]);
                }
            }
            //接口
            else if (!StringUtils2.isEmpty(bean.getIoAdds()) && bean.getIoAdds().equalsIgnoreCase(adds)) {
                // Characters 16 to 19 hold the function number in hex; for example, "03E8" is
                // 1000, which selects icDefines and sets the switch status to false. "0005" is 5,
                // which selects ioDefines for an input row and opDefines for an output row; output
                // rows keep their switch status.
                String result1 = result.substring(16, 20);
                int num = Integer.parseInt(result1, 16);// 转成十进制

                Log.d(TAG, "terminal IOdefine setRealData：" + result.substring(4, 12)
                        + " " + result.substring(12, 20) + " " + num);
                List<ValueRangeBean> defineList = null;
                if (num >= 1000) {
                    bean.setSwitchStatus(false);
                    defineList = icDefines;
                } else {
                    if (bean.getIsInput() == 1) {
                        bean.setSwitchStatus(true);
                        defineList = ioDefines;
                    } else {
                        defineList = opDefines;
                    }
                }

                ValueRangeBean v = CommandBuilder.findValueRangeInList(defineList, num);
                // A number found in none of the definitions gets the fallback description.
                bean.setDescribe(v != null ? v.getDesc() : "未定义");
                // The scan stops at the first row whose IO address matches, so later visible rows
                // with the same IO address are not updated by this reply.
                break;
            }
        }


        // Refreshes the whole visible range in one call; the count is last - first + 1, so rows
        // 3..10 give 8.
        terminalAdapter.notifyItemRangeChanged(firstIndex, lastIndex - firstIndex + 1);  //无刷新动画效果

        // The poll loop moves forward here after a successful reply (and in onFailure after a
        // failed one), so at most one command from this screen is in flight at a time.
        cmdSendIndex++;

        // Time since this command was queued, used to keep sends at least 100 ms apart.
        long dTime = System.currentTimeMillis() - lastReadTime;

        synchronized (lockObj) {
            // At the end of a pass with Bluetooth connected, the index wraps and the next pass
            // starts after 500 ms. Otherwise, a reply that came back fast waits out the rest of
            // 100 ms; for example, dTime 30 gives a 70 ms delay. A slower reply sends the next
            // command at once. When disconnected at the end of a pass, readBleData itself wraps
            // the index on its next run.
            if (cmdSendIndex >= cmdAll.size() && BaseApplication.getInstance().isConnected()) {/*只要判断是否连接蓝牙*/
                cmdSendIndex = 0;
                posDelayed(TIME_INTERVAL);
                Log.e(TAG, "updateView(500): " + cmdSendIndex + "--" + cmdAll.size());
            } else if (dTime < 100) {
                posDelayed(100 - dTime);
                Log.e(TAG, "updateView(100): " + cmdSendIndex + "--" + cmdAll.size());
            } else {
                posDelayed(0);
                Log.e(TAG, "updateView(0): " + cmdSendIndex + "--" + cmdAll.size());
            }
        }
    }
}
