/*
 * Shows an elevator's fault and repair records as plain text lines. onCreate reads the elevator id
 * from the fragment arguments; onCreateView inflates the layout once, keeps it in rootView for
 * later recreations, and then calls getErrorDatas. That method asks WebApi for the records and, on
 * success, rebuilds rootView's children from the "data" array of the JSON result.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.http.ErrorResponse;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.request.GetFaultRepairReq;
import com.zenvilin.uppercomputer.utils.JsonUtils;
import com.zenvilin.uppercomputer.utils.StringUtils2;

import com.zenvilin.uppercomputer.http.callback.ResponseCallback;

import remote.api.WebApi;

public class FragmentError extends Fragment {

    private View rootView;
    /**
     * Read from the "elevatorId" argument; stays null when no arguments were supplied, and then no
     * request is sent.
     */
    private String elevatorId;

    public FragmentError() {

    }

    private void getErrorDatas(){
        // Skips the request when StringUtils2 reports the id empty, so the view keeps whatever it
        // already shows.
        if (StringUtils2.isEmpty(elevatorId)){
            return;
        }
        WebApi.getFaultRepairList(new GetFaultRepairReq(elevatorId), new ResponseCallback() {
            @Override
            public void onSuccessed(ErrorResponse c) {
                // One line per record: time, fault and repair state.
                ViewGroup list = (ViewGroup) rootView;
                // Clearing first lets each fetch replace the previous lines instead of appending
                // to them; it also drops any child the layout itself inflated.
                list.removeAllViews();
                // The result string is parsed as a JSON object whose "data" member is an array of
                // record objects.
                for (JsonElement e : JsonUtils.<JsonObject>fromJson(c.getResult(), JsonObject.class).getAsJsonArray("data")) {
                    JsonObject record = e.getAsJsonObject();
                    TextView line = new TextView(list.getContext());
                    line.setText(record.get("createTime").getAsString() + "  " + record.get("faultName").getAsString()
                            + "  " + record.get("repairStatus").getAsString());
                    list.addView(line);
                }
            }

            @Override
            public void onFailed(ErrorResponse c) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            elevatorId = (String) getArguments().get("elevatorId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_error, container, false);
            ButterKnife.bind(this, rootView);
        }
        // A view can have only one parent, so a rootView kept from an earlier creation is detached
        // before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }
        // Runs on every view creation, so coming back to this fragment fetches the list again.
        getErrorDatas();
        return rootView;
    }
}
