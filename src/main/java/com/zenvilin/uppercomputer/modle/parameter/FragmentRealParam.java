/*
 * Serves as the entry screen for parameters: a title bar and five buttons, each opening another
 * activity. onCreateView inflates the layout once and keeps it in rootView, detaching it from any
 * old parent before returning it, and binds the annotated field and click method. onViewClicked
 * maps each button id to its target: the logic and frequency buttons both open ParamActivity with
 * a different groupId extra, and the backup and upload buttons first request storage permission,
 * opening their activity only when it is granted and showing a message dialog when it is refused.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.PermissionHelper;
import com.zenvilin.uppercomputer.views.TitleBarView;

import app.ui.helper.DialogHelper;

public class FragmentRealParam extends Fragment {

    /**
     * Set by the binding; initTitlebar uses it, so it runs only after bind.
     */
    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    /**
     * Kept across view recreation so the layout is inflated only once.
     */
    private View rootView;

    private void initTitlebar() {
        titleBarView.setTvTitleText("实时参数");
        titleBarView.setVisiLeftImage(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //解析布局文件
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_real_time_param, container, false);
            ButterKnife.bind(this,rootView);
            initTitlebar();
        }
        // A cached view may still be attached to the previous container, which would stop it from
        // being added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        // Binding again on every call attaches the field and click handlers to the cached view.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @OnClick({
            R.id.btn_custom_param,
            R.id.btn_logic_param,
            R.id.btn_frequency_param,
            R.id.btn_backup_param,
            R.id.btn_param_upload})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_custom_param:
                intent = new Intent(getContext(), CustomParamActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_logic_param:
                intent = new Intent(getContext(), ParamActivity.class);
                // The "groupId" extra is 1 here and 0 for the frequency button; both buttons open
                // ParamActivity.
                intent.putExtra("groupId", 1);
                startActivity(intent);
                break;
            case R.id.btn_frequency_param:
                intent = new Intent(getContext(), ParamActivity.class);
                intent.putExtra("groupId", 0);
                startActivity(intent);
                break;
            case R.id.btn_backup_param:
                // The activity opens only from onGrand; onRefuse shows the missing-permission
                // message instead.
                PermissionHelper.getInstance().requestStoragePermissions(getContext(),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGrand() {
                                Intent intent = new Intent(getContext(), BackupParamActivity.class);
                                startActivity(intent);
                            }
                            @Override
                            public void onRefuse() {
                                DialogHelper.getInstance().showMessage(getActivity(), R.string.dialog_permission_miss_prompt, false);
                            }
                        });
                break;
            case R.id.btn_param_upload:
                PermissionHelper.getInstance().requestStoragePermissions(getContext(),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGrand() {
                                Intent intent = new Intent(getContext(), ParamUploadActivity.class);
                                startActivity(intent);
                            }
                            @Override
                            public void onRefuse() {
                                DialogHelper.getInstance().showMessage(getActivity(), R.string.dialog_permission_miss_prompt, false);
                            }
                        });
                break;
        }
    }
}
