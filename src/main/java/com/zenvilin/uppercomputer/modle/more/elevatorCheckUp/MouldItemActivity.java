/*
 * Shows the check items of one module of an elevator inspection as a list and keeps that list in
 * step with the local check-up cache. handleIntent reads the elevator id, the reinspection flag
 * and the module bean. init then registers with the default EventBus and wires the title bar, the
 * save button and the list adapter. When another screen posts a CacheUpdateEvent with its update
 * flag set, the module is read back from CheckUpCacheUtils by its key and handed to the adapter.
 * Saving closes at once when CheckCompleteUtils reports the items complete, and otherwise asks
 * first.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.listener.CancelCallback;
import com.zenvilin.uppercomputer.listener.ConfirmCallback;
import org.greenrobot.eventbus.Subscribe;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.bean.ModelListBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.MouldItemAdapter;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.event.CacheUpdateEvent;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckCompleteUtils;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.CheckUpCacheUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 模块项详情
 */
public class MouldItemActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rc_mould_item)
    RecyclerView rcMouldItem;
    private MouldItemAdapter adapter;
    /**
     * Together with the module key, elevatorId and isReinspection form the lookup passed to
     * CheckUpCacheUtils on every cache update.
     */
    private String elevatorId;
    private boolean isReinspection;
    /**
     * The module on screen; it is replaced by the cached copy each time an update event arrives.
     */
    private ModelListBean bean;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_mould_item;
    }

    @Override
    protected void handleIntent(Intent intent) {
        elevatorId = intent.getStringExtra("elevator_id");
        // A missing extra gives false, so that flag value is what the cache lookup receives.
        isReinspection = intent.getBooleanExtra("is_reinspection", false);
        bean = intent.getParcelableExtra("mould_item_bean");
    }

    @Override
    protected void init() {
        // register for cache update events
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (bean != null) {
            titleBarView.setTvTitleText(bean.getValue());
        }
        titleBarView.setLeftOnClickListener(v -> finish());
        titleBarView.setRightText("保存");
        titleBarView.setRightOnClickListener(v -> {
            // Incomplete items open a dialog: its exit button finishes the page, and its continue
            // button does nothing, which leaves the user here to keep checking.
            if (!CheckCompleteUtils.isMouldItemComplete(bean.getItems())) {
                DialogCommon.createDialog(this,"提示","当前模块未检验完成，是否继续")
                        .setBtnDialogCancel("退出")
                        .setCancelListener(new CancelCallback() {
                            @Override
                            public void onCancle() {
                                finish();
                            }
                        })
                        .setBtnDialogComfire("继续")
                        .setConfirmListener((ConfirmCallback<String>) s -> {
                            // continuing keeps the current page open
                        });
            } else {
                finish();
            }
        });

        rcMouldItem.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is given the elevator id and module key along with the items, alongside the
        // list it draws.
        adapter = new MouldItemAdapter(mActivity, R.layout.item_mould_item_list, bean.getItems(), elevatorId, bean.getKey());
        rcMouldItem.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the default EventBus stops delivering events to
        // this destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 更新缓存
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(CacheUpdateEvent event) {
        if (event != null && event.isUpdateCache()) {
            if (bean != null) {
                // Re-reads the module by its key from the cache and replaces bean with the result,
                // then the adapter gets the new item list.
                bean = CheckUpCacheUtils.getInstance(mActivity).getModelListBean(elevatorId, isReinspection, bean.getKey());
                adapter.setData(bean.getItems());
            }
        }
    }
}
