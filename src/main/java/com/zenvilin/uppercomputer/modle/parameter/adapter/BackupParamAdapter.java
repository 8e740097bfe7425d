/*
 * Lists backup files in a RecyclerView and lets each row delete, share, view or download its file.
 * The constructor decides the mode: the three-argument one finds files under
 * StorageUtils.getGroupParamDir(groupId), while the two-argument one sets isError and finds them
 * under a folder path computed once. Binding gives each button its own OnViewClickListener that
 * holds the row position. On a click, that listener reads fileList, builds the file path for the
 * current mode and acts on the file. Deleting removes the entry from the same list the caller
 * passed in, then redraws every row so the stored positions are rebuilt.
 */
package com.zenvilin.uppercomputer.modle.parameter.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.errorinfo.ErrorQueryActivity;
import com.zenvilin.uppercomputer.modle.parameter.ParamActivity;
import com.zenvilin.uppercomputer.modle.parameter.bean.BackupFileBean;
import com.zenvilin.uppercomputer.modle.parameter.viewholder.BackupParamViewHolder;
import com.zenvilin.uppercomputer.utils.FileUtil;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import com.zenvilin.uppercomputer.listener.ConfirmCallback;

import java.io.File;
import java.util.List;

import com.zenvilin.uppercomputer.listener.ItemClickListener2;
import com.zenvilin.uppercomputer.listener.ParamDownloadListener;
import com.zenvilin.uppercomputer.utils.ActivityStack;

/**
 * 备份参数列表的适配器
 */

public class BackupParamAdapter extends RecyclerView.Adapter<BackupParamViewHolder> {

    /**
     * The constructor keeps the caller's list object, and deletions remove entries from that same
     * list.
     */
    private List<BackupFileBean> fileList;
    private Context context;
    private int groupId;
    private String path;
    /**
     * True in error-file mode: files are found under path, binding does not show the download
     * button, and View opens ErrorQueryActivity.
     */
    private boolean isError;
    /**
     * Called with the row index when download is tapped, so it has to be set through
     * setOnParamDownloadListener before then.
     */
    private ParamDownloadListener downloadListener;

    public BackupParamAdapter(Context context, List<BackupFileBean> filename, int groupId) {
        this.fileList = filename;
        this.groupId = groupId;
        this.context = context;
        isError = false;
    }

    public BackupParamAdapter(Context context, List<BackupFileBean> filename) {
        this.fileList = filename;
        this.context = context;
        isError = true;
        // Computed once here, and file names are appended straight after it with no separator
        // added.
        path = StorageUtils.getFolderPath("");
    }

    @Override
    public int getItemCount() {
        return fileList == null ? 0 : fileList.size();
    }

    @Override
    public void onBindViewHolder(BackupParamViewHolder holder, int position) {
        if (fileList != null && fileList.size() != 0) {
            BackupFileBean backupFileBean = fileList.get(position);//根据position获取对应的自定义对象
            // String.replace removes every ".txt" in the name, so "backup.txt" shows as "backup".
            holder.tvFilename.setText(backupFileBean.getFilename().replace(".txt", ""));
            holder.tvCreateTime.setText(backupFileBean.getCreateTime());
            if (!isError) {
                holder.btnDownLoad.setVisibility(View.VISIBLE);
                holder.btnDownLoad.setOnClickListener(new OnViewClickListener(position));
            }
            holder.btnDelete.setOnClickListener(new OnViewClickListener(position));
            holder.btnShare.setOnClickListener(new OnViewClickListener(position));
            holder.btnViewFile.setOnClickListener(new OnViewClickListener(position));
        }
    }

    @Override
    public BackupParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_backup_param, parent, false);
        //实例化viewholder
        return new BackupParamViewHolder(v);
    }

    private class OnViewClickListener implements View.OnClickListener {

        private int index;

        public OnViewClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // index is the position captured at bind time. It stays in step with the list because
            // each deletion calls notifyDataSetChanged, which rebinds the visible rows with new
            // listeners.
            final BackupFileBean backupFileBean = fileList.get(index);
            switch (v.getId()) {
                case R.id.btn_delete:
                    // Nothing is deleted until the dialog's confirm callback runs.
                    DialogCommon.createDialog(context, "提示", "文件删除后将不可恢复，确定要删除文件？")
                            .setConfirmListener(new ConfirmCallback<String>() {
                                @Override
                                public void onComfire(String s) {
                                    if (isError) {
                                        FileUtil.deleteFile(path + backupFileBean.getFilename());
                                    } else {
                                        FileUtil.deleteFile(StorageUtils.getGroupParamDir(groupId) + backupFileBean.getFilename());
                                    }
                                    Log.e("onClick", "onComfire: " + index + "--" + backupFileBean.getFilename());
                                    // The entry is removed by its stored index and then every row
                                    // is redrawn, so later rows get listeners with their new
                                    // positions. For example, deleting row 1 of 3 moves the old
                                    // row 2 to index 1.
                                    fileList.remove(index);
                                    notifyDataSetChanged();
                                    ToastUtils2.showToastText("删除成功");
                                }
                            });
                    break;
                case R.id.btn_share:
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);
                    File file;
                    if (isError) {
                        file = new File(path + backupFileBean.getFilename());
                    } else {
                        file = new File(StorageUtils.getGroupParamDir(groupId) + backupFileBean.getFilename());
                    }
                    // getUriForFile turns the file into a content URI. The authority string has to
                    // match a FileProvider declared for the app, or the call throws.
                    share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.zenvilin.uppercomputer.FileProvider", file));
                    share_intent.setType("*/*");//此处可发送多种文件  
                    share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The read grant lets the receiving app open the content URI. These flags are
                    // set on the inner intent before createChooser wraps it.
                    share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share_intent = Intent.createChooser(share_intent, "分享文件");
                    context.startActivity(share_intent);
                    break;
                case R.id.btn_download:
                    // The row index is handed to the listener, which decides what downloading that
                    // row means.
                    downloadListener.onParamDownloadListener(index);
                    break;
                case R.id.btn_view_file:
                    // Error files open in ErrorQueryActivity with the full path and type 2. Backup
                    // files open ParamActivity with the group id and the bare file name.
                    if (isError) {
                        Intent intent = new Intent(context, ErrorQueryActivity.class);
                        intent.putExtra("FILE", path + backupFileBean.getFilename());
                        intent.putExtra("type", 2);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ParamActivity.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("localParamFileName", backupFileBean.getFilename());
                        context.startActivity(intent);
                        ActivityStack.finishActivity(ParamActivity.class.getSimpleName());
                    }
                    break;
            }
        }
    }

    private ItemClickListener2 itemListener;

    public void setOnItemClickListener(ItemClickListener2 itemListener) {
        this.itemListener = itemListener;
    }

    public void setOnParamDownloadListener(ParamDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
