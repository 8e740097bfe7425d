/*
 * Collects a test direction and a rated speed for a comfort test, then opens ComfortTestActivity
 * with both values in the intent. The from_type extra read in handleIntent picks the path. With 0,
 * a live Bluetooth connection is required and its device address is passed along. With 1, the
 * connection row is hidden and that check is skipped. onResume refreshes the connected device
 * shown on screen, the direction row opens a bottom dialog that fills diretion, and the connection
 * row opens BLEScanActivity once permissions are granted.
 */
package com.zenvilin.uppercomputer.modle.more.comfort;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import com.zenvilin.uppercomputer.views.dialog.BottomDialog;

import java.util.Arrays;
import java.util.List;

public class CourseActivity extends BaseActivity {

    /**
     * Null until an entry is picked in the bottom dialog; the start button refuses to go on while
     * it is still null.
     */
    private String diretion;
    private String speed;

    private RelativeLayout rv_connected;
    private RelativeLayout rv_direction;
    private RelativeLayout rv_speed;

    private TextView tv_ble_name;
    private TextView tv_direction;
    private EditText et_speed;

    private BottomDialog dialogBottom;
    /**
     * Set in onResume only while the application reports a connection and is not cleared when the
     * connection drops, which is why the start button checks isConnected as well.
     */
    private BluetoothDevice mConnectedDevice;

    private int type;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_course;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra yields 0, which is the path that requires Bluetooth.
        type = intent.getIntExtra("from_type" ,0);
    }

    @Override
    protected void init() {


        TitleBarView titlebarview = findViewById(R.id.titlebarview);
        rv_connected = findViewById(R.id.rv_connected);
        rv_direction = findViewById(R.id.rv_direction);
        rv_speed = findViewById(R.id.rv_speed);
        Button tv_start = findViewById(R.id.tv_start);

        tv_ble_name = findViewById(R.id.tv_ble_name);
        tv_direction = findViewById(R.id.tv_direction);
        et_speed = findViewById(R.id.et_speed);

        titlebarview.setTvTitleText("教程");

        titlebarview.setLeftOnClickListener(view -> {
            finish();
        });

        rv_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog();
            }
        });



        // With type 1 the connection row is hidden. Otherwise the row stays visible, the
        // ll_jiaocheng_shouji block is hidden, the closing caption is emptied and the remaining
        // steps are renumbered as 2 and 3.
        if(type == 1){
            rv_connected.setVisibility(View.GONE);
        }else{
            rv_connected.setVisibility(View.VISIBLE);
            LinearLayout ll_jiaocheng_shouji = findViewById(R.id.ll_jiaocheng_shouji);
            TextView tv_number_4 = findViewById(R.id.tv_number_4);
            TextView tv_number_5 = findViewById(R.id.tv_number_5);
            TextView tv_show_end = findViewById(R.id.tv_show_end);
            ll_jiaocheng_shouji.setVisibility(View.GONE);
            tv_show_end.setText("");
            tv_number_4.setText("- 2 -");
            tv_number_5.setText("- 3 -");
        }



        // Checks run in order: direction, then non-empty speed, then speed format, then the
        // connection for type 0. The first failure shows a toast and returns without opening
        // anything.
        tv_start.setOnClickListener(view ->{

            if(diretion == null){
                ToastUtils2.showToastText("请选择检测方向");
                return;
            }
            // Because the text is trimmed first, a speed made only of spaces counts as empty.
            speed = et_speed.getText().toString().trim();
            if(speed.length()==0){
                ToastUtils2.showToastText("请输入额定速度");
                return;
            }
            if(!StringUtils2.isAllDigits(speed)){
                ToastUtils2.showToastText("请输入正确的速度");
                return;
            }
            Intent intent = new Intent(CourseActivity.this ,ComfortTestActivity.class)
                    .putExtra("from_type",type);
            intent.putExtra("Comfort-direction" , diretion);
            intent.putExtra("Comfort-speed" , speed);
            // Only type 0 demands a connection and sends the device address under blueMac; any
            // other type opens the test screen without either.
            if(type == 0 ){
                if(!BaseApplication.getInstance().isConnected() || mConnectedDevice == null ){
                    ToastUtils2.showToastText("请先连接蓝牙");
                    return;
                }
                intent.putExtra("blueMac" , mConnectedDevice.getAddress());
                startActivity(intent);
            }else{
                startActivity(intent);
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //连接的是 KTJSD 蓝牙时，退出页面需要断开蓝牙
        if(BaseApplication.getInstance().isConnected() && BaseApplication.getInstance().getConnectedDevice() != null && BaseApplication.getInstance().getConnectedDevice().getName() != null && BaseApplication.getInstance().getConnectedDevice().getName().trim().contains("KTJSD")){
            // Reached only when the application is connected, the device is non-null and has a
            // name, and that trimmed name contains KTJSD. The chained null checks stop a nameless
            // device from throwing before the name test.
            BaseApplication.getInstance().disconnect();
        }
    }

    /**
     * Builds a fresh dialog on each tap, listing the entries of R.array.ele_direction. Tapping an
     * entry stores it in diretion, shows it in tv_direction and dismisses; cancel dismisses and
     * keeps the earlier choice.
     */
    private void showBottomDialog() {
        dialogBottom = new BottomDialog.BottomDialogBuilder(mActivity)
                .setLayoutRes(R.layout.dialog_select)
                .setCancelOutside(false)
                .setOnBindView(view -> {
                    final List<String> listStr = Arrays.asList(getResources().getStringArray(R.array.ele_direction));
                    ListView listView = view.findViewById(R.id.lv_dialog_select_listview);
                    listView.setAdapter(new CommonAdapter<String>(mActivity, R.layout.dialog_select_listview_item, listStr) {
                        @Override
                        protected void convert(ViewHolder holder, String item, int position) {
                            // Reads listStr by position, which gives the same entry as item
                            // because the adapter was built from listStr.
                            holder.setText(R.id.tv_dialog_select_item, listStr.get(position));
                        }
                    });
                    TextView tv_cancel = view.findViewById(R.id.tv_dialog_select_cancel);
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogBottom.dismiss();
                        }
                    });

                    listView.setOnItemClickListener((parent, view1, position, l) -> {
                        diretion = listStr.get(position);
                        tv_direction.setText(listStr.get(position));
                        dialogBottom.dismiss();
                    });
                })
                .build();
        dialogBottom.show(getSupportFragmentManager(), "CourseActivity");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When not connected the label shows the not-connected text in blue, and mConnectedDevice
        // keeps whatever it held before.
        if(!BaseApplication.getInstance().isConnected()){
            tv_ble_name.setText("未连接");
            tv_ble_name.setTextColor(Color.BLUE);
            return;
        }
        mConnectedDevice = BaseApplication.getInstance().getConnectedDevice();
        if(mConnectedDevice == null){
            return;
        }
        // Shows the device address, not its name.
        tv_ble_name.setText(mConnectedDevice.getAddress());
        tv_ble_name.setTextColor(Color.BLACK);
    }

    /**
     * Bound through CourseActivity_ViewBinding rather than a listener set in init. Bluetooth must
     * be enabled; if BLE is unsupported nothing happens, and a denied permission leaves the scan
     * screen unopened.
     */
    @OnClick(R.id.rv_connected)
    public void onViewClicked(View view) {
        if(!BaseApplication.getInstance().isBluetoothEnabled()){
            ToastUtils2.showToastText("请开启蓝牙");
            return;
        }
        if(BaseApplication.getInstance().isBleSupported()){
            PermissionHelper.getInstance().requestBlePermissions(mActivity , granted -> {
                if (granted) {
                    // 权限已获取，继续执行 BLE 操作
                    Intent intent = new Intent(CourseActivity.this , BLEScanActivity.class);
                    intent.putExtra("start_activity_name","CourseActivity");
                    // Uses request code 102; the chosen device is read back by onResume when this
                    // screen returns to view.
                    startActivityForResult(intent,102);
                }
            });
        }
    }
}
