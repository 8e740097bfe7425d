/*
 * Hosts a menu screen whose taps open other activities and which also runs a long parameter
 * transfer with the connected device, plus image upload, protocol version switching, logout and
 * account deletion. A transfer starts in doUpLoad or doDownLoad, reports progress through
 * readProgressListener, setProgressDialog and progressHandler to the progress dialog, and ends in
 * loadingFinishListener. The fields loadingEnd and isUPLoad carry the transfer's state between the
 * dismiss listener, the disconnect receiver and onActivityResult. When the link drops
 * mid-transfer, the receiver saves a resume point in shared storage, and a later result code 102
 * offers to restart from that point.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenvilin.Zxing.ScanDeviceCodeActivity;
import com.zenvilin.printtools.activity.MainActivity;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.activity.ActMainTabActivity;
import com.zenvilin.uppercomputer.activity.LoginActivity;
import com.zenvilin.uppercomputer.activity.WebActivity;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BLEScanActivity;
import com.zenvilin.uppercomputer.dialog.DialogCheckVersion;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.modle.more.bean.SaveParamFileBean;
import com.zenvilin.uppercomputer.modle.more.comfort.ComfortBegainActivity;
import com.zenvilin.uppercomputer.modle.more.community.CommunityGatherActivity;
import com.zenvilin.uppercomputer.modle.more.curve.ActivityRealTimeCurve;
import com.zenvilin.uppercomputer.modle.more.curve.RealTimeCurveActivity;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.DeviceBundlingActivity;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.ElevatorCheckUpActivity;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.ImageLocalUploadUtil;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.EngineerBlueScanActivity;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.modle.more.provider.LoaderProvider;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.ActRemoteListActivity;
import com.zenvilin.uppercomputer.modle.more.romloader.ActMainRomLoader;
import com.zenvilin.uppercomputer.modle.more.speed.JSDActivity;
import com.zenvilin.uppercomputer.modle.parameter.ParamUtil;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.ServiceException;
import com.zenvilin.uppercomputer.service.ServiceUpdateDownloadApk;
import com.zenvilin.uppercomputer.utils.DeviceUtils;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.MessageCenter;
import com.zenvilin.uppercomputer.utils.NetworkUtils;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;
import com.zenvilin.uppercomputer.utils.SessionManager;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.TimerManager;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import app.ui.helper.CacheStore;
import app.ui.helper.DialogHelper;
import com.zenvilin.uppercomputer.utils.PermissionRequester;

import java.io.File;
import java.util.List;

import com.zenvilin.uppercomputer.listener.OnDismissListener;
import com.zenvilin.uppercomputer.listener.ReadProgressListener;

import com.zenvilin.uppercomputer.views.LoadingDialog;

import com.zenvilin.uppercomputer.utils.ActivityStack;

import app.erroranalysis.DataSourceLoader;

/**
 * Fragment with lazily inflated, cached views; the GATT receiver is registered in onCreateView and
 * unregistered in onDestroyView, so the two calls stay paired for each view lifetime.
 */
public class FragmentMore extends Fragment {


    @BindView(R.id.titleBarView)
    TitleBarView titleBarView;
    @BindView(R.id.btn_about_us)
    TextView btn_about_us;
    @BindView(R.id.btn_about_protocol)
    TextView btn_about_protocol;
    @BindView(R.id.btn_developer_options)
    TextView btn_developer_options;
    @BindView(R.id.btn_engineer_set)
    TextView btn_engineer_set;
    @BindView(R.id.btn_upload)
    TextView btn_upload;
    @BindView(R.id.btn_ktjsd)
    TextView btn_ktjsd;

    /**
     * Inflated only once; later onCreateView calls reuse it, so bound views and the title setup
     * survive view recreation.
     */
    private View rootView;
    /**
     * Progress dialog of the current transfer, replaced each time doUpLoad or doDownLoad runs; it
     * stays null until the first transfer, which is why the handler and finish listener check it.
     */
    private DialogProgress dialogLoading;
    /**
     * True while no transfer is running. doUpLoad/doDownLoad set it false and
     * loadingFinishListener or a confirmed interruption sets it back, so the dismiss, disconnect
     * and resume paths all key off it.
     */
    private boolean loadingEnd = true;
    /**
     * Direction of the current or last transfer: true for upload, false for download. It decides
     * whether a finish offers saving to file, what the disconnect receiver stores and which resume
     * branch runs.
     */
    private boolean isUPLoad = false;

    @BindView(R.id.btn_yinshicele)
    TextView btn_yinshicele;
    @BindView(R.id.btn_fuwuxieyi)
    TextView btn_fuwuxieyi;
    @BindView(R.id.tv_device_bundling)
    TextView tv_device_bundling;

    @BindView(R.id.tv_qr_code)
    TextView tv_qr_code;
    @BindView(R.id.tv_community)
    TextView tv_community;
    /**
     * Used only for the QR-code and scan entries, while storage permissions go through the
     * PermissionHelper singleton instead.
     */
    private PermissionRequester permissionHelper;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates, binds and configures the title bar; later calls skip this so
        // the same view tree is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_more, container, false);
            ButterKnife.bind(this, rootView);
            titleBarView.setTvTitleText("其他");
            titleBarView.setVisiLeftImage(View.GONE);
        }

        // A cached root may still be attached to the container from an earlier view, and adding a
        // view that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Registered on each view creation and matched by the unregister in onDestroyView, so
        // disconnect broadcasts are only handled while the view exists.
        getContext().registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        ButterKnife.bind(this, rootView);
        uploadDialog = new LoadingDialog(getActivity());
        setUploadText();
        // The label embeds the installed app version name and is rebuilt on each onCreateView.
        btn_about_us.setText("关于我们（" + DeviceUtils.getAppVersionName(getContext()) + "）");
        // A long press reports where the loader's data came from. Values 1 to 4 map to specific
        // messages, and 0 or any unknown state falls into the default "not initialised" text.
        btn_about_us.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String str;
                switch (DataSourceLoader.getInstance().getLoadState()) {
                    case 0:
                    default:
                        str = "暂未初始化数据！";
                        break;
                    case 1:
                        str = "服务器数据！";
                        break;
                    case 2:
                        str = "服务器数据异常/不存在，取本地数据！";
                        break;
                    case 3:
                        str = "旧协议版本数据（v1.1.4）！ ";
                        break;
                    case 4:
                        str = "数据解析异常！ ";
                        break;
                }
                ToastUtils2.showToastText(str);
                // Returning false leaves the long press unconsumed, so lifting the finger can
                // still deliver the normal click, which starts the update service.
                return false;
            }
        });
        // Built with the host activity, so it must be created after the fragment is attached,
        // which holds inside onCreateView.
        permissionHelper = new PermissionRequester(getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView; a second unregister without a new
        // registration would throw IllegalArgumentException.
        getContext().unregisterReceiver(mGattUpdateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on resume so the pending-image count reflects uploads done in other screens,
        // and the version label reflects any switch made elsewhere.
        setUploadText();
        String version = DataSourceLoader.getInstance().getSavedVersion();
        btn_about_protocol.setText("参数版本（" + version + "）");
    }

    @OnClick({R.id.btn_real_time_curve,
            R.id.btn_vibration_curve,
            R.id.btn_romloader,
            R.id.btn_input,
            R.id.btn_output,
            R.id.btn_ssdjc,
            R.id.btn_elevator_check_up,
            R.id.btn_about_us,
            R.id.btn_about_protocol,
            R.id.btn_developer_options,
            R.id.btn_upload_rom,
            R.id.btn_download_rom,
            R.id.btn_remote_debug,
            R.id.btn_engineer_set,
            R.id.btn_upload,
            R.id.btn_login_out,
            R.id.btn_ktjsd,
            R.id.btn_yinshicele,
            R.id.btn_fuwuxieyi,
            R.id.btn_unregister,
            R.id.tv_device_bundling,
            R.id.tv_device_bundling_detection,
            R.id.tv_qr_code,
            R.id.tv_community,
            R.id.tv_qr_code_scan})
    public void onViewClicked(View btn) {
        Intent intent;
        // Cases that only pick a target activity break to the shared startActivity at the end;
        // cases that need permissions, dialogs or checks return on their own.
        switch (btn.getId()) {
            case R.id.btn_real_time_curve:
                intent = new Intent(getActivity(), ActivityRealTimeCurve.class);
                break;
            case R.id.btn_vibration_curve:
                intent = new Intent(getActivity(), RealTimeCurveActivity.class);
                break;
            case R.id.btn_elevator_check_up:
                intent = new Intent(getActivity(), ElevatorCheckUpActivity.class);
                break;
            case R.id.btn_developer_options:
                intent = new Intent(getActivity(), DeveloperOptionsActivity.class);
                break;
            case R.id.btn_romloader:
                intent = new Intent(getActivity(), ActMainRomLoader.class);
                break;
            case R.id.btn_ktjsd:
                // The speed screen opens only after storage permission is granted; a refusal shows
                // the missing-permission message instead.
                PermissionHelper.getInstance().requestStoragePermissions(getContext(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGrand() {
                        startActivity(new Intent(getActivity(), JSDActivity.class));
                    }

                    @Override
                    public void onRefuse() {
                        DialogHelper.getInstance()
                                .showMessage(getActivity(), R.string.dialog_permission_miss_prompt, false);
                    }
                });
                return;
            case R.id.btn_engineer_set:
                intent = new Intent(getActivity(), EngineerBlueScanActivity.class);
                break;
            case R.id.btn_remote_debug:
                intent = new Intent(getActivity(), ActRemoteListActivity.class);
                break;
            case R.id.btn_download_rom:
                intent = new Intent(getActivity(), ActRomFileList.class);
                break;
            case R.id.btn_upload_rom:
                intent = new Intent(getActivity(), ActRomUpLoader.class);
                break;
            case R.id.btn_about_us:
                // Starting the download service is the whole action here; the version label itself
                // was set in onCreateView.
                getActivity().startService(new Intent(getActivity(), ServiceUpdateDownloadApk.class));
                return;
            case R.id.btn_about_protocol:
                // Reads the stored protocol version, and when none is stored the confirm button
                // and label fall back to v1.1.5.
                String savedVersion = StorageUtils.getShareValue(BaseApplication.getInstance().getApplicationContext(), "JSON_DATA_VERSION");
                String v = savedVersion != null ? savedVersion : "v1.1.5";
                DialogCheckVersion.createDialog(getContext(), "协议切换", "是否进行协议切换，不同协议的数据不能交替使用，以免出现未知错误！\n旧v1.1.4：对应主板版本<=124")
                        .setConfirmListener(o4->{
                            // Both dialog buttons bracket the reload in the same way: message 0
                            // goes to the main tab before the work and message 1 after the data
                            // source has been reloaded on a background thread.
                            MessageCenter.getInstance().getCallback(ActMainTabActivity.class.getName()).pushMessage(0, null);
                            btn_about_protocol.setText("参数版本（" + v + "）");
                            // Confirming clears the override key so the loader uses the stored
                            // version, while cancelling writes v1.1.4 into the same key to force
                            // the old protocol.
                            StorageUtils.removeShareValue(BaseApplication.getInstance().getApplicationContext(), "JSON_DATA_VERSION_change");
                            // The reload runs off the main thread, and the jsondata_update
                            // dispatch follows loadDataSource so listeners see the new data.
                            new Thread(() -> {
                                DataSourceLoader.getInstance().loadDataSource();
                                MessageCenter.getInstance().dispatch("jsondata_update", 0, null);
                                MessageCenter.getInstance().getCallback(ActMainTabActivity.class.getName()).pushMessage(1, null);
                            }).start();
                        })
                        .setCancelListener(() -> {
                            MessageCenter.getInstance().getCallback(ActMainTabActivity.class.getName()).pushMessage(0, null);
                            btn_about_protocol.setText("参数版本（v1.1.4）");
                            StorageUtils.setShareValue(BaseApplication.getInstance().getApplicationContext(), "JSON_DATA_VERSION_change", "v1.1.4");
                            new Thread(() -> {
                                DataSourceLoader.getInstance().loadDataSource();
                                MessageCenter.getInstance().dispatch("jsondata_update", 0, null);
                                MessageCenter.getInstance().getCallback(ActMainTabActivity.class.getName()).pushMessage(1, null);
                            }).start();
                        })
                        .setBtnDialogCancel("旧v1.1.4").setBtnDialogComfire("新" + v);
                return;

            case R.id.btn_ssdjc:
                intent = new Intent(getActivity(), ComfortBegainActivity.class);
                break;
            case R.id.btn_login_out:
                DialogCommon.createDialog(getContext(), "退出登录", "退出登录后，需重新登录才能使用，确定退出？")
                        .setConfirmListener(o -> {
                            // Resetting lastFaceTime to 0 and removing LOGIN_IN_TIME clear the
                            // saved session timing before the timer is stopped.
                            CacheStore.getInstance().putLong("lastFaceTime", 0L);
                            StorageUtils.removeShareValue(getContext(), "LOGIN_IN_TIME");
                            TimerManager.getInstance().stop();
                            // The login screen is started before ActivityStack.finishAll closes
                            // the existing activities.
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            ActivityStack.finishAll();
                        });
                return;
            case R.id.btn_input:
                // When BaseApplication.getInstance().isConnected() is false, only the toast is shown and no file
                // browser or upload starts.
                if (!BaseApplication.getInstance().isConnected()) {
                    ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
                    return;
                }
                // The file browser's answer is handled in onActivityResult by result code 201,
                // because that method switches on resultCode and ignores the request code.
                startActivityForResult(new Intent(getActivity(), ActivityFileBrowser.class), 201);
                return;
            case R.id.btn_output:
                if (!BaseApplication.getInstance().isConnected()) {
                    ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
                    return;
                }
                // Only a confirmed dialog starts the upload, always from group 0 and with null
                // data.
                DialogCommon.createDialog(getContext(), "一体化上传", "一体化上传，可能需要比较长的时间等待，确定等待上传？")
                        .setConfirmListener(o -> doUpLoad(0, null));
                return;
            case R.id.btn_upload:
                // setUploadText writes exactly this text only when nothing is pending, so an exact
                // match means there are no images to upload.
                if (btn_upload.getText().toString().equals("上传图片"))
                    return;
                PermissionHelper.getInstance().requestStoragePermissions(getContext(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGrand() {
                        // On a non-wifi network the upload waits for an extra confirmation; on
                        // wifi it starts at once.
                        if (!NetworkUtils.isWifiMode(getActivity())) {
                            DialogCommon.createDialog(getActivity(), "提示", "当前非wifi模式，是否确定上传图片？取消可以稍后通过 \"更多->上传图片\"，进行上传图片")
                                    .setConfirmListener(o -> uploadAllImage());
                        } else {
                            uploadAllImage();
                        }
                    }

                    @Override
                    public void onRefuse() {
                        DialogHelper.getInstance()
                                .showMessage(getActivity(), R.string.dialog_permission_miss_prompt, false);
                    }
                });
                return;
            case R.id.btn_fuwuxieyi:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "http://wuye.vendor-web.example/h5/about/agreementGx.html");
                intent.putExtra("title", "用户协议");
                break;
            case R.id.btn_yinshicele:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "http://wuye.vendor-web.example/h5/about/privacyGx.html");
                intent.putExtra("title", "隐私政策");
                break;
            case R.id.btn_unregister:
                // The account is deleted only after the user accepts the confirmation popup.
                DialogHelper.getInstance()
                        .showConfirmPopup(getActivity(), "", "注销账号后，您将永远失去账号所有信息和使用记录，且无法恢复。", () -> {
                            requestUnregister();
                        });
                return;

            case R.id.tv_community:
                intent = new Intent(getActivity(), CommunityGatherActivity.class);
                break;
            case R.id.tv_device_bundling:
                intent = new Intent(getActivity(), DeviceBundlingActivity.class);
                // Both device-binding entries open the same activity and differ only in the
                // start_activity_name extra, FragmentMore or FragmentMore_1.
                intent.putExtra("start_activity_name", "FragmentMore");
                break;
            case R.id.tv_device_bundling_detection:
                intent = new Intent(getActivity(), DeviceBundlingActivity.class);
                intent.putExtra("start_activity_name", "FragmentMore_1");
                break;
            case R.id.tv_qr_code:
                // Opens the print tool only if the location and Bluetooth permissions in
                // permissionsBLE are granted.
                permissionHelper.requestPermissions(getString(R.string.dialog_permission_prompt),
                        new PermissionRequester.PermissionCallback() {
                            @Override
                            public void doAfterDenied(String... permission) {
                                DialogHelper.getInstance().showMessage(getActivity(), R.string.dialog_permission_miss_prompt, false);
                            }

                            @Override
                            public void doAfterGrand(String... permission) {
                                startActivity(new Intent(getActivity(), MainActivity.class));
                            }
                        }, permissionsBLE);
                return;
            case R.id.tv_qr_code_scan:
                permissionHelper.requestPermissions(getString(R.string.dialog_permission_camera_prompt),
                        new PermissionRequester.PermissionCallback() {
                            @Override
                            public void doAfterDenied(String... permission) {
                                DialogHelper.getInstance().showMessage(getActivity(), R.string.dialog_permission_miss_prompt, false);
                            }

                            @Override
                            public void doAfterGrand(String... permission) {
                                Intent intent = new Intent(getActivity(), ScanDeviceCodeActivity.class);
                                // justScan=true is passed to the scanner along with the camera
                                // permission result.
                                intent.putExtra("justScan", true);
                                startActivity(intent);
                            }
                        }, permissionsCamera);
                return;
            default:
                return;
        }
        // Reached only by cases that assigned intent and broke out of the switch.
        startActivity(intent);
    }

    /**
     * Instance fields, so they are set at construction, before any click can read them, even
     * though they are declared below their use.
     */
    private String[] permissionsBLE = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,};
    private String[] permissionsCamera = {Manifest.permission.CAMERA,};


    /**
     * Starts a download into the device from path, beginning at parameter group index group; a
     * fresh start uses 0, and a resume uses getGroupPos(adds) - 1.
     */
    private void doDownLoad(int group, String path) {
        // Set before the dialog and the transfer start, so every listener that reads isUPLoad sees
        // this direction.
        isUPLoad = false;
        dialogLoading = DialogProgress.createDialog(getContext(), "一体化下载", dismissListener);
        loadingEnd = false;
        // loadingEnd is already false when the transfer starts, so a dismiss or disconnect during
        // the transfer takes the in-progress path.
        LoaderProvider.getInstance(getContext()).downLoaderParam(path, group);
        LoaderProvider.getInstance(getContext()).setOnFinishListener(loadingFinishListener);
        LoaderProvider.getInstance(getContext()).setReadProgressListener(readProgressListener);
    }

    /**
     * Mirror of doDownLoad for uploads. data is null for a fresh start, and on resume it is the
     * group list saved by the disconnect receiver.
     */
    private void doUpLoad(int group, List<ParameterGroupBean> data) {
        isUPLoad = true;
        dialogLoading = DialogProgress.createDialog(getContext(), "一体化上传", dismissListener);
        loadingEnd = false;
        // The finish and progress listeners are re-set on the shared LoaderProvider for each
        // transfer and point back at this fragment's fields.
        LoaderProvider.getInstance(getContext()).upLoaderParam(group, data);
        LoaderProvider.getInstance(getContext()).setOnFinishListener(loadingFinishListener);
        LoaderProvider.getInstance(getContext()).setReadProgressListener(readProgressListener);
    }

    /**
     * Runs when the progress dialog closes. If BaseApplication.getInstance().isConnected() is false or the transfer
     * already ended, nothing happens. Otherwise the user must confirm the interruption; cancelling
     * shows the dialog again.
     */
    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            if(!BaseApplication.getInstance().isConnected()){
                return ;
            }
            if (loadingEnd) {
                return;
            }
            DialogCommon.createDialog(getContext(), "一体化", "文件正在处理，你确定要中断吗？")
                    .setConfirmListener(o2 -> {
                        // Stops with false as the second argument, where the normal finish path
                        // passes true, then marks the transfer ended so later dismisses pass
                        // through.
                        LoaderProvider.getInstance(getContext()).stopLoading(isUPLoad, false);
                        loadingEnd = true;
                    }).setCancelListener(() -> {
                dialogLoading.show();
            });
        }
    };

    /**
     * Called when the transfer completes. It stops the provider, marks the transfer ended, offers
     * saving the read data for uploads, then closes the dialog.
     */
    private OnDismissListener loadingFinishListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            // loadingEnd becomes true before dismiss, so if dismissing invokes dismissListener,
            // that listener returns at once instead of asking to interrupt.
            LoaderProvider.getInstance(getContext()).stopLoading(isUPLoad, true);
            loadingEnd = true;
            // Only uploads bring data back that needs a file; a finished download just closes the
            // dialog.
            if (isUPLoad) {
                saveTOFile();
            }
            if (dialogLoading != null) dialogLoading.dismiss();
        }
    };

    /**
     * Forwards each progress report into a Message so the dialog is updated on the thread of
     * progressHandler's looper.
     */
    private ReadProgressListener readProgressListener = (current, progress, message) -> {
        setProgressDialog(current, progress, message);
    };

    /**
     * Packs current into what, message into obj and progress as a whole percentage into arg1; for
     * example, progress 0.456 becomes arg1 45 because the cast truncates.
     */
    private void setProgressDialog(int current, double progress, String message) {
        Message msg = progressHandler.obtainMessage();
        msg.obj = message;
        msg.arg1 = (int) (progress * 100);
        msg.what = current;
        msg.sendToTarget();
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, and it always returns false.
     */
    Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            String message = (String) msg.obj;
            int percent = msg.arg1;
            // Only what == 201 updates the dialog; other current values are received and ignored.
            switch (msg.what) {
                case 201:
                    String data;
                    // Builds the label from fixed character ranges of message: 12 to 16 when
                    // isLogicCodeFromAdds returns 0, else 4 to 12. The message must be at least 16
                    // or 12 characters long, or substring throws.
                    if (ParamUtil.isLogicCodeFromAdds(message) == 0) {
                        data = "变频" + message.substring(12, 16);
                        // No dialog means there is nothing to update, so the message is dropped.
                        if (dialogLoading == null) return false;
                        dialogLoading.showReadProgress(2, percent, data);
                    } else {
                        data = "逻辑" + message.substring(4, 12);
                        if (dialogLoading == null) return false;
                        dialogLoading.showReadProgress(2, percent, data);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Handles a Bluetooth disconnect during a transfer by saving a resume point and closing the
     * progress dialog without the interruption prompt.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A null or empty action is ignored before equals is called on it.
            if (TextUtils.isEmpty(action)) return;
            if (action.equals("ACTION_GATT_DISCONNECTED")) {
                // A disconnect with no transfer running needs no resume data.
                if (loadingEnd) return;

                if (isUPLoad) {
                    // An upload stores the last read address and the group JSON, the latter in the
                    // separate uploadFile store, then stops the transfer and offers a reconnect
                    // through BLEScanActivity.
                    StorageUtils.setShareValue(getContext(), "UP_LOAD_FILE_INTRAPTER_ADDS",
                            LoaderProvider.getInstance(getContext()).getLastReadAdds());
                    StorageUtils.setShareValue("uploadFile", getContext(), "UNUPLOAD_DATA",
                            LoaderProvider.getInstance(getContext()).getParamGourpJson());
                    LoaderProvider.getInstance(getContext()).stopLoading(isUPLoad, false);
                    DialogCommon.createDialog(context, "BLE", "蓝牙已断开，重新连接继续下载，请按确定\n放弃下载，请取消")
                            .setConfirmListener(o2 -> {
                                Intent intenta = new Intent(getActivity(), BLEScanActivity.class);
                                startActivityForResult(intenta, 102);
                            });
                } else {
                    // A download stores only the last address and the source file path, and it
                    // does not call stopLoading or offer a reconnect here.
                    StorageUtils.setShareValue(getContext(), "DOWN_LOAD_FILE_INTERAPTER_ADDS",
                            LoaderProvider.getInstance(getContext()).getLastReadAdds());
                    StorageUtils.setShareValue(getContext(), "DOWN_LOAD_FILE_INTERAPTER_FILE_PATH",
                            LoaderProvider.getInstance(getContext()).getDownLoadFilePath());
                }
                // The listener is cleared before dismiss so closing the dialog does not raise the
                // interrupt prompt; loadingEnd stays false so a later result 102 can offer to
                // resume.
                if (dialogLoading != null && dialogLoading.isShowing()) {
                    dialogLoading.setDismissListener(null);
                    dialogLoading.dismiss();
                }
            }
        }
    };

    /**
     * Static and built for each registration, listening only for the ACTION_GATT_DISCONNECTED
     * action string.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_GATT_DISCONNECTED");
        return intentFilter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 comes back after reconnecting from BLEScanActivity. It only resumes if a transfer
        // was cut off and BaseApplication.getInstance().isConnected() now returns true.
        if (resultCode == 102) {
            // loadingEnd is still false only after a disconnect cut a transfer short, since a
            // finish or confirmed interruption sets it true.
            if (!loadingEnd) {
                if (!BaseApplication.getInstance().isConnected()) {
                    return;
                }
                String message = isUPLoad ? "有上传没完成，是否需要继续？" : "有下载没完成，是否需要继续？";
                DialogCommon.createDialog(getContext(), "一体化", message)
                        .setConfirmListener(o -> {
                            if (isUPLoad) {
                                // The upload resume needs the saved address and restarts from the
                                // group before getGroupPos(adds); the saved JSON list is passed as
                                // the data.
                                String adds = StorageUtils.getShareValue(getContext(), "UP_LOAD_FILE_INTRAPTER_ADDS");
                                List<ParameterGroupBean> paramData = JsonUtils.fromJson(StorageUtils.getShareValue(getContext(), "uploadFile", "UNUPLOAD_DATA"), new TypeToken<List<ParameterGroupBean>>() {
                                }.getType());
                                if (adds != null) {
                                    doUpLoad(ParamUtil.getGroupPos(adds) - 1, paramData);
                                    // The resume keys are removed only after doUpLoad starts, and
                                    // only when adds existed, so a missing address leaves any
                                    // saved JSON in place.
                                    StorageUtils.removeShareValue(getContext(), "UP_LOAD_FILE_INTRAPTER_ADDS");
                                    StorageUtils.removeShareValue(getContext(), "uploadFile", "UNUPLOAD_DATA");
                                }

                            } else {
                                String filePath = StorageUtils.getShareValue(getContext(), "DOWN_LOAD_FILE_INTERAPTER_FILE_PATH");
                                String adds = StorageUtils.getShareValue(getContext(), "DOWN_LOAD_FILE_INTERAPTER_ADDS");
                                // A download resume needs both the address and the file path, and
                                // it keeps both keys when either one is missing.
                                if (adds != null && filePath != null) {
                                    doDownLoad(ParamUtil.getGroupPos(adds) - 1, filePath);
                                    StorageUtils.removeShareValue(getContext(), "DOWN_LOAD_FILE_INTERAPTER_ADDS");
                                    StorageUtils.removeShareValue(getContext(), "DOWN_LOAD_FILE_INTERAPTER_FILE_PATH");

                                }
                            }

                        });
            }

        } else if (resultCode == 200) {
            // Returned by the file browser opened from saveTOFile; data is read without a null
            // check, so this result must carry an Intent.
            String chooseFile = data.getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE");
            // An empty choice shows the save dialog again instead of saving.
            if (StringUtils2.isEmpty(chooseFile)) {
                saveTOFile();
            } else {
                // Joins the resolved directory, a slash and parameterGroups plus the current
                // millisecond count with .txt, so each save gets a new name, for example
                // parameterGroups<millis>.txt.
                String filePath = StorageUtils.resolveDir(chooseFile) + "/parameterGroups" + System.currentTimeMillis() + ".txt";
                LoaderProvider.getInstance(getContext()).saveTOFile(filePath, 3, new File(filePath).getName());
            }
        } else if (resultCode == 201) {
            // Returned by the file browser opened from btn_input; an empty path gives the
            // selection-failed toast.
            String chooseFile = data.getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE");
            if (!StringUtils2.isEmpty(chooseFile)) {
                parserOpenFileData(chooseFile);
            } else {
                ToastUtils2.showToastText("选择文件失败");
            }
        }
    }

    /**
     * Checks a chosen file before it is sent to the device: it must exist and parse as
     * SaveParamFileBean.
     */
    private void parserOpenFileData(String chooseFile) {
        File file = new File(chooseFile);
        if (file.exists()) {
            String json = FileUtil.readFile(getContext(), file.getAbsolutePath());
            // A null bean, which includes a missing or malformed file body, ends with the
            // parse-failed toast.
            SaveParamFileBean spfb = JsonUtils.fromJson(json, SaveParamFileBean.class);
            if (spfb == null) {
                ToastUtils2.showToastText("解析失败！");
                return;
            }
            // A file whose adds is empty counts as a complete save and may be downloaded; a
            // non-empty adds marks an upload that was cut off, and such a file is refused.
            if (StringUtils2.isEmpty(spfb.getAdds())) {
                downLoadParams(file.getAbsolutePath());
            } else {
                ToastUtils2.showToastText("此文件之前上传不完整!");
            }
        } else {
            ToastUtils2.showToastText("文件不存在");
        }
    }

    /**
     * The download always starts at group 0 and only after the user confirms the long-wait dialog.
     */
    private void downLoadParams(String filePath) {
        DialogCommon.createDialog(getContext(), "一体化下载", "一体化下载，可能需要比较长的时间等待，确定等待下载？")
                .setConfirmListener(o -> doDownLoad(0, filePath));
    }

    /**
     * The dialog's buttons are swapped in meaning: the confirm button opens the path chooser, and
     * the cancel button saves to the default directory.
     */
    private void saveTOFile() {
        DialogCommon.createDialog(getContext(), "保存数据", "选择保存路径？(默认路径 SDCard/VendorApp/parameter/)")
                .setBtnDialogComfire("选择路径").setBtnDialogCancel("默认路径")
                .setCancelListener(() -> {
                    // The default directory is joined to the file name with no separator added,
                    // unlike the chosen-path branch, which inserts "/".
                    String filePath = StorageUtils.getDefaultDir() + "parameterGroups" + System.currentTimeMillis() + ".txt";
                    LoaderProvider.getInstance(getContext()).saveTOFile(filePath, 3, new File(filePath).getName());
                }).setConfirmListener((Object o) -> {
            // COME_FROM 200 and request 200 send the chosen folder back into onActivityResult's
            // resultCode 200 branch.
            Intent intent = new Intent(getActivity(), ActivityFileBrowser.class);
            intent.putExtra("COME_FROM", 200);
            startActivityForResult(intent, 200);
        });
    }

    /**
     * The text doubles as state: btn_upload's click handler treats the exact no-count text as
     * nothing to upload.
     */
    private void setUploadText() {
        if (ImageLocalUploadUtil.getInstance().getAllUnUploadCount() > 0) {
            btn_upload.setText("上传图片（未上传：" + ImageLocalUploadUtil.getInstance().getAllUnUploadCount() + "）");
        } else {
            btn_upload.setText("上传图片");
        }
    }

    /**
     * Created in onCreateView, so uploadAllImage relies on the view having been created first.
     */
    private LoadingDialog uploadDialog;

    /**
     * Both outcomes refresh the button count, so after a partial failure it shows what is still
     * pending.
     */
    private void uploadAllImage() {
        uploadDialog.showLoading("上传图片中...");
        ImageLocalUploadUtil.getInstance().upLoadAllImage(new ImageLocalUploadUtil.CallBack() {
            @Override
            public void upLoadFail(String data) {
                uploadDialog.showFailure(data);
                setUploadText();
            }

            @Override
            public void upLoadSuccess() {
                uploadDialog.showSuccess("上传图片完成");
                setUploadText();
            }
        });
    }

    /******************** 删除账号 ****************************************************************/

    private void requestUnregister() {
        // The user id is read from preferences and replaces the {userId} placeholder in the
        // endpoint path.
        String url = "http://oms.api.vendor-api.example/v1/users/{userId}/delete".replace("{userId}", PreferenceUtils.getInstance(BaseApplication.getInstance())
                .getString("userId"));
        BaseNetUtils baseNetUtils = new BaseNetUtils(getActivity());
        // Posts with a null body, and the callback runs only the base behaviour on failure.
        baseNetUtils.post(url, null, new DateCallBack<Boolean>() {
            @Override
            public void onFailure(int flag, ServiceException errorCode) {
                super.onFailure(flag, errorCode);
            }

            @Override
            public void onSuccess(int flag, Boolean data) {
                super.onSuccess(flag, data);
                // Logout follows only when the success flag is 2; any other flag leaves the
                // session as it is.
                if (flag == 2) {
                    SessionManager.getInstance().logout(getActivity(), 0);
                }
            }
        });
    }

}
