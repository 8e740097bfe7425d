/*
 * Connects the "more" fragment's layout to FragmentMore: the constructor finds each required view
 * under a given root and stores twelve of them in the fragment's fields. It puts a debouncing
 * click listener on twenty-six views, and every one of them calls the fragment's single
 * onViewClicked method. Fourteen of the clickable views are held only by this binder, not by the
 * fragment. The fragment has to create the binder after inflating its layout and call unbind once
 * during teardown; unbind clears the twelve fragment fields and removes all twenty-six listeners.
 * A second unbind call throws.
 */
package com.zenvilin.uppercomputer.modle.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.views.TitleBarView;

public class FragmentMore_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind nulls it, and that null is what marks the bindings as
   * cleared.
   */
  private FragmentMore target;

  /**
   * Each view field below keeps a reference to a clicked view so unbind can detach its listener.
   * Every one of them is set in the constructor, and unbind clears them in the same order.
   */
  private View viewTvCommunity;

  private View viewTvQrCode;

  private View viewTvDeviceBundling;

  private View viewBtnEngineerSet;

  private View viewBtnUpload;

  private View viewBtnKtjsd;

  private View viewBtnDeveloperOptions;

  private View viewBtnAboutUs;

  private View viewBtnAboutProtocol;

  private View viewBtnFuwuxieyi;

  private View viewBtnYinshicele;

  /**
   * From here on, the views have no matching field in the fragment; these binder fields are the
   * only references kept to them.
   */
  private View viewBtnOutCallAdhesion;

  private View viewBtnRealTimeCurve;

  private View viewBtnRomloader;

  private View viewBtnOutput;

  private View viewBtnInput;

  private View viewBtnVibrationCurve;

  private View viewBtnRemoteDebug;

  private View viewBtnUploadRom;

  private View viewBtnDownloadRom;

  private View viewBtnLoginOut;

  private View viewTvDeviceBundlingDetection;

  private View viewTvQrCodeScan;

  private View viewBtnSsdjc;

  private View viewBtnElevatorCheckUp;

  private View viewBtnUnregister;

  /**
   * There is only this two-argument constructor, so the caller must pass the root of the inflated
   * layout. Every lookup below searches beneath that view.
   */
  public FragmentMore_ViewBinding(final FragmentMore target, View source) {
    this.target = target;

    View view;
    // The title bar is only stored, with no listener, so unbind nulls it but has nothing to
    // detach.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleBarView'", TitleBarView.class);
    // The description string names both a field and a method, so the view is checked and cast to
    // TextView for the field as well as wired for clicks.
    view = Utils.findRequiredView(source, R.id.tv_community, "field 'tv_community' and method 'onViewClicked'");
    target.tv_community = Utils.castView(view, R.id.tv_community, "field 'tv_community'", TextView.class);
    viewTvCommunity = view;
    // Every listener here calls the same onViewClicked, so the fragment has to branch on the
    // view's id; giving a new view its own listener means adding its id to that handler too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "field 'tv_qr_code' and method 'onViewClicked'");
    target.tv_qr_code = Utils.castView(view, R.id.tv_qr_code, "field 'tv_qr_code'", TextView.class);
    viewTvQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_bundling, "field 'tv_device_bundling' and method 'onViewClicked'");
    target.tv_device_bundling = Utils.castView(view, R.id.tv_device_bundling, "field 'tv_device_bundling'", TextView.class);
    viewTvDeviceBundling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Although named like a button, this field is cast to TextView, so the fragment field must
    // have that type or a compatible supertype.
    view = Utils.findRequiredView(source, R.id.btn_engineer_set, "field 'btn_engineer_set' and method 'onViewClicked'");
    target.btn_engineer_set = Utils.castView(view, R.id.btn_engineer_set, "field 'btn_engineer_set'", TextView.class);
    viewBtnEngineerSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onViewClicked'");
    target.btn_upload = Utils.castView(view, R.id.btn_upload, "field 'btn_upload'", TextView.class);
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ktjsd, "field 'btn_ktjsd' and method 'onViewClicked'");
    target.btn_ktjsd = Utils.castView(view, R.id.btn_ktjsd, "field 'btn_ktjsd'", TextView.class);
    viewBtnKtjsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view's click goes through the shared handler like the others, and the binder opens no
    // screen of its own.
    view = Utils.findRequiredView(source, R.id.btn_developer_options, "field 'btn_developer_options' and method 'onViewClicked'");
    target.btn_developer_options = Utils.castView(view, R.id.btn_developer_options, "field 'btn_developer_options'", TextView.class);
    viewBtnDeveloperOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_us, "field 'btn_about_us' and method 'onViewClicked'");
    target.btn_about_us = Utils.castView(view, R.id.btn_about_us, "field 'btn_about_us'", TextView.class);
    viewBtnAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_protocol, "field 'btn_about_protocol' and method 'onViewClicked'");
    target.btn_about_protocol = Utils.castView(view, R.id.btn_about_protocol, "field 'btn_about_protocol'", TextView.class);
    viewBtnAboutProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Names such as btn_fuwuxieyi and btn_yinshicele are used as they appear in the layout and the
    // fragment; renaming one means changing the layout id, the fragment field and this binder
    // together.
    view = Utils.findRequiredView(source, R.id.btn_fuwuxieyi, "field 'btn_fuwuxieyi' and method 'onViewClicked'");
    target.btn_fuwuxieyi = Utils.castView(view, R.id.btn_fuwuxieyi, "field 'btn_fuwuxieyi'", TextView.class);
    viewBtnFuwuxieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yinshicele, "field 'btn_yinshicele' and method 'onViewClicked'");
    target.btn_yinshicele = Utils.castView(view, R.id.btn_yinshicele, "field 'btn_yinshicele'", TextView.class);
    viewBtnYinshicele = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, so no cast happens and the fragment gets no field for
    // this view; it is stored only in viewBtnOutCallAdhesion for unbind.
    view = Utils.findRequiredView(source, R.id.btn_out_call_adhesion, "method 'onViewClicked'");
    viewBtnOutCallAdhesion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as above: the view must exist in the layout, but it is reachable from the
    // fragment only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_real_time_curve, "method 'onViewClicked'");
    viewBtnRealTimeCurve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_romloader, "method 'onViewClicked'");
    viewBtnRomloader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_output, "method 'onViewClicked'");
    viewBtnOutput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_input, "method 'onViewClicked'");
    viewBtnInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vibration_curve, "method 'onViewClicked'");
    viewBtnVibrationCurve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remote_debug, "method 'onViewClicked'");
    viewBtnRemoteDebug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ROM upload and download views follow the same lookup-and-listen pattern, and both send
    // their clicks into the one shared handler.
    view = Utils.findRequiredView(source, R.id.btn_upload_rom, "method 'onViewClicked'");
    viewBtnUploadRom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_rom, "method 'onViewClicked'");
    viewBtnDownloadRom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like every lookup here, a layout missing this id throws IllegalStateException with the
    // quoted description, so the whole binding fails rather than leaving one view unwired.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    viewBtnLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id is separate from tv_device_bundling above; both are required, and each gets its own
    // listener and binder field.
    view = Utils.findRequiredView(source, R.id.tv_device_bundling_detection, "method 'onViewClicked'");
    viewTvDeviceBundlingDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code_scan, "method 'onViewClicked'");
    viewTvQrCodeScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ssdjc, "method 'onViewClicked'");
    viewBtnSsdjc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_elevator_check_up, "method 'onViewClicked'");
    viewBtnElevatorCheckUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding step. After it, all twenty-six click listeners are attached and the
    // twelve fragment fields are set.
    view = Utils.findRequiredView(source, R.id.btn_unregister, "method 'onViewClicked'");
    viewBtnUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The fragment must call this once during teardown; the binder does not call it itself.
   */
  @Override
  public void unbind() {
    FragmentMore target = this.target;
    // Throwing on a repeat call keeps a double unbind from failing later with a
    // NullPointerException on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call sees the null and throws, even if a listener
    // removal below were to fail partway through.
    this.target = null;

    // Only the twelve views that the fragment holds as fields are nulled here; the other fourteen
    // were never assigned to the fragment.
    target.titleBarView = null;
    target.tv_community = null;
    target.tv_qr_code = null;
    target.tv_device_bundling = null;
    target.btn_engineer_set = null;
    target.btn_upload = null;
    target.btn_ktjsd = null;
    target.btn_developer_options = null;
    target.btn_about_us = null;
    target.btn_about_protocol = null;
    target.btn_fuwuxieyi = null;
    target.btn_yinshicele = null;

    // Removing each listener drops the anonymous class that captured the fragment, so a view that
    // outlives the fragment does not keep it alive.
    viewTvCommunity.setOnClickListener(null);
    viewTvCommunity = null;
    viewTvQrCode.setOnClickListener(null);
    viewTvQrCode = null;
    viewTvDeviceBundling.setOnClickListener(null);
    viewTvDeviceBundling = null;
    viewBtnEngineerSet.setOnClickListener(null);
    viewBtnEngineerSet = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
    viewBtnKtjsd.setOnClickListener(null);
    viewBtnKtjsd = null;
    viewBtnDeveloperOptions.setOnClickListener(null);
    viewBtnDeveloperOptions = null;
    viewBtnAboutUs.setOnClickListener(null);
    viewBtnAboutUs = null;
    viewBtnAboutProtocol.setOnClickListener(null);
    viewBtnAboutProtocol = null;
    viewBtnFuwuxieyi.setOnClickListener(null);
    viewBtnFuwuxieyi = null;
    viewBtnYinshicele.setOnClickListener(null);
    viewBtnYinshicele = null;
    // From here on, these views have no fragment field, so detaching the listener and dropping the
    // binder's own reference is all the cleanup they need.
    viewBtnOutCallAdhesion.setOnClickListener(null);
    viewBtnOutCallAdhesion = null;
    viewBtnRealTimeCurve.setOnClickListener(null);
    viewBtnRealTimeCurve = null;
    viewBtnRomloader.setOnClickListener(null);
    viewBtnRomloader = null;
    viewBtnOutput.setOnClickListener(null);
    viewBtnOutput = null;
    viewBtnInput.setOnClickListener(null);
    viewBtnInput = null;
    viewBtnVibrationCurve.setOnClickListener(null);
    viewBtnVibrationCurve = null;
    viewBtnRemoteDebug.setOnClickListener(null);
    viewBtnRemoteDebug = null;
    viewBtnUploadRom.setOnClickListener(null);
    viewBtnUploadRom = null;
    viewBtnDownloadRom.setOnClickListener(null);
    viewBtnDownloadRom = null;
    viewBtnLoginOut.setOnClickListener(null);
    viewBtnLoginOut = null;
    viewTvDeviceBundlingDetection.setOnClickListener(null);
    viewTvDeviceBundlingDetection = null;
    viewTvQrCodeScan.setOnClickListener(null);
    viewTvQrCodeScan = null;
    viewBtnSsdjc.setOnClickListener(null);
    viewBtnSsdjc = null;
    viewBtnElevatorCheckUp.setOnClickListener(null);
    viewBtnElevatorCheckUp = null;
    // After this, all twenty-six listeners are gone. The binder holds no views or fragment, and
    // only its null target remains to block another unbind call.
    viewBtnUnregister.setOnClickListener(null);
    viewBtnUnregister = null;
  }
}
