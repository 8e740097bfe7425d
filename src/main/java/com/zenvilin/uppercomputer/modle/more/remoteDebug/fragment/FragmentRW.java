/*
 * Lets the user build a list of address entries, then read or write them remotely. The RWAdapter
 * holds the rows: the add button grows it, and the read and write buttons take its MacAddressBean
 * list, turn it into JSON and send it through WebApi. A successful reply's result list is stored
 * in mResponse and handed back to the adapter with a flag telling whether it came from a read or a
 * write; a failure only shows a toast. The root view and the adapter outlive view recreation,
 * while view binding and click listeners are set up again each time.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bit.commonView.CustomRecyclerView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.http.ApiResult;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter.RWAdapter;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.request.MacAddressBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.MacAddressCallBack;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.RWBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.RWReaponse;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.utils.JsonUtils;

import remote.api.WebApi;

import java.util.List;

public class FragmentRW extends Fragment implements View.OnClickListener{


    private View rootView;

    @BindView(R.id.rv_rw_list)
    CustomRecyclerView rvRwList;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_read)
    Button btnRead;
    @BindView(R.id.btn_write)
    Button btnWrite;

    private RWAdapter rwAdapter;
    /**
     * Result list from the latest successful read or write; each success replaces it.
     */
    private List<RWBean> mResponse;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_read_write, container, false);
        }
        // The kept rootView may still sit in the container from a previous creation, and Android
        // will not add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        // Binding and adapter setup run on every call; the adapter is created once and reused
        // across recreations.
        ButterKnife.bind(this, rootView);
        initRecycleView();
        initView();
        return rootView;
    }

    private void initRecycleView() {
        rvRwList.setHasFixedSize(true);
        rvRwList.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (rwAdapter == null) {
            rwAdapter = new RWAdapter(getContext());
        }
        rvRwList.setAdapter(rwAdapter);
    }

    private void initView() {
        btnAdd.setOnClickListener(this);
        btnRead.setOnClickListener(this);
        btnWrite.setOnClickListener(this);
    }

    private void readMacAddress(List<MacAddressBean> list) {
        // Serialized with toExposedJson here but with toJson in writeMacAddress; writeValue is the
        // only MacAddressBean field without @Expose.
        String macAddressJson = JsonUtils.toExposedJson(list);
        WebApi.readMacAddress(macAddressJson, new MacAddressCallBack() {
            @Override
            public void onSuccessed(RWReaponse reaponse) {
                mResponse = reaponse.getResult();
                // true marks a read result; writeMacAddress passes false for the same kind of
                // list.
                rwAdapter.setResponse(true, mResponse);
                rwAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ApiResult result) {
                ToastUtils2.showToastText("读取失败");
            }
        });
    }

    private void writeMacAddress(List<MacAddressBean> list) {
        String macAddressJson = JsonUtils.toJson(list);
        WebApi.writeMacAddress(macAddressJson, new MacAddressCallBack() {
            @Override
            public void onSuccessed(RWReaponse reaponse) {
                mResponse = reaponse.getResult();
                rwAdapter.setResponse(false, mResponse);
                rwAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(ApiResult result) {
                ToastUtils2.showToastText("写入失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                // Grows the adapter's row count; a full refresh follows so the new row is drawn.
                rwAdapter.addItemCount();
                rwAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_read:
                // The rows currently in the adapter become the request body, and a successful
                // reply then replaces what the adapter shows.
                List<MacAddressBean> addresss = rwAdapter.getAddress();
                readMacAddress(addresss);
                break;
            case R.id.btn_write:
                List<MacAddressBean> addresss2 = rwAdapter.getAddress();
                writeMacAddress(addresss2);
                break;
            default:
                break;
        }
    }
}
