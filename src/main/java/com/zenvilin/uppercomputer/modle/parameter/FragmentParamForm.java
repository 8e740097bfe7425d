/*
 * Shows one group of parameters in a list and, while the page is visible and the BLE link is
 * connected, keeps polling the device for the values of the rows on screen. onCreate picks the
 * group from the arguments, onCreateView builds the list once and reuses that view, and
 * setUserVisibleHint or onResume start lazyLoad, which posts LOAD_DATA after 500 ms. LOAD_DATA and
 * scroll-idle events call readBleData, which fills the shared CommandQueue with one request per
 * visible address. As each request is sent, ParameCallBack hands it to the BLE service and, once
 * the queue is empty, posts LOAD_DATA again after 1000 ms, so rounds repeat. Replies reach
 * updataView through onSuccess, which writes the value into the matching row and refreshes the
 * adapter. The flags isVisible, isPrepared and isDestroyView gate this loop, and onPause or
 * onDestroyView end it.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bit.adapter.rvadapter.DividerDecoration;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.bluetooth.callback.BleResult;
import com.zenvilin.uppercomputer.modle.parameter.adapter.ParameterFormAdapter;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.FormTitleViewHolder;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.LogUtils2;
import com.zenvilin.uppercomputer.views.RvFastScollLinearLayoutManager;

import java.util.Date;
import java.util.List;

import com.zenvilin.uppercomputer.bluetooth.CommandQueue;

import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;

import com.zenvilin.uppercomputer.bluetooth.exception.BleError;

import protocol.CommandBuilder;

import app.parameter.ParamGroupManager;

public class FragmentParamForm extends Fragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; ARG_PARAM_GROUP carries the
     * position within a group list and ARG_PARAM_GROUP_ID carries the selector for which list.
     */
    private static final String ARG_IS_NEED_TO_READ = "ARG_IS_NEED_TO_READ";
    private static final String ARG_SHOW_PARAM_CPMPARE_TABLE = "ARG_SHOW_PARAM_CPMPARE_TABLE";
    private static final String ARG_PARAM_GROUP_ID = "ARG_PARAM_GROUP_ID";
    private static final String ARG_PARAM_GROUP = "ARG_PARAM_GROUP";

    private final String TAG = "FragmentParamForm";
    private FormTitleViewHolder holder;
    private boolean isShowParamCompareTable;
    private List<ParameterBean> parameters;
    private ParameterFormAdapter adapter;
    /**
     * Set by setUserVisibleHint; lazyLoad and LOAD_DATA only read while it is true.
     */
    protected boolean isVisible;
    /**
     * Becomes true at the end of onCreateView, so lazyLoad does nothing before the list and its
     * layout manager exist.
     */
    private boolean isPrepared;
    /**
     * True for the first round after the page becomes visible; readBleData includes address 0205
     * only in that round and then resets it.
     */
    private boolean firstRead;
    /**
     * Read from the arguments; when false the page only displays a group held by ParamActivity,
     * with no polling, no detail screen and adapter type 1.
     */
    private boolean isNeedToRead = true;
    /**
     * Set by onPause and onDestroyView and cleared by lazyLoad; while true, callbacks stop
     * scheduling further reads.
     */
    private boolean isDestroyView = false;
    private ParameterGroupBean parameterGroup;
    private View rootView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Assigned from CommandQueue.getInstance() on every readBleData; null until the first read,
     * which onDestroyView checks.
     */
    private CommandQueue queue;

    /**
     * Must run before initFormRecycleView, which works on holder.recyclerView.
     */
    private void initFormTitleInner(View fragmentRemap) {
        holder.titleView1 = fragmentRemap.findViewById(R.id.layout_form_title);
        holder.titleView2 = fragmentRemap.findViewById(R.id.layout_form_title2);
        holder.recyclerView = fragmentRemap.findViewById(R.id.rv_param_contrast);
    }

    private void initFormRecycleView() {
        holder.recyclerView.addItemDecoration(new DividerDecoration(getContext(), 1.0F));
        holder.recyclerView.setHasFixedSize(true);
        // Kept in a field because both the scroll listener and LOAD_DATA ask it for the visible
        // range.
        linearLayoutManager = new RvFastScollLinearLayoutManager(getContext());
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ParameterFormAdapter(getContext(), parameterGroup);
        adapter.setOnItemClickListener(position -> {
            // The detail screen opens only in reading mode; position indexes the group's param
            // list, and that element is cast to Parcelable for the "ParameterBean" extra.
            if (isNeedToRead){
                Intent intent = new Intent(getContext(), ParamDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("ParameterBean", (Parcelable) parameterGroup.getParam().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing is read while the link is down or while the list is still moving.
                if (BaseApplication.getInstance().isConnected()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LogUtils2.log(TAG, "first:" + linearLayoutManager.findFirstVisibleItemPosition() + " last:" + linearLayoutManager.findLastVisibleItemPosition());
                        // 滑动停止后读取当前可见的参数
                        if (isNeedToRead) {
                            readBleData(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                        }
                    }
                }
            }
        });
    }

    /**
     * Needs both the view (isPrepared) and visibility; the first read waits 500 ms, and
     * isDestroyView is cleared so callbacks may schedule rounds again after an earlier onPause.
     */
    private void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        mHandler.postDelayed(LOAD_DATA, 500);
        isDestroyView = false;
    }

    /**
     * The values are read back in onCreate: groupId becomes the position within the chosen list
     * and index picks which list.
     */
    public static FragmentParamForm newInstance(boolean isShowParamCompareTable, boolean isShowRealtimeData, boolean isNeedToRead, int groupId, int index) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_PARAM_CPMPARE_TABLE, isShowRealtimeData);
        args.putBoolean(ARG_IS_NEED_TO_READ, isNeedToRead);
        args.putInt(ARG_PARAM_GROUP, groupId);
        args.putInt(ARG_PARAM_GROUP_ID, index);
        FragmentParamForm fragment = new FragmentParamForm();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests rows first..last after clamping; e.g. first -1 and last 12 on a 10-row list read
     * rows 0 to 9, while first and last both -1 (no visible rows) queue nothing but still start
     * the queue.
     */
    private void readBleData(int first, int last) {
        queue = CommandQueue.getInstance();
        // Clearing first means each new round or scroll discards requests still pending from the
        // previous range.
        queue.clear();
        if (last >= parameters.size()) {
            last = parameters.size() - 1;
        }
        for (int i = Math.max(first, 0); i <= last; i++) {
            String commandData = "";
            // Rows without an address are skipped.
            if (!StringUtils2.isEmpty(parameters.get(i).getAdds())) {
                BleRequest request = new BleRequest();
                // 地址 0205 只在首次读取时请求
                if (firstRead || !parameters.get(i).getAdds().equalsIgnoreCase("0205")) {
                    // The row's groupId picks the frame type: 1 builds an ID frame, 0 a status
                    // frame.
                    if (parameters.get(i).getGroupId() == 1) {
                        commandData = CommandBuilder.buildIdFrame(parameters.get(i).getAdds());
                        request.setCommand(commandData);
                    } else if (parameters.get(i).getGroupId() == 0) {
                        commandData = CommandBuilder.buildStatusFrame(parameters.get(i).getAdds());
                        request.setCommand(commandData);
                    }
                    Log.e(TAG, "readBleData: " + parameters.get(i).getGroupId() + "--" + parameters.get(i).getCode() + "===" + commandData);
                    // Action 1002 is set on both request and callback; onSuccess only accepts
                    // results whose action equals the callback's.
                    BleCallBack callBack = new ParameCallBack();
                    callBack.setAdds(commandData);
                    callBack.setAction(1002);
                    request.setAction(1002);
                    request.setCallBack(callBack);
                    queue.add(parameters.get(i).getAdds(), request);
                }
            }
        }
        // Started only after every row is added; clearing firstRead makes later rounds leave out
        // address 0205.
        queue.start();
        firstRead = false;
    }

    /**
     * Each queued request carries its own instance; onBackground sends the request through the BLE
     * service along with the request's callback, and replies arrive in onSuccess.
     */
    class ParameCallBack extends BleCallBack {

        @Override
        public void onBackground(BleRequest request) {
            BaseApplication.getInstance().getBleService().sendRequest(request.getCommand(), request.getCallBack());
            // 队列读完后，延时开始下一轮读取
            if (queue.size() == 0) {
                // The chain of rounds stops once onPause or onDestroyView set isDestroyView or the
                // link drops; LOAD_DATA itself also checks isVisible.
                if (!isDestroyView) {
                    if (BaseApplication.getInstance().isConnected()) {
                        LogUtils2.log(TAG, "onBackground:" + parameterGroup.getGroupCode() + " " + getUserVisibleHint());
                        mHandler.postDelayed(LOAD_DATA, 1000);
                    }
                }
            }

            // Each send of this exact command schedules another copy 500 ms later, queued with
            // addDelayed and the value 140, so it keeps repeating until isDestroyView is true.
            if (request.getCommand().equalsIgnoreCase("a915000002050000000012")) {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyView) {
                            return;
                        }
                        BleRequest request = new BleRequest();
                        request.setCommand("a915000002050000000012");
                        BleCallBack callBack = new ParameCallBack();
                        callBack.setAction(1002);
                        request.setAction(1002);
                        request.setCallBack(callBack);
                        queue.addDelayed("a915000002050000000012", request, 140);
                    }
                }, 500);
            }
        }

        @Override
        public void onFailure(BleError error) {
            LogUtils2.log(TAG, "onFailure：" + error.getCode() + " " + error.getMessage());
        }

        @Override
        public void onSuccess(BleResult result) {
            LogUtils2.log(TAG, "onSuccess：" + result);
            // Only results whose action matches this callback's 1002 reach updataView.
            if (result.getAction() == getAction()) {
                LogUtils2.log(TAG, "=============== setUserVisibleHint onSuccess =============== " + parameterGroup.getGroupCode() + result.getResult().substring(12, 20));
                updataView(result.getResult());
            }
        }
    }

    /**
     * Without reading, the group comes from the host, which must be a ParamActivity for the cast;
     * with reading, index 0 gives inverter groups, 1 logic groups and 2 custom groups loaded
     * through ParamGroupManager. In each case the ARG_PARAM_GROUP int is the position in that
     * list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowParamCompareTable = getArguments().getBoolean(ARG_SHOW_PARAM_CPMPARE_TABLE);
        isNeedToRead = getArguments().getBoolean(ARG_IS_NEED_TO_READ);

        List<ParameterGroupBean> parameterGroups;
        if (!isNeedToRead) {
            parameterGroups = ((ParamActivity) getActivity()).getParamGroups();
            parameterGroup = parameterGroups.get(getArguments().getInt(ARG_PARAM_GROUP));
        } else {
            int index = getArguments().getInt(ARG_PARAM_GROUP_ID);
            switch (index) {
                case 0:
                    parameterGroups = BaseApplication.getInstance().getInverterParamGroups();
                    parameterGroup = parameterGroups.get(getArguments().getInt(ARG_PARAM_GROUP));
                    break;
                case 1:
                    parameterGroups = BaseApplication.getInstance().getLogicParamGroups();
                    parameterGroup = parameterGroups.get(getArguments().getInt(ARG_PARAM_GROUP));
                    break;
                case 2:
                    parameterGroups = ParamGroupManager.getInstance().loadCustomGroups(getContext());
                    parameterGroup = parameterGroups.get(getArguments().getInt(ARG_PARAM_GROUP));
                    break;
            }
        }
        // readBleData and updataView index this list with the adapter's row positions.
        parameters = parameterGroup.getParam();
    }

    /**
     * The view is inflated and wired only once and kept in rootView; later calls take the holder
     * back from the view's tag, so adapter and listeners survive. The table mode is applied on
     * every call, and isPrepared is set last so lazyLoad can proceed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_parameter_form, container, false);
            holder = new FormTitleViewHolder();
            ButterKnife.bind(this, rootView);
            initFormTitleInner(rootView);
            initFormRecycleView();
            rootView.setTag(holder);
        } else {
            holder = (FormTitleViewHolder) rootView.getTag();
        }
        Log.e(TAG, "onCreateView: " + isShowParamCompareTable);
        if (isShowParamCompareTable) {
            showParamCompareTable();
        } else {
            showRealTimeDataTable(isNeedToRead);
        }
        isPrepared = true;
        return rootView;
    }

    /**
     * The cached rootView is detached from its parent so the next onCreateView can return it
     * again. The queue is cleared only when this page is visible, because every instance uses the
     * same CommandQueue and a hidden page clearing it would drop the visible page's requests.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        isDestroyView = true;
        if (queue != null) {
            if (getUserVisibleHint()) {
                queue.clear();
            }
        }
    }

    /**
     * Marking the view destroyed stops callbacks from scheduling new rounds and ends the repeating
     * command; lazyLoad clears the flag when reading resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        isDestroyView = true;
    }

    /**
     * Re-running the visibility logic restarts polling after a pause, and also covers a hint that
     * arrived before onCreateView, when lazyLoad returned early because isPrepared was false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            setUserVisibleHint(getUserVisibleHint());
        }
    }

    /**
     * Polling starts only when the page is visible, connected, has its group and is in reading
     * mode; firstRead is set so the first round includes address 0205. If any of these fails, the
     * page is marked invisible and a pending LOAD_DATA is dropped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && BaseApplication.getInstance().isConnected() && parameterGroup != null && isNeedToRead) {
            LogUtils2.log(TAG, "isVisibleToUser:" + parameterGroup.getGroupName() + " " + parameterGroup.getGroupCode());
            isVisible = true;
            firstRead = true;
            lazyLoad();
        } else {
            isVisible = false;
            mHandler.removeCallbacks(LOAD_DATA);
        }
    }

    /**
     * The no-argument constructor binds it to the Looper of the thread that constructs the
     * fragment, so all posted runnables run there.
     */
    Handler mHandler = new Handler();

    /**
     * The same Runnable object is posted each time, which lets removeCallbacks cancel it; it needs
     * linearLayoutManager, which exists only after onCreateView.
     */
    private Runnable LOAD_DATA = new Runnable() {

        @Override
        public void run() {
            if (!isDestroyView) {
                if (isVisible) {
                    readBleData(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                }
            }
        }
    };

    /**
     * If ParamUtil returns 0, the address is characters 12–16 of the reply. Otherwise it is
     * characters 4–12. For a 4-character parameter address, an 8-character one is cut to its last
     * four, i.e. reply characters 8–12. The cut applies to that row only. Only the first row whose
     * groupId (logic or inverter, as ParamUtil reads the reply) and address match is updated.
     */
    private void updataView(String receiveData) {
        String adds = "";
        if (ParamUtil.isLogicCodeFromAdds(receiveData) == 0) {
            adds = receiveData.substring(12, 16);
        } else {
            adds = receiveData.substring(4, 12);
        }
        for (int i = 0; i < parameters.size(); i++) {
            if (!StringUtils2.isEmpty(parameters.get(i).getAdds())) {
                String rowAdds = adds;
                if ((parameters.get(i)).getAdds().length() == 4 && adds.length() == 8) {
                    rowAdds = adds.substring(4, 8);
                }
                if (ParamUtil.isLogicCodeFromAdds(receiveData) == parameters.get(i).getGroupId()
                        && (parameters.get(i)).getAdds().equalsIgnoreCase(rowAdds)) {
                    // Stores reply characters 12 to 20 as the value and the current time in
                    // milliseconds, then refreshes the whole adapter.
                    parameters.get(i).setRealData(receiveData.substring(12, 20));
                    parameters.get(i).setLastTime(new Date().getTime());
                    LogUtils2.log(TAG, "setRealData.......：" + parameters.get(i).getCode() + "==" + receiveData + "==" + receiveData.substring(12, 20));
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Compare mode shows the second title row and sets adapter type 2; onCreateView calls it after
     * the holder and adapter are set up.
     */
    public void showParamCompareTable() {
        holder.titleView1.setVisibility(View.GONE);
        holder.titleView2.setVisibility(View.VISIBLE);
        adapter.setType(2);
    }

    /**
     * Type 0 in reading mode, 1 for display only; does nothing if the holder or either title view
     * is missing.
     */
    public void showRealTimeDataTable(boolean isNeedToRead) {
        if (holder != null) {
            if (holder.titleView1 != null && holder.titleView2 != null) {
                holder.titleView1.setVisibility(View.VISIBLE);
                holder.titleView2.setVisibility(View.GONE);
                if (isNeedToRead) {
                    adapter.setType(0);
                } else {
                    adapter.setType(1);
                }
            }
        }
    }
}
