/*
 * Binds the views of PrintActivity's layout to the activity's fields and wires click handling, in
 * the way ButterKnife binders do. The constructor looks up each required view in the given root,
 * casts it to the field's type and assigns it to the target. Four of those views also get click
 * listeners that all forward to the single target.onViewClicked. Those four views are remembered
 * here so that unbind can later clear the activity's fields and detach the listeners. Unbind must
 * run at most once, after binding.
 */
package com.zenvilin.printtools.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class PrintActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings have already
     * been cleared.
     */
    private PrintActivity target;
    /**
     * These four fields keep the click-wired views only so that unbind can remove their listeners.
     * The activity's own fields do not cover rl_select_bluetooth or tv_print.
     */
    private View viewSelectBluetooth;
    private View viewPrint;
    private View viewSelectMachineBluetooth;
    private View viewSelectCar;

    public PrintActivity_ViewBinding(PrintActivity target, View view) {
        this.target = target;
        // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error, so every id bound here must
        // exist in the layout.
        target.titleBarView = Utils.findRequiredViewAsType(view, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
        target.tvBluetoothName = Utils.findRequiredViewAsType(view, R.id.tv_bluetooth_name, "field 'tvBluetoothName'", TextView.class);
        target.etContractNum = Utils.findRequiredViewAsType(view, R.id.et_contract_num, "field 'etContractNum'", EditText.class);
        target.tvSelectCar = Utils.findRequiredViewAsType(view, R.id.tv_select_car, "field 'tvSelectCar'", TextView.class);
        target.ivSelectCar = Utils.findRequiredViewAsType(view, R.id.iv_select_car, "field 'ivSelectCar'", ImageView.class);
        target.tvSelectType = Utils.findRequiredViewAsType(view, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
        target.tvConnectStatus = Utils.findRequiredViewAsType(view, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
        target.cbIsAddElevator = Utils.findRequiredViewAsType(view, R.id.cb_is_add_elevator, "field 'cbIsAddElevator'", CheckBox.class);
        target.tv_qr_code_sub = Utils.findRequiredViewAsType(view, R.id.tv_qr_code_sub, "field 'tv_qr_code_sub'", TextView.class);
        target.rl_content_elevator = Utils.findRequiredViewAsType(view, R.id.rl_content_elevator, "field 'rl_content_elevator'", RelativeLayout.class);
        target.rl_contract_num = Utils.findRequiredViewAsType(view, R.id.rl_contract_num, "field 'rl_contract_num'", RelativeLayout.class);
        // The view is found once as a plain View so that the same instance is both cast into
        // rl_select_car and given the click listener. That is why the description names both the
        // field and the method.
        View view2 = Utils.findRequiredView(view, R.id.rl_select_car, "field 'rl_select_car' and method 'onViewClicked'");
        target.rl_select_car = Utils.castView(view2, R.id.rl_select_car, "field 'rl_select_car'", RelativeLayout.class);
        this.viewSelectCar = view2;
        // DebouncingOnClickListener ignores a repeat click that comes in before the next frame.
        // All four listeners call the same onViewClicked, which must tell the views apart by the
        // clicked view's id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ll_select_bluetooth_machine_code = Utils.findRequiredViewAsType(view, R.id.ll_select_bluetooth_machine_code, "field 'll_select_bluetooth_machine_code'", LinearLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.tv_select_machine_bluetooth, "field 'tv_select_machine_bluetooth' and method 'onViewClicked'");
        target.tv_select_machine_bluetooth = Utils.castView(view3, R.id.tv_select_machine_bluetooth, "field 'tv_select_machine_bluetooth'", TextView.class);
        this.viewSelectMachineBluetooth = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_machine_type = Utils.findRequiredViewAsType(view, R.id.tv_machine_type, "field 'tv_machine_type'", TextView.class);
        target.tv_machine_number = Utils.findRequiredViewAsType(view, R.id.tv_machine_number, "field 'tv_machine_number'", TextView.class);
        target.tv_print_times_hint = Utils.findRequiredViewAsType(view, R.id.tv_print_times_hint, "field 'tv_print_times_hint'", TextView.class);
        target.et_page_gap = Utils.findRequiredViewAsType(view, R.id.et_page_gap, "field 'et_page_gap'", EditText.class);
        // rl_select_bluetooth is bound only for clicks and has no field on the activity, so the
        // description names only the method.
        View view4 = Utils.findRequiredView(view, R.id.rl_select_bluetooth, "method 'onViewClicked'");
        this.viewSelectBluetooth = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tv_print is likewise click-only; its single reference is kept in viewPrint.
        View view5 = Utils.findRequiredView(view, R.id.tv_print, "method 'onViewClicked'");
        this.viewPrint = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PrintActivity target = this.target;
        // The target is nulled before any field is cleared, so a second call throws instead of
        // running again on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.tvBluetoothName = null;
        target.etContractNum = null;
        target.tvSelectCar = null;
        target.ivSelectCar = null;
        target.tvSelectType = null;
        target.tvConnectStatus = null;
        target.cbIsAddElevator = null;
        target.tv_qr_code_sub = null;
        target.rl_content_elevator = null;
        target.rl_contract_num = null;
        target.rl_select_car = null;
        target.ll_select_bluetooth_machine_code = null;
        target.tv_select_machine_bluetooth = null;
        target.tv_machine_type = null;
        target.tv_machine_number = null;
        target.tv_print_times_hint = null;
        target.et_page_gap = null;

        // Removing the listeners drops the anonymous classes' hold on the activity after it is
        // unbound.
        viewSelectBluetooth.setOnClickListener(null);
        viewSelectBluetooth = null;
        viewPrint.setOnClickListener(null);
        viewPrint = null;
        viewSelectMachineBluetooth.setOnClickListener(null);
        viewSelectMachineBluetooth = null;
        viewSelectCar.setOnClickListener(null);
        viewSelectCar = null;
    }
}
