/*
 * The main screen: a five-tab host with a Bluetooth scan button, plus a loading dialog that
 * MessageCenter messages show and hide. init builds the tabs, sets up the host and the scan
 * button, registers the message callback and calls requestPermissionAndSync. That method asks for
 * storage permission and starts the JSON download service only once per process; on later calls it
 * just uploads stored print history. uploadRecords posts that history and clears the local store
 * when the service answers with state 2. onResume checks for updates, and a second back press
 * within two seconds finishes all activities and ends the process.
 */
package com.zenvilin.uppercomputer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TabHost;

import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.zenvilin.printtools.bean.UploadHistoryBean;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BackHandledFragment;
import com.zenvilin.uppercomputer.base.BackHandledInterface;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.modle.errorinfo.FragmentErrorInfo;
import com.zenvilin.uppercomputer.modle.more.FragmentMore;
import com.zenvilin.uppercomputer.modle.parameter.FragmentRealParam;
import com.zenvilin.uppercomputer.modle.systemstate.FragmentSystemState;
import com.zenvilin.uppercomputer.modle.terminal.FragmentTerminal;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.service.ServiceDownloadJsonFile;
import com.zenvilin.uppercomputer.utils.MessageCenter;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.UploadHistoryStore;

import com.zenvilin.uppercomputer.views.LoadingDialog;

import config.AppState;

import com.zenvilin.uppercomputer.utils.ActivityStack;

import com.zenvilin.uppercomputer.listener.PermissionResultCallback;

public class ActMainTabActivity extends BaseActivity implements BackHandledInterface {

    @BindView(R.id.main_tabhost)
    FragmentTabHost mainTabHost;
    @BindView(R.id.ble_scan)
    ImageView bleScan;

    /**
     * 当前是否已经获取文件操作权限 -1位初始，0被拒绝，1同意
     */
    private int permissionState = -1;

    /**
     * loading 提示框
     */
    private LoadingDialog loadingDialog;

    /**
     * Set by fragments through setSelectedFragment; onBackPressed gives it the first chance to
     * handle a back press.
     */
    private BackHandledFragment currentFragment;

    private List<TabItem> tabItems;


    /**
     * Starts at 0, so the first back press always shows the exit hint: any current time is more
     * than 2000 ms after it.
     */
    private long lastBackPressTime = 0;

    @Override
    public void setSelectedFragment(BackHandledFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_main_tab;
    }

    @Override
    protected void init() {
        initTabs();
        setupTabHost();
        initTitleView();
        loadingDialog = new LoadingDialog(this);
        // Created up front and kept hidden, so the message callback only has to show or hide it.
        loadingDialog.hide();
        //缓存加载数据
        MessageCenter.getInstance().register(ActMainTabActivity.class.getName(), new MessageCenter.MessageCallback() {
            // Code 0 shows the dialog as non-cancelable so the user cannot close it while data
            // loads; code 1 hides it; other codes are ignored.
            void updateLoading(int weight) {
                switch (weight) {
                    case 0: // 开始
                        if (loadingDialog != null) {
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                        }
                        break;
                    case 1:
                        // 完成
                        if (loadingDialog != null) {
                            loadingDialog.hide();
                        }
                        break;
                }
            }

            @Override
            protected void receiveMessage(int code, Object msg) {
                // Switches to the UI thread before touching the dialog, whatever thread delivers
                // the message.
                runOnUiThread(() -> {
                    updateLoading(code);
                });
            }
        });
        requestPermissionAndSync();

    }


    /**
     * 请求权限并且同步数据
     */
    private void requestPermissionAndSync() {
        // AppState.dataSynced is shared across the process, so once it is set, every later init
        // skips the permission request and only uploads history.
        if (AppState.dataSynced) {
            uploadPendingHistory();
            return;
        }
        if (permissionState == 0) {//权限被拒绝后不再请求
            return;
        }
        PermissionHelper.getInstance().requestStoragePermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGrand() {
                //权限通过
                permissionState = 1;
                // Data download starts only after storage permission is granted.
                startService(new Intent(mActivity, ServiceDownloadJsonFile.class));
                uploadPendingHistory();
            }

            @Override
            public void onRefuse() {
                //权限拒绝
                permissionState = 0;
                ToastUtils2.showToastText("未同意文件权限，暂无法使用同步数据功能！");
                // This call returns at once, because permissionState is now 0.
                uploadPendingHistory();
            }
        });
        // Set as soon as the request is made, not in the callbacks, so a later init never asks
        // again whatever the user answers.
        AppState.dataSynced = true;
    }


    /**
     * 上传服务记录
     */
    private void uploadPendingHistory() {
        // Only a refusal blocks the upload; the initial state -1 lets it go ahead.
        if (permissionState == 0) return;
        if (!UploadHistoryStore.getInstance(mActivity).getRecords().isEmpty()) {
            uploadRecords(UploadHistoryStore.getInstance(mActivity).getRecords());
        }

    }

    private void initTabs() {
        tabItems = new ArrayList<>();
        // The string array must hold at least five titles, in tab order, or the indexing below
        // throws.
        String[] mTitles = getResources().getStringArray(R.array.main_tab_title);
        tabItems.add(new TabItem(this, R.mipmap.icon_parameter_nor, R.mipmap.icon_parameter_pre, mTitles[0], FragmentRealParam.class));
        tabItems.add(new TabItem(this, R.mipmap.icon_terminal_nor, R.mipmap.icon_terminal_pre, mTitles[1], FragmentTerminal.class));
        tabItems.add(new TabItem(this, R.mipmap.icon_errorinfo_nor, R.mipmap.icon_errorinfo_pre, mTitles[2], FragmentErrorInfo.class));
        tabItems.add(new TabItem(this, R.mipmap.icon_systemstatus_nor, R.mipmap.icon_systemstatus_pre, mTitles[3], FragmentSystemState.class));
        tabItems.add(new TabItem(this, R.mipmap.icon_more_nor, R.mipmap.icon_more_pre, mTitles[4], FragmentMore.class));

    }

    private void setupTabHost() {
        // The host must be set up with the fragment manager and the content container before any
        // tab is added.
        mainTabHost.setup(this, getSupportFragmentManager(), R.id.main_tab_contents);
        mainTabHost.getTabWidget().setDividerDrawable(null);

        // 添加标签页
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            TabHost.TabSpec tabSpec = mainTabHost.newTabSpec(item.getTabTag())
                    .setIndicator(item.getIndicatorView(i));
            // The host creates each tab's fragment from its class, with no arguments.
            mainTabHost.addTab(tabSpec, item.getFragmentClass(), null);

            // 初始状态：设置第一个标签的状态
            if (i == 0) {
                // The change listener is attached only after this loop, so the first tab's checked
                // state has to be set here by hand.
                item.setChecked(true);
            }
        }

        // 添加标签切换监听器
        mainTabHost.setOnTabChangedListener(tabId -> {
            updateTabSelection(tabId);
        });
    }


    private void updateTabSelection(String selectedTabId) {
        // Every item is updated, so the previously selected tab is unchecked and only tabs whose
        // tag matches stay checked.
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            boolean isSelected = selectedTabId.equals(item.getTabTag());
            item.setChecked(isSelected);
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException if no app does.
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        // 创建 Intent 对象，设置为跳转到其他应用程序，指定要打开的 URL
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // 启动 Activity
        startActivity(intent);
    }


    /**
     * Sends the whole stored list in one request under the key "records".
     */
    private void uploadRecords(List<UploadHistoryBean> records) {
        BaseNetUtils baseNetUtils = new BaseNetUtils(mActivity);

        BaseMap parameter = new BaseMap();
        parameter.put("records", records);
        baseNetUtils.post("http://service.example/v1/print/add", parameter, new DateCallBack<String>() {
            @Override
            public void onFailure(int stateCode, ServiceException e) {
                super.onFailure(stateCode, e);
            }

            @Override
            public void onSuccess(int stateCode, String data) {
                super.onSuccess(stateCode, data);
                // Only state 2 clears the store; any other answer, or a failure, keeps the records
                // for a later upload.
                if (stateCode == 2) {
                    //添加成功后清空历史记录
                    UploadHistoryStore.getInstance(mActivity).clear();
                }
            }
        });
    }


    private void initTitleView() {
        bleScan.setOnClickListener(v -> {//跳转到BLEScanActivity扫描连接蓝牙
            // On a device without BLE support, the click does nothing.
            if (BaseApplication.getInstance().isBleSupported()) {//判断设备是否支持蓝牙
                //进入扫描页面前，请求权限
                PermissionHelper.getInstance().requestBlePermissions(mActivity, new PermissionResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean r) {
                        if (r) {//蓝牙权限已开启，跳转到扫描连接蓝牙页面
                            Intent intent = new Intent(ActMainTabActivity.this, BLEScanActivity.class);
                            // Request code 208 identifies this launch when its result comes back.
                            startActivityForResult(intent, 208);
                        } else {//蓝牙权限未开启，不跳转到扫描连接蓝牙页面
                            ToastUtils2.showToastText("蓝牙权限未能获取！");//Bluetooth permissions not obtained
                        }
                    }
                });
            }
        });
    }


    @Override
    public void onBackPressed() {
        // 首先询问 Fragment 是否已经处理了 onBackPressed
        if (currentFragment != null && currentFragment.onBackPressed()) {
            // Fragment 已经处理了 onBackPressed，不再执行后续操作

        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Fragment 栈为空，执行 Activity 的 onBackPressed
            super.onBackPressed();
        } else {
            // Fragment 栈未空，执行 popBackStack
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: back presses at 10,000 ms and 11,500 ms are 1,500 ms apart, so the second one
        // exits; a second press at 12,500 ms would instead show the hint again and start a new
        // two-second window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                ToastUtils2.showToastText("再按一次退出程序");
                lastBackPressTime = currentTime;
                return true;
            } else {
                // 执行正常的退出逻辑
                ActivityStack.finishAll();
                // Ends the whole process, so nothing after this call runs.
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; when the checker supplies a URL, it is opened in an external
        // viewer.
        UpdateChecker.getInstance().checkUpdate(this, url -> {
            openUrl(url);
        });
    }
}
