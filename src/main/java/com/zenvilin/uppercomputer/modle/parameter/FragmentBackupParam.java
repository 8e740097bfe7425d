/*
 * Lists the backup parameter files stored for one group. When the user picks one while connected,
 * the file is read as JSON, confirmed in a dialog and handed to LoaderProvider for a long download
 * with a progress dialog. The adapter's download callback runs parserOpenFileData, then
 * downLoadParams, then doDownLoad. Progress arrives through readProgressListener and is passed as
 * a Message to progressHandler, which updates the dialog. loadingEnd is false from the start of a
 * download until the finish callback, and it decides whether dismissing the dialog asks to abort.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bit.adapter.rvadapter.DividerDecoration;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.modle.more.bean.SaveParamFileBean;
import com.zenvilin.uppercomputer.modle.more.provider.LoaderProvider;
import com.zenvilin.uppercomputer.modle.parameter.adapter.BackupParamAdapter;
import com.zenvilin.uppercomputer.modle.parameter.bean.BackupFileBean;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.JsonUtils;

import com.zenvilin.uppercomputer.listener.ConfirmCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.zenvilin.uppercomputer.listener.OnDismissListener;
import com.zenvilin.uppercomputer.listener.ParamDownloadListener;
import com.zenvilin.uppercomputer.listener.ReadProgressListener;

/**
 * 下载备份参数
 */
public class FragmentBackupParam extends Fragment {
    private static final String TAG = "FragmentBackupParam";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The inflated root is cached so the list is built only once across view recreations.
     */
    private View rootView;
    private BackupParamAdapter mAdapter;
    private List<BackupFileBean> fileList;
    /**
     * Read from the fragment arguments and used to choose the group's backup directory.
     */
    private int groupId;
    /**
     * True while no download is running; doDownLoad sets it to false and loadingFinishListener
     * sets it back.
     */
    private boolean loadingEnd = true;
    private DialogProgress dialogLoading;

    /**
     * Messages are handled on the looper of the thread that created the fragment, so dialog
     * updates run there and not on the loader's calling thread.
     */
    Handler progressHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String str = (String) msg.obj;
            int progress = msg.arg1;
            switch (msg.what) {
                // 201 is the only message code acted on; any other code is ignored.
                case 201:
                    String logicCode;
                    // A result of 0 takes characters 12 to 15 and labels them 变频; otherwise
                    // characters 4 to 11 are labelled 逻辑. str must be long enough for the chosen
                    // range, or substring throws.
                    if (ParamUtil.isLogicCodeFromAdds(str) == 0) {
                        logicCode = str.substring(12, 16);
                        // The dialog is null until the first download starts, so early messages
                        // are dropped.
                        if (dialogLoading == null) return false;
                        dialogLoading.showReadProgress(2, progress, "变频" + logicCode);
                    } else {
                        logicCode = str.substring(4, 12);
                        if (dialogLoading == null) return false;
                        dialogLoading.showReadProgress(2, progress, "逻辑" + logicCode);
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Asks for confirmation only when still connected and a download is running. Confirming stops
     * the loader with (false, false), and cancelling shows the progress dialog again.
     */
    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            if (!BaseApplication.getInstance().isConnected()) return;
            if (loadingEnd) return;
            DialogCommon.createDialog(getContext(), "一体化", "文件正在处理，你确定要中断吗？")
                    .setConfirmListener(new ConfirmCallback<String>() {
                        @Override
                        public void onComfire(String value) {
                            LoaderProvider.getInstance(getContext()).stopLoading(false, false);
                        }
                    }).setCancelListener(() -> dialogLoading.show());
        }
    };
    /**
     * Stops the loader with (false, true) and sets loadingEnd before dismissing. If this dismissal
     * reaches dismissListener, it then returns without asking to interrupt.
     */
    private OnDismissListener loadingFinishListener = new OnDismissListener() {
        @Override
        public void onDismiss() {
            LoaderProvider.getInstance(getContext()).stopLoading(false, true);
            loadingEnd = true;
            if (dialogLoading != null) {
                dialogLoading.dismiss();
            }
        }
    };

    private ReadProgressListener readProgressListener = (what, progress, str) -> setProgressDialog(what, progress, str);

    public FragmentBackupParam() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_backup_param, container, false);
            ButterKnife.bind(this, rootView);

            // Must run before initRecyclerView, because groupId selects the directory the list is
            // read from.
            getIntentData();
            initRecyclerView();
        }
        // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void getIntentData() {
        Bundle bundle = getArguments();
        // An arguments bundle is required; a missing groupId falls back to 1.
        groupId = bundle.getInt("groupId", 1);
        Log.e(TAG, "initRecyclerView: " + groupId);
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), 1.0F));
        // 如果Item够简单，高度是确定的，打開FixSize 將會有所幫助
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        fileList = getFileList(groupId);
        mAdapter = new BackupParamAdapter(getActivity(), fileList, groupId);
        mAdapter.setOnParamDownloadListener(new OnDownloadListener());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Collects only non-directory entries, each with its name and a formatted last-modified time.
     * Returns an empty list when listFiles gives null, such as for a missing directory. Order
     * follows listFiles and is not sorted.
     */
    private List<BackupFileBean> getFileList(int groupId) {
        List<BackupFileBean> list = new ArrayList<>();
        String basePath = StorageUtils.getGroupParamDir(groupId);
        File file = new File(basePath);
        File[] subFile = file.listFiles();
        if (subFile != null) {
            for (File value : subFile) {
                // 判断是否为文件夹
                if (!value.isDirectory()) {
                    String filename = value.getName();
                    BackupFileBean bean = new BackupFileBean();
                    bean.setFilename(filename);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String time = sdf.format(new Date(value.lastModified()));
                    bean.setCreateTime(time);
                    list.add(bean);
                }
            }
        }
        return list;
    }

    private class OnDownloadListener implements ParamDownloadListener {

        @Override
        public void onParamDownloadListener(int position) {
            if (!BaseApplication.getInstance().isConnected()) {
                ToastUtils2.showToastText("蓝牙未连接，请先连接蓝牙");
                return;
            }
            // position indexes fileList, the same list the adapter received. The filename is
            // appended to the directory string with no separator added.
            String filePath = StorageUtils.getGroupParamDir(groupId) + fileList.get(position).getFilename();
            parserOpenFileData(filePath);
        }
    }

    /**
     * 打开保存的文件
     */
    private void parserOpenFileData(String path) {
        File file = new File(path);
        if (file.exists()) {
            String fileContent = FileUtil.readFile(getActivity(), file.getAbsolutePath());
            SaveParamFileBean paramBean = JsonUtils.fromJson(fileContent, SaveParamFileBean.class);
            if (paramBean == null) {
                ToastUtils2.showToastText("解析失败");
                return;
            }
            if (StringUtils2.isEmpty(paramBean.getAdds())) {
                downLoadParams(file.getAbsolutePath());
            } else {
                ToastUtils2.showToastText("此文件之前上传不完整");
            }
        } else {
            ToastUtils2.showToastText("文件不存在");
        }
    }

    private void downLoadParams(String absolutePath) {
        // Nothing happens unless the user confirms; the download then starts with type 0.
        DialogCommon.createDialog(getActivity(), "一体化下载", "一体化下载，可能需要比较长的时间等待，确定等待下载？")
                .setConfirmListener(new ConfirmCallback<String>() {
                    @Override
                    public void onComfire(String value) {
                        doDownLoad(0, absolutePath);
                    }
                });
    }

    /**
     * Creates the dialog and clears loadingEnd before starting the loader, so a dismissal during
     * the download prompts. The finish and progress listeners are registered right after the
     * download call.
     */
    private void doDownLoad(int type, String filePath) {
        dialogLoading = DialogProgress.createDialog(getActivity(), "一体化下载", dismissListener);
        loadingEnd = false;
        LoaderProvider.getInstance(getContext()).downLoaderParam(filePath, type);
        LoaderProvider.getInstance(getContext()).setOnFinishListener(loadingFinishListener);
        LoaderProvider.getInstance(getContext()).setReadProgressListener(readProgressListener);
    }

    /**
     * 显示进度条
     */
    private void setProgressDialog(int what, double progress, String str) {
        Message message = progressHandler.obtainMessage();
        message.obj = str;
        // Converts a fraction to a percent with truncation, e.g. 0.375 becomes 37.
        message.arg1 = (int) (progress * 100);
        message.what = what;
        message.sendToTarget();
    }
}
