/*
 * Binds SIM card rows (BundlingSIMBean) showing the ICC id, online state and activation state.
 * Online rows show a detect button. It posts a terminal test request and disables itself for five
 * seconds. Inactive cards show an activate button that asks for confirmation in a dialog, sends
 * the activation GET, marks the bean active and notifies CallBack. Results are reported through
 * toasts only, and after activation the host is expected to refresh the list through
 * activateSuccess.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingSIMBean;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import java.util.HashMap;
import java.util.List;

public class BuildingBundingDetectionAdapter extends CommonAdapter<BundlingSIMBean> {

    private CallBack callBack;
    private Context mContext;
    /**
     * A single Handler is shared by all rows. It is created lazily on the first detect click and
     * runs on the thread that made it.
     */
    private Handler handler;
    /**
     * Holds only the latest re-enable task; replacing the reference does not cancel tasks already
     * posted, which still run.
     */
    private Runnable runnable;

    public BuildingBundingDetectionAdapter(Context context, int layoutId, List<BundlingSIMBean> list, CallBack callBack) {
        super(context, layoutId, list);
        mContext = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(ViewHolder holder, BundlingSIMBean BundlingSimbean, int position) {
        holder.setText(R.id.tv_sim_num, BundlingSimbean.getIccId());

        TextView tv_scan = (TextView) holder.getView(R.id.tv_detection);
        tv_scan.setOnClickListener(v -> {
            // The button is disabled and grayed before the request goes out, so further taps
            // during the wait are ignored.
            tv_scan.setEnabled(false);
            tv_scan.setBackground(mContext.getResources().getDrawable(R.drawable.horn_gray_cc_bg_15dp));
            detection(BundlingSimbean);
            if (handler == null) {
                handler = new Handler();
            }
            if (runnable != null) {
                runnable = null;
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    tv_scan.setEnabled(true);
                    tv_scan.setBackground(mContext.getResources().getDrawable(R.drawable.horn_theme_bg_15dp));
                }
            };
            // After 5000 ms the button is re-enabled and its theme background restored, whatever
            // the request's outcome.
            handler.postDelayed(runnable, 5000);
        });
        // Rebinding enables the button again, so a reused row does not stay disabled.
        tv_scan.setEnabled(true);

        TextView tv_sim_sta = (TextView) holder.getView(R.id.tv_sim_sta);
        // Only an online status of 1 counts as online; any other value shows offline and hides the
        // detect button.
        if (BundlingSimbean.getOnlineStatus() == 1) {
            tv_sim_sta.setText("已连接/上线");
            tv_sim_sta.setTextColor(Color.GREEN);
            tv_scan.setVisibility(View.VISIBLE);
        } else {
            tv_sim_sta.setText("未连接/下线");
            tv_sim_sta.setTextColor(Color.GRAY);
            tv_scan.setVisibility(View.GONE);
        }

        // The activate button and its listener exist only for inactive cards; active ones hide it.
        if (BundlingSimbean.isActiveStatus()) {
            holder.setText(R.id.tv_sim_sta_1, "SIM卡状态：已激活");
            TextView tv_activation = (TextView) holder.getView(R.id.tv_activation);
            tv_activation.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_sim_sta_1, "SIM卡状态：未激活");
            TextView tv_activation = (TextView) holder.getView(R.id.tv_activation);
            tv_activation.setVisibility(View.VISIBLE);
            tv_activation.setOnClickListener(v -> {
                // activate runs only from the dialog's confirm listener, never directly from the
                // tap.
                DialogCommon.createDialog(mContext, "", "是否确认激活" + BundlingSimbean.getIccId() + "?").setBtnDialogComfire("确认").setConfirmListener(content -> {
                    activate(BundlingSimbean);
                });
            });
        }
    }


    private void activate(BundlingSIMBean BundlingSimbean) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(mContext);
        BaseMap map = new BaseMap();

        // The {id} placeholder is replaced with the bean's SIM card id.
        String url = "http://service.example/v1/simCard/{id}/active";
        url = url.replace("{id}", BundlingSimbean.getSimCardId());

        baseNetUtils.get(url, map, new DateCallBack<HashMap>() {

            @Override
            public void onSuccess(int what, HashMap result) {
                super.onSuccess(what, result);
                // Code 2 marks the bean active and notifies the callback, code 5 shows the error
                // message, and other codes do nothing beyond the superclass handling.
                switch (what) {
                    case 2:
                        ToastUtils2.showToastText("激活成功");
                        // The bean is updated in place, so the activate button disappears once the
                        // host rebinds the row.
                        BundlingSimbean.setActiveStatus(true);
                        if (callBack != null) {
                            callBack.activateSuccess();
                        }
                        break;
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }

            @Override
            public void onFailure(int what, ServiceException e) {
                super.onFailure(what, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

        });
    }

    private void detection(BundlingSIMBean BundlingSimbean) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(mContext);
        String url = "http://service.example/v1/setting/terminalTest/{phyId}";
        // The {phyId} placeholder is replaced with the terminal id, and the request is posted with
        // a null body.
        url = url.replace("{phyId}", BundlingSimbean.getTerminalId());
        baseNetUtils.post(url, null, new DateCallBack<Boolean>() {
            @Override
            public void onSuccess(int what, Boolean result) {
                super.onSuccess(what, result);
                switch (what) {
                    case 2:
                        ToastUtils2.showToastText("检测指令发送成功");
                        break;
                    case 5:
                        ToastUtils2.showToastText(getErrorMsg());
                        break;
                }
            }

            @Override
            public void onFailure(int what, ServiceException e) {
                super.onFailure(what, e);
                ToastUtils2.showToastText(getErrorMsg());
            }

        });
    }

    public interface CallBack{
        void activateSuccess();
    }
}
