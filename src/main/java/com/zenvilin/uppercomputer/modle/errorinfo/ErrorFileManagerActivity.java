/*
 * Lists the plain files in a storage folder, each with its last-modified time, and offers a
 * title-bar action that deletes all of them after a confirmation dialog. init sets up the title
 * bar first because that step also fills path, which the file scan in initRecyclerView reads. The
 * adapter then shows the same fileList that the delete action later empties.
 */
package com.zenvilin.uppercomputer.modle.errorinfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.parameter.adapter.BackupParamAdapter;
import com.zenvilin.uppercomputer.modle.parameter.bean.BackupFileBean;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class ErrorFileManagerActivity extends BaseActivity {

    /**
     * Shared by the adapter and the delete-all handler; it is emptied in place and then
     * notifyDataSetChanged redraws the adapter built on it.
     */
    private List<BackupFileBean> fileList;
    private BackupParamAdapter mAdapter;

    private String path;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;

    /**
     * Returns an empty list when listFiles gives null, which happens when path is not a directory
     * or cannot be read. Subdirectories are skipped, so only files directly in the folder appear.
     */
    private List<BackupFileBean> getFileList() {
        List<BackupFileBean> data = new ArrayList<>();
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return data;
        }
        for (int i = 0; i < files.length; i++) {
            File file1 = files[i];
            if (file1.isDirectory()) {
                continue;
            } else {
                String filename = file1.getName();
                BackupFileBean bean = new BackupFileBean();
                bean.setFilename(filename);

                String timeStr;
                // 以最后修改时间作为创建时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                timeStr = sdf.format(new Date(file1.lastModified()));

                bean.setCreateTime(timeStr);
                data.add(bean);
            }
        }

        return data;
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new ListDividerDecoration(this, -1));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        fileList = getFileList();
        mAdapter = new BackupParamAdapter(this, fileList);
        recyclerView.setAdapter(mAdapter);
    }

    private void initTitleBar() {
        titleBarView.setTvTitleText("故障管理");
        titleBarView.setLeftOnClickListener(view -> finish());
        titleBarView.setRightText("全部删除");
        titleBarView.setRightOnClickListener(view -> {
            DialogCommon.createDialog(this, "提示", "文件删除后将不可恢复，确定要删除所有文件？").setConfirmListener(result -> {
                // Each file is addressed by joining path and the bare filename, so path must
                // already end with a separator for the names to resolve inside the folder.
                for (int i = 0; i < fileList.size(); i++) {
                    FileUtil.deleteFile(path + fileList.get(i).getFilename());
                }
                // The list is emptied and redrawn once, after all deletions, and a single toast
                // follows.
                fileList.clear();
                mAdapter.notifyDataSetChanged();
                ToastUtils2.showToastText("删除成功");
            });
        });

        // path is set here, after the listeners are installed but before init calls
        // initRecyclerView, which scans it.
        path = StorageUtils.getFolderPath("");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_error_file_manager;
    }

    @Override
    protected void init() {
        initTitleBar();
        initRecyclerView();
    }

}
