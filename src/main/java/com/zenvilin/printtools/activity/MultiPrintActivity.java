/*
 * Lists passed quality-check records page by page, lets the user select some of them, and prints
 * one label per selected record on a connected printer. The query sends status 1 and result true,
 * and paging and selection work as on the batch check screen. The Handler drives printing as a
 * chain: startPrint posts 1001, and printRecord opens a CheckDetailView for record printedCount.
 * That view's bitmap callback reaches printLabel, and a successful write posts a delayed 34 that
 * advances printedCount and prints the next record. The printerConnected flag, set from the
 * launching intent and from broadcasts, gates the whole chain.
 */
package com.zenvilin.printtools.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.printtools.bean.TerminalCheckListBean;
import com.zenvilin.printtools.view.CheckDetailView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.zenvilin.printtools.adapter.PrintListAdapter;
import recyclerbase.BaseRecyclerAdapter;

import command.LabelCommandBuilder;
import printer.PrinterWriter;

import app.ui.helper.DialogHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MultiPrintActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView title_bar_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_select_number)
    TextView tv_select_number;

    /**
     * 1-based page counter: reloadList resets it, onLoadMore raises it and failed loads step it
     * back.
     */
    private int page = 1;
    private PrintListAdapter adapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_multi_print;
    }

    @Override
    protected void init() {
        title_bar_view.setTvTitleText("批量打印");
        title_bar_view.setLeftText("取消");
        title_bar_view.setLeftTextSize(15);
        title_bar_view.setLeftOnClickListener(v -> finish());
        title_bar_view.setRightText("全选");
        title_bar_view.setRightTextSize(15);
        title_bar_view.setRightOnClickListener(v -> {
            if (title_bar_view.getmTvRightText().getText().toString().equals("全选")) {
                if (adapter.getItemCount() > 0) {
                    adapter.selectAll(true);
                    tv_select_number.setText(adapter.getItemCount() + "");
                }
                title_bar_view.setRightText("取消全选");
            } else {
                if (adapter.getItemCount() > 0) {
                    adapter.selectAll(false);
                    tv_select_number.setText("0");
                }
                title_bar_view.setRightText("全选");
            }
        });

        refresh_layout.setOnRefreshListener(this::onRefresh);
        refresh_layout.setOnLoadMoreListener(this::onLoadMore);

        adapter = new PrintListAdapter();
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemSelected);

        // reloadList is called directly rather than through the refresh layout, so the first load
        // does not go through the refresh listener.
        reloadList();
    }

    private void onRefresh(RefreshLayout e) {
        reloadList();
    }

    private void onLoadMore(RefreshLayout e) {
        // If this page fails, loadPrintList's callbacks lower page again, so the next load-more
        // retries the same page.
        page++;
        loadPrintList();
    }

    private void onItemSelected(BaseRecyclerAdapter<?> adapter, View view, int pos) {
        int selectItems = this.adapter.toggleSelect(pos);
        tv_select_number.setText(selectItems + "");
    }

    /**
     * Shared by init and pull-to-refresh: it returns to page 1 and re-enables load-more, which an
     * empty page switches off.
     */
    private void reloadList() {
        page = 1;
        refresh_layout.setEnableLoadMore(true);
        loadPrintList();
    }

    /**
     * Asks for 20 records per page. An empty page ends paging, page 1 replaces the list and resets
     * the counter and label, later pages append, and failures roll the page back.
     */
    private void loadPrintList() {
        BaseMap map = new BaseMap();
        map.put("status", 1);
        map.put("page", page);
        map.put("size", 20);
        map.put("result", true);

        new BaseNetUtils(this).postDate("http://quality.example/v1/qualityCheck/listPage",
                map, new DateCallBack<TerminalCheckListBean>() {
                    @Override
                    public void onSuccess(int code, TerminalCheckListBean data) {
                        super.onSuccess(code, data);
                        // 2 marks a successful response
                        if (code == 2) {
                            if (data == null || data.getRecords() == null || data.getRecords().isEmpty()) {
                                if (page == 1) {
                                    adapter.setList(new ArrayList<>());
                                }
                                refresh_layout.setEnableLoadMore(false);
                            } else {
                                if (page == 1) {
                                    adapter.setList(data.getRecords());
                                } else {
                                    adapter.addAll(data.getRecords());
                                }
                            }
                            if (page == 1) {
                                tv_select_number.setText("0");
                                title_bar_view.setRightText("全选");
                            }
                        } else if (page > 1) {
                            page--;
                        }
                        // Both spinners are finished in every outcome; the null check covers the
                        // field being cleared by unbind.
                        if (refresh_layout != null) {
                            refresh_layout.finishRefresh();
                            refresh_layout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(int code, ServiceException ex) {
                        super.onFailure(code, ex);
                        ToastUtils2.showToastText(ex.getMsg());
                        if (page > 1) {
                            page--;
                        }
                        if (refresh_layout != null) {
                            refresh_layout.finishRefresh();
                            refresh_layout.finishLoadMore();
                        }
                    }
                });
    }

    @OnClick(R.id.button_print)
    void button_print() {
        // The selected records are copied in adapter order into a new list stored in
        // selectedRecords, which printRecord indexes for the whole print run; each tap replaces
        // that list.
        List<TerminalCheckListBean.RecordsDTO> data = adapter.getData();
        selectedRecords = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                selectedRecords.add(data.get(i));
            }
        }
        if (selectedRecords.isEmpty()) {
            ToastUtils2.showToastText("未选择");
            return;
        }

        startPrint();
    }

    /**
     * Set by handleIntent and by the receiver; startPrint refuses to print while it is false.
     */
    private boolean printerConnected = false;
    private List<TerminalCheckListBean.RecordsDTO> selectedRecords;

    /**
     * removeMessages(34) drops a pending next-record step from an earlier run before printedCount
     * is reset, so an old chain cannot advance the new one.
     */
    private void startPrint() {
        if (!printerConnected) {
            ToastUtils2.showToastText("未连接打印机");
            return;
        }
        Message message = new Message();
        message.what = 1001;

        handler.removeMessages(34);
        printedCount = 0;
        handler.sendMessage(message);
    }

    /**
     * Index in selectedRecords of the record now printing; it rises only after a label write
     * succeeds.
     */
    private int printedCount = 0;
    /**
     * Every print step runs through this Handler. Returning false also passes the message on to
     * the Handler's own handleMessage. Example with three records: 1001 prints index 0, one 34
     * moves to 1 and another to 2, and the third 34 reaches printRecord(3), which finds 3 >= size
     * and stops.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 18 -> {
                ToastUtils2.showToastText(getString(R.string.str_cann_printer));
            }
            // A failure posts 8 instead of 34, so the chain stops at the failed record and
            // printedCount is not advanced.
            case 8 -> { // sending the label failed
                ToastUtils2.showToastText(getString(R.string.str_choice_printer_command));
            }
            case 34 -> { // label printed, go on with the next record
                ToastUtils2.showToastText("打印成功");
                printedCount++;
                printRecord(printedCount);
            }
            case 1001 -> { // start printing the selected records
                printRecord(printedCount);
            }
        }
        return false;
    });

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // 1152: printer connected
        if (intent.getIntExtra("counts_state", 0) == 1152) {
            printerConnected = true;
        } else {
            printerConnected = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver comes from setReceiver and listens for the connect-state action and USB
        // detach.
        IntentFilter filter = new IntentFilter("action_connect_state");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void setReceiver() {
        // Assigns the receiver field that onStart registers; each matching broadcast overwrites
        // printerConnected.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A connect-state broadcast with any other state clears the flag, as does a USB
                // detach.
                switch (intent.getAction()) {
                    case "action_connect_state":
                        // A missing state extra reads as -1 and so clears the flag.
                        printerConnected = intent.getIntExtra("state", -1) == 1152;
                        break;
                    case UsbManager.ACTION_USB_DEVICE_DETACHED:
                        printerConnected = false;
                        break;
                }
            }
        };
    }

    /**
     * The parameter is the index to print, and past the end of selectedRecords the chain ends
     * without a message. The record's fields fill a CheckDetailView shown as a popup, which hands
     * its bitmap to printLabel, so printing waits for that callback.
     */
    private void printRecord(int printedCount) {
        if (printedCount >= selectedRecords.size()) {
            return;
        }
        TerminalCheckListBean.RecordsDTO record = selectedRecords.get(printedCount);
        // The title joins the hardware type name and the terminal number with an underscore, so A1
        // and T9 give A1_T9; the standard line is an empty string when the record has no standard.
        CheckDetailView view = new CheckDetailView(mActivity,
                record.getHardwareTypeName() + "_" + record.getTerminalNumber(),
                "设备名称：" + record.getDeviceName(),                                  //设备名称
                "设备型号：" + record.getHardwareTypeName(),                             //设备型号
                "质检批次：" + record.getBatch(),                                        //质检批次
                "终端识别码：" + record.getTerminalNumber(),                              //终端识别码
                "制造厂商：" + record.getManufacturer(),                                  //制造厂商
                ((null == record.getStandard() || TextUtils.isEmpty(record.getStandard()))
                        ? ""
                        : ("执行标准：" + record.getStandard())),                                 //执行标准
                "制造地址：" + record.getManufacturerAddress(),                            //制造地址
                record.getQualityNumber(),                                                //质检号
                bitmap -> {
                    printLabel(bitmap);
                });
        DialogHelper.getInstance().showPopupView(mActivity, view);
    }

    private void printLabel(Bitmap bitmap) {

        // Builds one label command in this order: size, gap, direction, status query, origin,
        // tear, buffer clear, the bitmap, one print, a sound and a drawer command.
        LabelCommandBuilder labelcmd = new LabelCommandBuilder();
        labelcmd.addSize(50, 30); //设置标签纸大小
        labelcmd.addGap(3);
        labelcmd.addDirection(LabelCommandBuilder.Direction.FORWARD, LabelCommandBuilder.PrintMode.NORMAL); //打印方向和镜像
        labelcmd.addQueryPrinterStatus(LabelCommandBuilder.SwitchState.ON);
        labelcmd.addReference(0, 0);   //打印原点
        labelcmd.addTear(LabelCommandBuilder.SwitchState.ON);
        labelcmd.addCls(); //清除缓存

        // the rendered label bitmap
        labelcmd.addBitmap(0, 16, 400, bitmap);

        labelcmd.addPrint(1, 1); //设置打印份数
        labelcmd.addSound(2, 100);

        labelcmd.addCashDrawer(LabelCommandBuilder.FontType.F5, 255, 255);

        // getCommand returns all the bytes added so far, in the order they were added, for a
        // single write.
        Vector<Byte> datas = labelcmd.getCommand();

        try {
            // The boolean from write picks the next step: true queues 34 one second later to move
            // to the next record, false queues 8 to report and stop.
            if (PrinterWriter.getInstance().write(datas)) {
                Message msg = handler.obtainMessage(34);
                handler.sendMessageDelayed(msg, 1000);
            } else {
                handler.obtainMessage(8)
                        .sendToTarget();
            }
        } catch (IOException e) {
            // The failure message is queued, so the toast is still scheduled.
            handler.obtainMessage(8)
                    .sendToTarget();
            e.printStackTrace();
        }
    }

}
