/*
 * Shows the parameters of one group from BaseApplication's third group list as a selectable list.
 * It records the checked codes in the hosting CustomParamActivity's selection list, keyed by group
 * code. When a custom name is passed, onCreate first reads the saved custom-parameter map from
 * shared storage as JSON and takes that group's saved codes as the initial selection. newInstance
 * sets the arguments, onCreate resolves the group and any earlier selection, and onCreateView
 * builds the list once on a cached root view. onDestroyView detaches that root so it can be
 * reattached.
 */
package com.zenvilin.uppercomputer.modle.parameter;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bit.adapter.rvadapter.DividerDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.modle.parameter.adapter.CustomParamAdapter;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterBean;
import com.zenvilin.uppercomputer.modle.parameter.bean.ParameterGroupBean;
import com.zenvilin.uppercomputer.utils.StorageUtils;
import com.zenvilin.uppercomputer.utils.LogUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.parameter.ParamGroupManager;

/**
 * 显示自定义参数设置
 */
public class FragmentCustomParamForm extends Fragment {
        private final String TAG = "FragmentCustomParamForm";
        private static final String ARG_PARAM_GROUP = "ARG_PARAM_GROUP";
        private static final String ARG_PARAM_NAME = "ARG_PARAM_NAME";
        @BindView(R.id.rv_param_list)
        RecyclerView mRecyclerView;
        private LinearLayoutManager linearLayoutManager;
        private CustomParamAdapter mAdapter;
        private ParameterGroupBean parameterGroup;
        private List<ParameterBean> parameters;
        private List<String> lists;
        /**
         * One map instance is reused for every click, so the entry placed in the activity's list
         * is the same object updated on later clicks.
         */
        private Map<String, List<String>> map = new HashMap<>();
        // 传入的参数为空就设置新的参数，不为空就编辑老参数
        private Map<String, List<Map<String, List<String>>>> selectedCustomParamMap;
        private List<Map<String, List<String>>> selectedCustomParamList;
        private View rootView;
    public FragmentCustomParamForm() {
    }

    private void initFormRecycleView() {

        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), 1.0F));
        // 如果Item够简单，高度是确定的，打開FixSize 將會有所幫助
        mRecyclerView.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Without parameters no adapter is created and the list stays empty.
        if (parameters == null) {
            return;
        }
        // lists is null in new mode, and holds the saved codes for this group in edit mode.
        mAdapter = new CustomParamAdapter(parameterGroup.getParam(), lists);
        // 设置item的点击事件
        mAdapter.setOnItemClickListener(position -> {
            mAdapter.setSelection(position);
            mAdapter.notifyDataSetChanged();
            // This local shadows the field of the same name; when the activity has no list yet, a
            // new one is stored there.
            List<Map<String, List<String>>> selectedCustomParamList = ((CustomParamActivity) getActivity()).getSelectedCustomParamList();
            if (selectedCustomParamList == null) {
                selectedCustomParamList = new ArrayList<>();
                ((CustomParamActivity) getActivity()).setSelectedCustomParamList(selectedCustomParamList);
            }
            List<String> list = new ArrayList<>();
            // The selection flags run parallel to parameters; e.g. codes A, B, C with flags true,
            // false, true give [A, C].
            for (int i = 0; i < parameters.size(); i++) {
                if (mAdapter.getSelectionList()[i]) {
                    list.add(parameters.get(i).getCode());
                }
            }

            map.put(parameterGroup.getGroupCode(), list);

            boolean isExists = false;
            // An existing entry holding this group code is replaced at the same index, so the
            // group keeps its position; otherwise the map is appended.
            for (int j = 0; j < selectedCustomParamList.size(); j++) {
                if (selectedCustomParamList.get(j).containsKey(parameterGroup.getGroupCode())) {
                    selectedCustomParamList.remove(j);
                    selectedCustomParamList.add(j, map);
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                selectedCustomParamList.add(map);
            }
            Log.e(TAG, "onViewClicked: storageValue= = = = = = " + selectedCustomParamList);
        });
        mRecyclerView.setAdapter(mAdapter);
    }




    /**
     * New mode: no custom name, so nothing is preselected.
     */
    public static FragmentCustomParamForm newInstance(int groupIndex) {
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_GROUP, groupIndex);
        FragmentCustomParamForm fragment = new FragmentCustomParamForm();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Edit mode: customName selects which saved custom set to preload.
     */
    public static FragmentCustomParamForm newInstance(int groupIndex, String customName) {
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_GROUP, groupIndex);
        args.putString(ARG_PARAM_NAME, customName);
        FragmentCustomParamForm fragment = new FragmentCustomParamForm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required in practice, since both the group lookup and the edit-mode check
        // read them.
        if (getArguments() != null) {
            int groupIndex = getArguments().getInt(ARG_PARAM_GROUP);
            parameterGroup = BaseApplication.getInstance().getParameterGroupsThird().get(groupIndex);
        }

        parameters = parameterGroup.getParam();
        // 编辑模式
        if (getArguments().getString(ARG_PARAM_NAME) != null) {
            String oldCustomName = getArguments().getString(ARG_PARAM_NAME);
            // The stored value is a JSON map from custom name to a list of group-code-to-codes
            // maps.
            String customParamKey = StorageUtils.getShareValue(getActivity(), ParamGroupManager.getCustomParamKey());
            Type type = new TypeToken<Map<String, List<Map<String, List<String>>>>>() {
            }.getType();
            selectedCustomParamMap = new Gson().fromJson(customParamKey, type);
            // The name must exist in the saved map for the loop below to run.
            selectedCustomParamList = selectedCustomParamMap.get(oldCustomName);

            // If several entries hold this group code, the last one wins; with none, lists stays
            // null.
            for (int i = 0; i < selectedCustomParamList.size(); i++) {
                if (selectedCustomParamList.get(i).containsKey(parameterGroup.getGroupCode())) {
                    lists = selectedCustomParamList.get(i).get(parameterGroup.getGroupCode());
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and adapter are built only on the first call; later calls return the cached
        // root.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_custom_param_form, container, false);
            ButterKnife.bind(this, rootView);

            initFormRecycleView();
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils2.log(TAG, "onDestroyView:" + getUserVisibleHint());
        // Removing the cached root from its parent lets onCreateView hand it to a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
