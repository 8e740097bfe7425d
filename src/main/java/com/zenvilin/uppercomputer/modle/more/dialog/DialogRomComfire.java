/*
 * Shows a message dialog with a title, styled content text and one button that closes it.
 * showDialog calls show() before setTitle because the text views are bound only in onCreate, which
 * show() runs.
 */
package com.zenvilin.uppercomputer.modle.more.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvilin.uppercomputer.R;

public class DialogRomComfire extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_dialog_comfire)
    TextView btnDialogComfire;


    public DialogRomComfire(Context context) {
        super(context, R.style.customDialog);
    }

    public DialogRomComfire(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Private, so outside callers can set the title only through showDialog.
     */
    private void setTitle(String title) {
        tvTitle.setText(title);
    }

    public static DialogRomComfire showDialog(Context context, String title) {
        DialogRomComfire dialog = new DialogRomComfire(context);
        dialog.show();
        dialog.setTitle(title);
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rom_comfire);
        ButterKnife.bind(this);

        btnDialogComfire.setOnClickListener((view) -> {
            dismiss();
        });
    }

    /**
     * Takes a SpannableStringBuilder so that colored spans are kept. Call it only after the dialog
     * is shown, because the views are bound in onCreate.
     */
    public void setTvContent(SpannableStringBuilder stringBuilder) {
        tvContent.setText(stringBuilder);
    }
}
