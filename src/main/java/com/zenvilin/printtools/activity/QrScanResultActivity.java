/*
 * Displays the result of a QR scan. The contract_type intent extra picks the title and the label
 * under the result for one of four code kinds. The contract_no and mac_number extras are shown as
 * they were passed. Views are bound from act_qr_scan_result before init runs.
 */
package com.zenvilin.printtools.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class QrScanResultActivity extends BaseActivity {
    @BindView(R.id.title_bar_view)
    TitleBarView title_bar_view;
    @BindView(R.id.tv_contract_num)
    TextView tv_contract_num;
    @BindView(R.id.tv_scan_result)
    TextView tv_scan_result;
    @BindView(R.id.tv_scan_result_sub)
    TextView tv_scan_result_sub;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_qr_scan_result;
    }

    @Override
    protected void init() {
        this.title_bar_view.setLeftOnClickListener(view -> finish());
        String contractType = getIntent().getStringExtra("contract_type");
        // 65535 is the largest char value and works as a "no match" marker, because real indexes
        // run from 0 to 3.
        char typeIndex = 65535;
        // This is a string switch written as a hashCode switch followed by equals. A one-character
        // string hashes to its character code, so "2" hashes to 50 and "5" to 53. The equals check
        // guards against another string with the same hash.
        switch (contractType.hashCode()) {
            case 50:
                if (contractType.equals("2")) {
                    typeIndex = 0;
                    break;
                }
                break;
            case 51:
                if (contractType.equals("3")) {
                    typeIndex = 1;
                    break;
                }
                break;
            case 52:
                if (contractType.equals("4")) {
                    typeIndex = 2;
                    break;
                }
                break;
            case 53:
                if (contractType.equals("5")) {
                    typeIndex = 3;
                    break;
                }
                break;
        }
        // For example, "4" gives index 2, which sets the SIM card title and label. A type such as
        // "1" matches no case, so the layout's default texts stay in place.
        if (typeIndex != 0) {
            if (typeIndex != 1) {
                if (typeIndex != 2) {
                    if (typeIndex == 3) {
                        this.title_bar_view.setTvTitleText("生产序列号");
                        this.tv_scan_result_sub.setText("生产序列号");
                    }
                } else {
                    this.title_bar_view.setTvTitleText("SIM卡二维码");
                    this.tv_scan_result_sub.setText("SIM卡号");
                }
            } else {
                this.title_bar_view.setTvTitleText("梯禁二维码");
                this.tv_scan_result_sub.setText("梯禁MAC");
            }
        } else {
            this.title_bar_view.setTvTitleText("加速度二维码");
            this.tv_scan_result_sub.setText("加速度");
        }
        String contractNo = getIntent().getStringExtra("contract_no");
        this.tv_contract_num.setText(contractNo);
        String macNumber = getIntent().getStringExtra("mac_number");
        this.tv_scan_result.setText(macNumber);
    }
}
