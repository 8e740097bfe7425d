/*
 * Lists the plain .txt files in one parameter group's backup directory, shows them for a single
 * choice and reopens the parameter screen with the chosen name. handleIntent stores groupId (1
 * when absent) before init, which uses it to build the list; init also sets the title and a path
 * label. On confirm, the name at the adapter's selected index is read from dataList. The open
 * ParamMoreActivity and ParamActivity are then closed by name, and a new ParamActivity receives
 * the group and the name under a key chosen by the isLocalFile extra.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.parameter.adapter.SelectFileAdapter;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.utils.ActivityStack;
import com.zenvilin.uppercomputer.views.ListDividerDecoration;

import app.erroranalysis.DataSourceLoader;

public class SelectParamFileActivity extends BaseActivity {
    private static final String TAG = "SelectFileActivity";

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_file_path)
    TextView tvFilePath;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private SelectFileAdapter mAdapter;
    private int groupId;
    /**
     * Same names in the same order as the adapter rows, so the adapter's selected index picks a
     * name directly.
     */
    private List<String> dataList;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_select_param_file;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        groupId = intent.getIntExtra("groupId", 1);
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("选择参数文件");
        titleBarView.setLeftOnClickListener(view -> finish());
        String version = DataSourceLoader.getInstance().getSavedVersion();
        // The label text comes from the saved version resolved through DataSourceLoader, while the
        // directory actually scanned comes from StorageUtils.getGroupParamDir(groupId) in
        // getFileNameList.
        version = DataSourceLoader.getInstance().resolveVersion(version);
        tvFilePath.setText("本地/内部存储/UpperComputer/参数备份/" + version);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ListDividerDecoration(mActivity, 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SelectFileAdapter();
        dataList = getFileNameList(groupId); // 获取所有参数文件
        // With no files the confirm button is hidden, so onViewClicked is never reached with an
        // empty dataList to index into.
        if (dataList == null || dataList.size() == 0) { // 没有参数文件
            btnConfirm.setVisibility(View.GONE); // 隐藏 确定 按钮
        }
        mAdapter.setData(dataList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取所有参数文件
     */
    private List<String> getFileNameList(int groupId) {
        List<File> filesList = new ArrayList<>();
        List<String> fileNameList = new ArrayList<>();
        // listFiles gives null when the path is not a readable directory, and the method then
        // returns an empty list rather than null.
        File[] filesArray = new File(StorageUtils.getGroupParamDir(groupId)).listFiles();
        if (filesArray != null) {
            for (File file : filesArray) {
                if (!file.isDirectory()) { // ignore directory
                    String fileName = file.getName();
                    // The suffix test is case-sensitive: "a.txt" is kept, "a.TXT" and "a.bak" are
                    // skipped, and kept names follow the order listFiles returns.
                    if (fileName.endsWith(".txt")) {
                        fileNameList.add(fileName);
                        filesList.add(file);
                    }
                }
            }
            Log.e(TAG, "getFileNameList: " + fileNameList);
        }
        return fileNameList;
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: // 确定
                String fileName = dataList.get(mAdapter.getSelectedIndex());
                // Both screens are closed before the new ParamActivity starts, so the old ones do
                // not stay under it with the previous file.
                ActivityStack.finishActivity("ParamMoreActivity");
                ActivityStack.finishActivity("ParamActivity");
                Intent intent = new Intent(mActivity, ParamActivity.class);
                intent.putExtra("groupId", groupId);
                // When isLocalFile is true the name goes under localParamFileName; otherwise,
                // including when the extra is absent, it goes under contrastFileName.
                if (getIntent().getBooleanExtra("isLocalFile", false)) {
                    intent.putExtra("localParamFileName", fileName);
                } else {
                    intent.putExtra("contrastFileName", fileName);
                }
                startActivity(intent);
                // Finishing here keeps Back from returning to this chooser.
                finish();
                break;
        }
    }
}
