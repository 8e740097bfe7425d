package com.zenvilin.printtools.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示对话框，由 DialogCreateSingleUtils 保证同一时间只显示一个
 */
public class DialogCreate extends Dialog {

    public DialogCreate(Context context) {
        super(context);
    }
}
