/*
 * Connects PropertyGatherActivity's bound fields to views in a layout and sends clicks on the
 * district label, the street icon and the update button to onViewClicked. Each lookup fails when
 * the view is missing or of the wrong type. unbind reverses the work by nulling every field and
 * detaching the click listeners.
 */
package com.zenvilin.uppercomputer.modle.more.community;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class PropertyGatherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private PropertyGatherActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view7f090699;

  private View view7f0902a5;

  private View view7f0906d2;

  public PropertyGatherActivity_ViewBinding(PropertyGatherActivity target) {
    // By default the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyGatherActivity_ViewBinding(final PropertyGatherActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    target.tvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tvCommunityName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    // The district label is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_select_district, "field 'tvSelectDistrict' and method 'onViewClicked'");
    target.tvSelectDistrict = Utils.castView(view, R.id.tv_select_district, "field 'tvSelectDistrict'", TextView.class);
    view7f090699 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etStreet = Utils.findRequiredViewAsType(source, R.id.et_street, "field 'etStreet'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etCompanyDescribe = Utils.findRequiredViewAsType(source, R.id.et_company_describe, "field 'etCompanyDescribe'", EditText.class);
    target.rvResultPhoto = Utils.findRequiredViewAsType(source, R.id.rv_result_photo, "field 'rvResultPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_street, "method 'onViewClicked'");
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onViewClicked'");
    view7f0906d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyGatherActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.tvCommunityName = null;
    target.tvAddress = null;
    target.etCompanyName = null;
    target.tvSelectDistrict = null;
    target.etStreet = null;
    target.etContacts = null;
    target.etPhoneNum = null;
    target.etCompanyDescribe = null;
    target.rvResultPhoto = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f0906d2.setOnClickListener(null);
    view7f0906d2 = null;
  }
}
