/*
 * One search screen serves four search modes, chosen by the search_type extra. For each mode it
 * builds the matching result adapter and keeps a separate keyword history, stored in
 * PreferenceUtils and shown as tags. Typing schedules searchRunnable 800 ms after the last change.
 * The keyboard search action reschedules it at 50 ms and adds the keyword to the history. The
 * runnable reads keyword, immediate and searchType only when it fires, so the latest values win.
 * Each new schedule first removes the pending one, so at most one search is queued at a time.
 */
package com.zenvilin.uppercomputer.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.adapter.rvadapter.DividerDecoration;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.adapter.SearchCommunityAdapter;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter.ErrorReportAdapter;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter.ElevatorCheckUpAdapter;
import com.zenvilin.uppercomputer.modle.more.flowlayout.FlowLayout;
import com.zenvilin.uppercomputer.modle.more.flowlayout.TagAdapter;
import com.zenvilin.uppercomputer.modle.more.flowlayout.TagFlowLayout;
import com.zenvilin.uppercomputer.utils.PreferenceUtils;

import java.util.ArrayList;

import map.PoiItemAdapter;
import search.SearchHelper;
import com.zenvilin.uppercomputer.utils.ActivityStack;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;
    /**
     * Holds the history for every mode, keyed by searchType, so each mode reads and writes its own
     * list.
     */
    private PreferenceUtils historyStore;//历史记录
    /**
     * Starts empty and is replaced in init by the stored list for this searchType. It is also the
     * list behind tagAdapter, so changing it and calling notifyDataChanged redraws the tags.
     */
    private ArrayList<String> history = new ArrayList<>();//历史记录
    private TagAdapter<String> tagAdapter;//适配器
    /**
     * When startActivityName is "ElevatorCheckUpActivity", the history block stays hidden. It is
     * also passed to the community adapter.
     */
    private String searchType, startActivityName; //“error_report_search”：报障搜索，“address_search”：单位标识搜索，"search_elevator_check_up":查看电梯信息，"search_community":搜索小区
    private PoiItemAdapter addressAdapter;  //搜索单位标识Adapter
    private ErrorReportAdapter errorReportAdapter;//搜索报障适配器
    /**
     * Used to delay searchRunnable. Its pending post is removed on every text change, on the
     * search action and in onDestroy.
     */
    private Handler handler = new Handler();

    private ElevatorCheckUpAdapter elevatorCheckUpAdapter;
    private SearchCommunityAdapter communityAdapter;
    private String keyword;
    /**
     * Set to true when the search comes from the keyboard action or a history tag, and to false
     * for plain typing. Only the community search receives it.
     */
    private boolean immediate;
    /**
     * Clears the current results, then asks SearchHelper to fill the adapter and to use emptyView
     * for the empty state. Each case uses the adapter that initRecyclerView created for the same
     * searchType. An unmatched type does nothing.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            switch (searchType) {
                case "address_search":
                    addressAdapter.cleanData();
                    SearchHelper.getInstance().searchPois(mActivity, addressAdapter, keyword, emptyView);
                    break;
                case "error_report_search":
                    errorReportAdapter.cleanData();
                    SearchHelper.getInstance().searchBundlingErrors(mActivity, errorReportAdapter, keyword, emptyView);
                    break;
                case "search_elevator_check_up":
                    elevatorCheckUpAdapter.clear();
                    SearchHelper.getInstance().searchElevators(mActivity, elevatorCheckUpAdapter, keyword, emptyView);
                    break;
                case "search_community":
                    communityAdapter.cleanData();
                    SearchHelper.getInstance().searchCommunities(SearchActivity.this, communityAdapter, keyword, emptyView, immediate);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_search;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        searchType = intent.getStringExtra("search_type");
        startActivityName = intent.getStringExtra("start_activity_name");
    }

    @Override
    protected void init() {
        ActivityStack.add(this);
        historyStore = PreferenceUtils.getInstance(SearchActivity.this);
        // If no list is stored yet, the empty list is saved, so later calls to getObject for this
        // mode return a list.
        if (historyStore.getObject(searchType)!=null){
            history = (ArrayList<String>) historyStore.getObject(searchType);
        } else {
            historyStore.put(searchType,history);
        }

        initRecyclerView();

        tagAdapter = new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = new TextView(SearchActivity.this);
                textView.setText(s);
                textView.setBackgroundResource(R.drawable.horn_gray_ef_3dp);
                textView.setPadding(20, 10, 20, 10);
                return textView;
            }
        };

        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            String tag = history.get(position);
            // Clearing first sends the watcher through its empty branch, which cancels any pending
            // search before the tag text is set.
            etSearch.setText("");
            etSearch.setText(tag);
            // Set after setText because setText runs afterTextChanged at once, and that resets
            // immediate to false and posts the 800 ms search. Setting it here makes that pending
            // run count as immediate. A tag click does not add to the history.
            immediate = true;
            if (!TextUtils.isEmpty(tag)) {
                etSearch.setSelection(tag.length());
            }
            return true;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the results and cancels any pending run, so clearing the text
                // never searches with an old keyword.
                if (TextUtils.isEmpty(s)) {
                    ivClearSearch.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    if (searchRunnable != null) {
                        handler.removeCallbacks(searchRunnable);
                    }
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    if (searchRunnable != null) {
                        handler.removeCallbacks(searchRunnable);
                    }
                    immediate = false;
                    // The keyword is trimmed, for example " abc " becomes "abc".
                    keyword = s.toString().trim();
                    // Debounce example: typing "a", "ab", "abc" 300 ms apart leaves only one run,
                    // for "abc", 800 ms after the last key.
                    handler.postDelayed(searchRunnable, 800);

                }
                updateHistoryVisibility(s);
            }
        });

        // Only IME_ACTION_SEARCH is consumed. Other actions return false and keep their default
        // handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(etSearch.getText())) {
                    ivClearSearch.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    keyword = etSearch.getText().toString().trim();
                    // Despite its name, isNewTag becomes true when the keyword is already in the
                    // history. So only keywords not yet in the list are appended, at the end, and
                    // then saved.
                    boolean isNewTag = false;
                    for (String tag : history) {
                        if (tag.equals(keyword)) {
                            isNewTag = true;
                        }
                    }

                    if (!isNewTag && !TextUtils.isEmpty(keyword)) {
                        history.add(keyword);
                        historyStore.put(searchType,history);
                        tagAdapter.notifyDataChanged();
                    }


                    if (searchRunnable != null) {
                        handler.removeCallbacks(searchRunnable);
                    }
                    immediate = true;
                    // The short 50 ms delay replaces any pending 800 ms run from typing, so the
                    // search action shows results almost at once.
                    handler.postDelayed(searchRunnable, 50);
                }
                updateHistoryVisibility(etSearch.getText());
                return true;
            }

            return false;
        });
        // With null the history shows at start, unless the screen was opened from
        // ElevatorCheckUpActivity.
        updateHistoryVisibility(null);
    }

    /**
     * 更新历史记录显示
     *
     * @param s 输入内容
     */
    private void updateHistoryVisibility(@Nullable Editable s) {
        // The history shows only while the box is empty and the caller is not
        // ElevatorCheckUpActivity.
        if ("ElevatorCheckUpActivity".equals(startActivityName) || !TextUtils.isEmpty(s)) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化搜索结果列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Only the adapter for the current searchType is created; the other three stay null.
        switch (searchType) {
            case "address_search": // 单位标识搜索
                addressAdapter = new PoiItemAdapter(mActivity, R.layout.address_list_item, new ArrayList<>(), false);
                recyclerView.setAdapter(addressAdapter);
                break;
            case "error_report_search": // 报障编号搜索
                recyclerView.addItemDecoration(new DividerDecoration(mActivity, R.drawable.recyclerview_page_divider, 10.0F));
                errorReportAdapter = new ErrorReportAdapter(mActivity, R.layout.item_error_report, new ArrayList<>());
                recyclerView.setAdapter(errorReportAdapter);
                break;
            case "search_elevator_check_up": // 电梯体检合同号搜索
                etSearch.setHint("请输入合同号搜索");
                elevatorCheckUpAdapter = new ElevatorCheckUpAdapter(mActivity);
                recyclerView.setAdapter(elevatorCheckUpAdapter);
                break;
            case "search_community": // 小区搜索
                communityAdapter = new SearchCommunityAdapter(this, R.layout.item_search_community, new ArrayList<>(), startActivityName);
                recyclerView.setAdapter(communityAdapter);
                break;
        }
    }

    @OnClick({R.id.iv_clear_search, R.id.tv_right_text, R.id.iv_clear_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                // Emptying the text runs the watcher's empty branch, which hides the results and
                // cancels the pending search.
                etSearch.setText("");
                break;
            case R.id.tv_right_text:        //搜索“取消”
                finish();
                break;
            case R.id.iv_clear_out:         //清空历史记录
                history.clear();
                // The cleared list is saved under this mode only; the histories of the other modes
                // stay.
                historyStore.put(searchType,history);
                tagAdapter.notifyDataChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending search so it cannot run against a destroyed activity.
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }

}
