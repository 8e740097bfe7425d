/*
 * Shows one main-control program entry, received through the launching intent, and downloads its
 * file when a result with code 204 returns. init reads mcpBean, so it relies on handleIntent
 * having stored it first. onActivityResult starts the OkGo request and creates the progress
 * dialog. The download callback updates that dialog. When it reaches 100 percent it posts message
 * 0 one second later, and mHandler then dismisses the dialog and shows a completion toast.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogProgress;
import com.zenvilin.uppercomputer.modle.more.adapter.RomDownLoaderAdapter;
import com.zenvilin.uppercomputer.modle.more.bean.McpBean;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

public class ActRomDownLoader extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_rom_downloder)
    RecyclerView rvRomDownloder;
    @BindView(R.id.loading_more)
    ProgressBar loadingMore;

    private RomDownLoaderAdapter loaderAdapter;
    private McpBean mcpBean;
    /**
     * Holds just the single bean from the intent, so the list always shows one row.
     */
    private List<McpBean> mcpVersions = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Stays null until onActivityResult creates it, which is why the handler and onError check it
     * before dismissing.
     */
    private DialogProgress dialogLoading;



    /**
     * Created as a field while the activity is built, so it runs on that thread's looper. Only
     * what == 0 is acted on, and returning false lets Handler's own handleMessage run too.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0){
                if (dialogLoading!=null){
                    dialogLoading.dismiss();
                }
                ToastUtils2.showToastText("文件下载完成");
            }
            return false;
        }
    });

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_rom_downloader;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The launching intent must carry a serializable McpBean under "MCP_DATA", because init
        // dereferences it straight away.
        mcpBean =  (McpBean) intent.getSerializableExtra("MCP_DATA");
    }

    @Override
    protected void init() {
        // The title is the bean's elevator number followed by a fixed suffix.
        titleBarView.setTvTitleText( mcpBean.getElevatorNumber()+"主控程序");
        titleBarView.setLeftOnClickListener(view -> finish());

        initRecycleView();

        // Wraps the single bean in a list so the adapter can show it as one row.
        mcpVersions.add(mcpBean);
        loaderAdapter.setDatas(mcpVersions);
        loaderAdapter.notifyDataSetChanged();

    }

    /**
     * dir and fileName choose where FileCallback writes the file, and id selects which file the
     * server returns.
     */
    private void downloaderRom(String dir,String fileName,String id) {
        String GET_MCP_BY_ID = "http://203.0.113.10:38080/iot/file/{id}/download";

            // Fills the {id} placeholder of the template, so id "42" yields a path ending in
            // /file/42/download.
            String path = GET_MCP_BY_ID.replace("{id}", id);
            // Tagging with this activity ties the request to it in OkGo's tag-based bookkeeping.
            OkGo.<File>get(path).tag(this)
                      .execute(new FileCallback(dir,fileName) {
                          @Override
                          public void downloadProgress(Progress progress) {
                              // Scales OkGo's 0–1 fraction to a truncated percentage, so 0.456
                              // becomes 45.
                              int fraction = (int) (progress.fraction * 100f);
                              if (fraction != 100) {
                                  dialogLoading.setProgress(fraction);
                              }
                              // At exactly 100 the bar is filled, and the dismiss message is
                              // delayed 1000 ms so the full bar stays visible before the handler
                              // closes the dialog.
                              if (fraction == 100) {
                                  dialogLoading.setProgress(fraction);
                                  mHandler.sendEmptyMessageDelayed(0, 1000);
                              }
                          }

                          @Override
                          public void onError(Response<File> response) {
                              if (dialogLoading != null) {
                                  dialogLoading.dismiss();
                              }
                              ToastUtils2.showToastText("下载失败");
                          }

                          @Override
                          public void onSuccess(Response<File> response) {
                              // Only shows a toast; closing the dialog is left to the delayed
                              // handler message.
                              ToastUtils2.showToastText("下载成功");
                          }
                      });

    }

    private void initRecycleView() {

        rvRomDownloder.addItemDecoration(new ListDividerDecoration(this, 0));
        rvRomDownloder.setHasFixedSize(true);
        rvRomDownloder.setLayoutManager(new LinearLayoutManager(this));

        loaderAdapter = new RomDownLoaderAdapter(this);
        rvRomDownloder.setAdapter(loaderAdapter);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 204 starts a download. The returned intent supplies the save directory, file
        // name and program id under these three keys.
        if (resultCode == 204) {
            downloaderRom(data.getStringExtra("SAVE_DIR"),data.getStringExtra("FILE_NAME"),data.getStringExtra("MCP_ID"));

            // The dialog is created right after the request is queued, titled for the main-control
            // program download.
            dialogLoading = DialogProgress.createDialog(this,"主控程序下载",null);
            if (dialogLoading!=null){
                dialogLoading.setTvMessage("正在下载主控程序，请保持网络通畅！");
            }
        }
    }




}
