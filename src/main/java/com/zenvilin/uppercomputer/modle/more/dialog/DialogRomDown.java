/*
 * Activity with a dialog layout that asks whether to download a named file and lets the user pick
 * the target directory. The file name and id come from the starting intent. The directory starts
 * as the default storage directory and is replaced by a file-browser result. Confirming returns
 * result 204 with the directory, name and id, and cancelling just finishes.
 */
package com.zenvilin.uppercomputer.modle.more.dialog;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.filebrower.ActivityFileBrowser;
import com.zenvilin.uppercomputer.utils.StorageUtils;

public class DialogRomDown extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_dir)
    TextView tvDir;
    @BindView(R.id.rl_dir)
    View rlDir;
    @BindView(R.id.btn_dialog_cancel)
    Button btnDialogCancel;
    @BindView(R.id.btn_dialog_comfire)
    Button btnDialogComfire;

    private String downFileName;
    private String choosedDir;
    private String mcpId;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_rom_down;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        // FILE_NAME must be present, because init calls length() on it.
        downFileName = intent.getStringExtra("FILE_NAME");
        mcpId = intent.getStringExtra("MCP_ID");
    }

    @Override
    protected void init() {
        choosedDir = StorageUtils.getDefaultDir();

        tvTitle.setText("主控程序下载");

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("    是否确认下载文件："+downFileName+" 到以下目录：");
        // Index 13 is the length of the fixed prefix (four spaces plus nine characters), so the
        // colour covers only the file name. For a 5-character name, the span runs from 13 to 18.
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)), 13, 13+downFileName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(stringBuilder);

        rlDir.setVisibility(View.VISIBLE);
        tvDir.setText(choosedDir);

        btnDialogComfire.setOnClickListener(this);
        btnDialogCancel.setOnClickListener(this);
        rlDir.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 200 is taken from the browser; any other result keeps the previous
        // directory.
        if (resultCode == 200) {
            choosedDir = data.getStringExtra("REQUEST_EXETRA_DATA_CHOOSE_FILE");
            tvDir.setText(choosedDir);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_comfire:
                Intent intent = new Intent();
                intent.putExtra("SAVE_DIR", choosedDir);
                intent.putExtra("FILE_NAME", downFileName);
                intent.putExtra("MCP_ID", mcpId);
                // There is no break here, so after setting the result, confirm falls through to
                // finish just as cancel does.
                setResult(204, intent);
            case R.id.btn_dialog_cancel:
                finish();
                break;
            case R.id.rl_dir:
                Intent intent2 = new Intent(this, ActivityFileBrowser.class);
                // The request code 200 is not checked on return; onActivityResult tests only the
                // result code.
                intent2.putExtra("COME_FROM", 200);
                startActivityForResult(intent2, 200);
                break;
        }
    }


}
