/*
 * Lets the user pick up to two files and shows their parsed contents as rows in one RecyclerView
 * so they can be compared. The title bar's right button opens ActivityFileBrowser with request
 * code 201. onActivityResult puts the chosen path into the first empty slot, filePath1 before
 * filePath2. Each slot's show method parses the file through RomLoaderUtil, splits the text into
 * 32-character rows and hands them to AdapterRomCompare. The delete icons clear a slot. Deleting
 * file 1 while file 2 is set moves file 2 into slot 1, so filePath2 is only ever set while
 * filePath1 is.
 */
package com.zenvilin.uppercomputer.modle.more.romloader;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.modle.more.romloader.adapter.AdapterRomCompare;
import com.zenvilin.uppercomputer.utils.StringUtils2;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import config.AppConstants;
import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class ActFilesCompare extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.rv_flashrom_compare)
    RecyclerView rvFlashromCompare;
    @BindView(R.id.tv_file1)
    TextView tvFile1;
    @BindView(R.id.tv_file2)
    TextView tvFile2;
    @BindView(R.id.iv_del1)
    ImageView ivDel1;
    @BindView(R.id.iv_del2)
    ImageView ivDel2;

    private AdapterRomCompare romCompareAdapter;
    /**
     * An empty slot is null or empty; StringUtils2.isEmpty is the only test applied to these
     * paths, both for choosing a slot and for allowing another pick.
     */
    private String filePath1, filePath2;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.act_flashrom_compare;
    }

    @Override
    protected void init() {
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        titleBarView.setTvTitleText("文件对比");
        titleBarView.setLeftOnClickListener(v -> finish());
        titleBarView.setRightText("添加");
        // The browser only opens while at least one slot is free; with both filled a toast is
        // shown instead. The request code 201 is the one onActivityResult switches on, and
        // COME_FROM carries the same value.
        titleBarView.setRightOnClickListener(v -> {
            if (StringUtils2.isEmpty(filePath1) || StringUtils2.isEmpty(filePath2)) {
                Intent intent = new Intent(this, ActivityFileBrowser.class);
                intent.putExtra("COME_FROM", 201);
                intent.putExtra("FILE_TYPE", AppConstants.fileExtensions);
                startActivityForResult(intent, 201);
            } else {
                ToastUtils2.showToastText("当前只支持两个文件对比");
            }
        });
    }

    private void initView() {
        rvFlashromCompare.addItemDecoration(new ListDividerDecoration(this, 0));
        rvFlashromCompare.setHasFixedSize(true);
        rvFlashromCompare.setLayoutManager(new LinearLayoutManager(this));
        romCompareAdapter = new AdapterRomCompare();
        rvFlashromCompare.setAdapter(romCompareAdapter);

        ivDel1.setOnClickListener(this);
        ivDel2.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent leaves both slots and the adapter untouched.
        if (data == null) return;
        switch (requestCode) {
            case 201:
                String filePath = data.getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE");
                if (StringUtils2.isEmpty(filePath)) return;
                // Slot 1 is filled first. A later pick goes to slot 2 unless it names the same
                // path as slot 1 ignoring case, so /rom/A.bin after /rom/a.bin is refused with a
                // toast.
                if (StringUtils2.isEmpty(filePath1)) {
                    filePath1 = filePath;
                    ivDel1.setVisibility(View.VISIBLE);
                    showFile1Data();
                } else if (StringUtils2.isEmpty(filePath2)) {
                    if (filePath.equalsIgnoreCase(filePath1)) {
                        ToastUtils2.showToastText("当前文件已被选择为文件1");
                        return;
                    }
                    filePath2 = filePath;
                    ivDel2.setVisibility(View.VISIBLE);
                    showFile2Data();
                } else {
                    ToastUtils2.showToastText("当前只支持两个文件对比");
                }
                break;
        }
    }

    private void showFile1Data() {
        // Shows only the name after the last slash. For /sdcard/rom/a.bin this is a.bin; a path
        // with no slash gives lastIndexOf -1, so substring(0) shows the whole path.
        tvFile1.setText(filePath1.substring(filePath1.lastIndexOf("/") + 1));
        String data = RomLoaderUtil.getInstance().parserRomWriteFile(this, filePath1);
        // If parsing yields nothing, the name is still shown but this slot's adapter rows are left
        // as they were.
        if (StringUtils2.isEmpty(data)) return;
        // 每32个字符为一行
        String[] strings = StringUtils2.splitIntoChunks(data, 32);
        romCompareAdapter.setmRomData1(strings);
        romCompareAdapter.notifyDataSetChanged();
    }

    private void showFile2Data() {
        tvFile2.setText(filePath2.substring(filePath2.lastIndexOf("/") + 1));
        String data = RomLoaderUtil.getInstance().parserRomWriteFile(this, filePath2);
        if (StringUtils2.isEmpty(data)) return;
        // Uses the same chunk size as slot 1, so both arrays break at the same character offsets.
        String[] strings = StringUtils2.splitIntoChunks(data, 32);
        romCompareAdapter.setmRomData2(strings);
        romCompareAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del1:
                // Deleting file 1 while file 2 exists promotes file 2: both adapter arrays are
                // cleared, then the old file 2 is re-parsed as slot 1 data, and slot 2 is left
                // empty. The inner break skips the plain clear below, but the refresh after the
                // switch still runs.
                if (!StringUtils2.isEmpty(filePath2)) {
                    filePath1 = filePath2;
                    filePath2 = null;
                    ivDel2.setVisibility(View.GONE);
                    tvFile2.setText("文件2");
                    romCompareAdapter.setmRomData2(null);
                    romCompareAdapter.setmRomData1(null);
                    showFile1Data();
                    break;
                }
                // Only file 1 was set, so just slot 1 is cleared.
                filePath1 = null;
                ivDel1.setVisibility(View.GONE);
                tvFile1.setText("文件1");
                romCompareAdapter.setmRomData1(null);
                break;
            case R.id.iv_del2:
                filePath2 = null;
                ivDel2.setVisibility(View.GONE);
                tvFile2.setText("文件2");
                romCompareAdapter.setmRomData2(null);
                break;
            // Any other view returns here without refreshing the adapter.
            default:
                return;
        }
        // One refresh covers every delete path above.
        romCompareAdapter.notifyDataSetChanged();
    }
}
