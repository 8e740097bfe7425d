/*
 * Binds QrScanResultActivity's title bar and three text views from the given root view into the
 * activity's fields. Unbind clears those fields again. The binder sets no click listeners, so
 * clearing the fields is all that unbinding needs.
 */
package com.zenvilin.printtools.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class QrScanResultActivity_ViewBinding implements Unbinder {
    private QrScanResultActivity target;

    public QrScanResultActivity_ViewBinding(QrScanResultActivity target2, View source) {
        this.target = target2;
        target2.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", TitleBarView.class);
        target2.tv_contract_num = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tv_contract_num'", TextView.class);
        target2.tv_scan_result_sub = Utils.findRequiredViewAsType(source, R.id.tv_scan_result_sub, "field 'tv_scan_result_sub'", TextView.class);
        target2.tv_scan_result = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'tv_scan_result'", TextView.class);
    }

    @Override
    public void unbind() {
        QrScanResultActivity target = this.target;
        // Nulling target before the fields makes a repeated unbind throw instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar_view = null;
        target.tv_contract_num = null;
        target.tv_scan_result_sub = null;
        target.tv_scan_result = null;
    }
}
