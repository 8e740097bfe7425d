/*
 * Fills the twelve @BindView fields of RemotePopWindow by looking up each view id, and clears them
 * again on unbind. The one-argument constructor searches the dialog's window decor view, so it
 * works only after the layout is set, which onCreate does before ButterKnife.bind. Each lookup
 * fails with an exception if the id is missing or the view has another type.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;

public class RemotePopWindow_ViewBinding implements Unbinder {
    private RemotePopWindow target;

    public RemotePopWindow_ViewBinding(RemotePopWindow target) {
        this(target, target.getWindow().getDecorView());
    }

    public RemotePopWindow_ViewBinding(RemotePopWindow target, View source) {
        this.target = target;

        target.tvAdds = Utils.findRequiredViewAsType(source, R.id.tv_adds, "field 'tvAdds'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.etEleid = Utils.findRequiredViewAsType(source, R.id.et_eleid, "field 'etEleid'", EditText.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
        target.tvDebug = Utils.findRequiredViewAsType(source, R.id.tv_debug, "field 'tvDebug'", TextView.class);
        target.tvCalender1 = Utils.findRequiredViewAsType(source, R.id.tv_calender1, "field 'tvCalender1'", TextView.class);
        target.tvCalender2 = Utils.findRequiredViewAsType(source, R.id.tv_calender2, "field 'tvCalender2'", TextView.class);
        target.tvCalender3 = Utils.findRequiredViewAsType(source, R.id.tv_calender3, "field 'tvCalender3'", TextView.class);
        target.tvCalender4 = Utils.findRequiredViewAsType(source, R.id.tv_calender4, "field 'tvCalender4'", TextView.class);
        target.tvCalender5 = Utils.findRequiredViewAsType(source, R.id.tv_calender5, "field 'tvCalender5'", TextView.class);
        target.tvCalender6 = Utils.findRequiredViewAsType(source, R.id.tv_calender6, "field 'tvCalender6'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing the target first makes a second unbind throw instead of running again. After
        // unbind, the fields are null, so the dialog must not touch them.
        RemotePopWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAdds = null;
        target.tvCompany = null;
        target.etEleid = null;
        target.tvPhone = null;
        target.tvActive = null;
        target.tvDebug = null;
        target.tvCalender1 = null;
        target.tvCalender2 = null;
        target.tvCalender3 = null;
        target.tvCalender4 = null;
        target.tvCalender5 = null;
        target.tvCalender6 = null;
    }
}
