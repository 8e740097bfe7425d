/*
 * Lists the contract numbers of one community and filters them by internal number as the user
 * types. Each text change restarts an 800 ms Handler delay, so only the last edit triggers a
 * query. With tag "ElevatorDetailsActivity" a tap sends an update for elevatorId, and on success
 * posts UpdateElevatorDetailsEvent and finishes. Otherwise a tap posts ContractNumEvent with the
 * number and the caller's position and finishes at once. tv_add opens AddContractActivity with the
 * search text filled in.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.ImportElevatorListBean;
import com.zenvilin.uppercomputer.modle.more.community.event.ContractNumEvent;
import com.zenvilin.uppercomputer.modle.more.community.event.UpdateElevatorDetailsEvent;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;

import com.zenvilin.uppercomputer.utils.ActivityStack;

public class SelectContractActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.lv_contract)
    ListView lvContract;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    @BindView(R.id.tv_this)
    TextView tvThis;
    @BindView(R.id.tv_contract_num)
    TextView tvContractNum;


    /**
     * From the "tag" extra; "ElevatorDetailsActivity" switches taps and the add button to editing
     * an existing elevator.
     */
    private String TAG;
    private String communityId, elevatorId;
    /**
     * Passed back unchanged in ContractNumEvent and to AddContractActivity; 0 when the extra is
     * absent.
     */
    private int elevatorPosition;
    private CommonAdapter adapter;
    private ArrayList<ImportElevatorListBean.RecordsBean> contractList = new ArrayList<>();

    /**
     * Bound to the looper of the thread that builds the activity, so delayRun runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Reads the search text when it runs, not when it was scheduled, so the query uses the latest
     * input.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            getContractList(communityId, etSearch.getText().toString());
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_contract;
    }

    @Override
    protected void handleIntent(Intent intent) {
        TAG = intent.getStringExtra("tag");
        communityId = intent.getStringExtra("community_id");
        elevatorId = intent.getStringExtra("elevator_id");
        elevatorPosition = intent.getIntExtra("position", 0);
    }

    @Override
    protected void init() {
        ActivityStack.add(this);
        titleBarView.setTvTitleText("选择合同号");
        titleBarView.setLeftOnClickListener(v -> finish());
        // Each row shows only the internal number.
        adapter = new CommonAdapter<ImportElevatorListBean.RecordsBean>(mActivity, R.layout.item_contract_list, contractList) {
            @Override
            protected void convert(ViewHolder holder, ImportElevatorListBean.RecordsBean bean, int position) {
                holder.setText(R.id.tv_contract_num, bean.getInternalNumber());
            }
        };

        lvContract.setAdapter(adapter);

        // Initial unfiltered load; an empty endNum leaves out the internalNumber parameter.
        getContractList(communityId, "");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "1", "2", "3" less than 800 ms apart cancels the first two runs and sends
                // one query for "123", 800 ms after the last key.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun); //每次editText有变化的时候，则移除上次发出的延迟线程
                }
                //延迟800ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 800);

                // The clear icon shows only while there is text.
                ivClearSearch.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        lvContract.setOnItemClickListener((parent, view, position, id) -> {
            // In edit mode this screen stays open until the server confirms the update.
            if ("ElevatorDetailsActivity".equals(TAG))  // 电梯详情中修改合同号
                updateContractNum(elevatorId, contractList.get(position).getInternalNumber());
            else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new ContractNumEvent(true, contractList.get(position).getInternalNumber(), elevatorPosition));
                // Cancels a pending search so no query starts while finishing.
                handler.removeCallbacks(delayRun);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes any pending run so delayRun cannot query after the views are gone.
        handler.removeCallbacks(delayRun);
        super.onDestroy();
    }

    @OnClick({R.id.iv_clear_search, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                // Clearing fires afterTextChanged, so an unfiltered reload follows 800 ms later.
                etSearch.setText("");
                break;
            case R.id.tv_add:

                Intent intent = new Intent(mActivity, AddContractActivity.class);
                intent.putExtra("community_id", communityId);
                // Whatever is typed is offered as the new contract number.
                intent.putExtra("contract_no", etSearch.getText().toString());
                intent.putExtra("position", elevatorPosition);
                if ("ElevatorDetailsActivity".equals(TAG)) {  // 电梯详情中修改合同号
                    intent.putExtra("elevator_id", elevatorId);
                    intent.putExtra("tag", "ElevatorDetailsActivity");
                }

                // Started without a result request; this list stays underneath.
                startActivity(intent);
                break;
        }
    }

    // 获取楼盘下的合同号列表
    private void getContractList(String communityId, String endNum) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        BaseMap params = new BaseMap();
        params.put("communityId", communityId);
        if (!TextUtils.isEmpty(endNum))
            params.put("internalNumber", endNum);
        params.put("page", "1");
        // A size of 1000 with page 1 loads everything in one request.
        params.put("size", "1000"); // 默认不分页
        baseNetUtils.post("https://emc.platform.example/v1/elevator/export/page", params, new DateCallBack<ImportElevatorListBean>() {
            @Override
            public void onFailure(int failureTag, ServiceException exception) {
                super.onFailure(failureTag, exception);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int successTag, ImportElevatorListBean result) {
                super.onSuccess(successTag, result);
                switch (successTag) {
                    case 2:
                        // An empty result hides the list but keeps its old contents, and shows the
                        // term in quotes; a search for "88" with no hits shows “88” and tvThis.
                        if (result == null || result.getRecords() == null || result.getRecords().size() <= 0) {
                            tvContractNum.setText("“" + endNum + "”");
                            llNothing.setVisibility(View.VISIBLE);
                            lvContract.setVisibility(View.GONE);

                            if (!TextUtils.isEmpty(endNum)) {
                                tvThis.setVisibility(View.VISIBLE);
                            } else {
                                tvThis.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-empty result replaces the contents in place and shows the list
                            // again.
                            contractList.clear();
                            contractList.addAll(result.getRecords());
                            adapter.notifyDataSetChanged();
                            llNothing.setVisibility(View.GONE);
                            lvContract.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Tag 3 shows the callback's error message.
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }
        });
    }

    // 电梯详情中修改合同号
    private void updateContractNum(String elevatorId, String contractNum) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(this);
        BaseMap params = new BaseMap();
        // Sends the elevator id with the chosen internal number.
        params.put("id", elevatorId);
        params.put("internalNumber", contractNum);
        baseNetUtils.post("https://emc.platform.example/v1/elevator/bind/update", params, new DateCallBack<String>() {
            @Override
            public void onFailure(int failureTag, ServiceException exception) {
                super.onFailure(failureTag, exception);
                ToastUtils2.showToastText(getErrorMsg());
            }

            @Override
            public void onSuccess(int successTag, String result) {
                super.onSuccess(successTag, result);
                switch (successTag) {
                    case 2:
                        // 更新详情成功  发送事件
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateElevatorDetailsEvent(true));
                        // Finishes only after the event is posted.
                        SelectContractActivity.this.finish();
                        break;
                    case 3:
                        ToastUtils2.showToastText(getErrorMsg());   // 更新详情失败
                        break;
                }
            }
        });
    }
}
