/*
 * Lists the stored records that have not been uploaded. The records are read once from the
 * UploadHistoryStore instance when the screen opens. Each row shows the device info, the print
 * date to the second, the contract number and a readable device type name. The list does not
 * refresh while the screen stays open.
 */
package com.zenvilin.printtools.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.utils.DateUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.List;

import app.ui.helper.UploadHistoryStore;

public class UploadHistoryActivity extends BaseActivity {
    @BindView(R.id.lv_history)
    ListView lvHistory;
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    /**
     * Maps the stored device type codes 2, 3 and 4 to labels. Any other code gives an empty
     * string, so that row's type cell stays blank.
     */
    private String getDeviceTypeName(int deviceType){
        String typeName = "";
        switch (deviceType){
            case 2:
                typeName = "加速度";
                break;
            case 3:
                typeName = "梯禁";
                break;
            case 4:
                typeName = "SIM卡";
                break;
        }
        return typeName;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_upload_history;
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("未上传记录");
        titleBarView.setLeftOnClickListener(v -> finish());

        // The store's list goes straight to the adapter, which reads it for each row it draws.
        List<UploadHistoryBean> data = UploadHistoryStore.getInstance(mActivity).getRecords();
        CommonAdapter<UploadHistoryBean> adapter = new CommonAdapter<UploadHistoryBean>(mActivity,
                R.layout.item_upload_history_list, data) {
            @Override
            protected void convert(ViewHolder viewHolder, UploadHistoryBean bean, int position) {
                viewHolder.setText(R.id.tv_device_info,bean.getDeviceInfo());
                viewHolder.setText(R.id.tv_date,DateUtils.formatDateSecond(bean.getPrintDate()));
                viewHolder.setText(R.id.tv_contract_num,bean.getInternalNumber());
                viewHolder.setText(R.id.tv_device_type,getDeviceTypeName(bean.getDeviceType()));
            }
        };
        lvHistory.setAdapter(adapter);
    }
}
