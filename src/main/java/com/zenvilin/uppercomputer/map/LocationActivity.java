/*
 * A debounced address search. Typing restarts a delay timer, while the keyboard's search key
 * searches at once. A blank keyword clears the list and shows a hint; otherwise the keyword,
 * adapter and hint view go to SearchHelper, which fills the list. Tapping a row posts its POI on
 * the event bus and closes the page. Both triggers share one handler and runnable, which are
 * cleared on destroy.
 */
package com.zenvilin.uppercomputer.map;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.utils.EventBusHelper;
import com.zenvilin.uppercomputer.utils.KeyboardUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;

import map.PoiItemAdapter;
import map.PoiSelectedEvent;
import search.SearchHelper;

/**
 * 选择地址：按关键字搜索高德 POI，点中一条后发出 PoiSelectedEvent 并关闭本页。
 */
public class LocationActivity extends BaseActivity {
    /** 停止输入多久后开始搜索（毫秒） */
    private static final long SEARCH_DELAY = 500;

    private EditText etSearch;
    private TextView tvHint;
    private RecyclerView rvPoi;
    private PoiItemAdapter adapter;
    /**
     * A Handler built without a Looper binds to the looper of the creating thread, which is the UI
     * thread since the activity is constructed there.
     */
    private final Handler handler = new Handler();
    /**
     * A single runnable instance, so removeCallbacks can cancel a pending search by identity.
     */
    private final Runnable searchRunnable = this::search;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_location;
    }

    @Override
    protected void init() {
        TitleBarView titleBarView = findViewById(R.id.title_bar_view);
        etSearch = findViewById(R.id.et_search);
        tvHint = findViewById(R.id.tv_hint);
        rvPoi = findViewById(R.id.rv_poi);

        titleBarView.setTvTitleText("选择地址");
        titleBarView.setLeftOnClickListener(v -> finish());

        adapter = new PoiItemAdapter(mActivity, R.layout.address_list_item, new ArrayList<>(), false);
        rvPoi.setLayoutManager(new LinearLayoutManager(mActivity));
        rvPoi.setAdapter(adapter);
        // 行点击在这里处理：只关闭本页，填表页收到事件后留在栈里
        rvPoi.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // The position is read at click time rather than bind time, so it stays correct
                // after a new search refills the list.
                view.setOnClickListener(v -> {
                    int position = rvPoi.getChildAdapterPosition(v);
                    // NO_POSITION comes back while a view is being removed or laid out again; the
                    // size check covers a list that shrank after a newer search.
                    if (position != RecyclerView.NO_POSITION && position < adapter.getDatas().size()) {
                        onPoiSelected(adapter.getDatas().get(position));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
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
                // Each edit cancels the waiting search and starts the delay again. For example,
                // typing a, b and c 200 ms apart gives one search, 500 ms after c.
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, SEARCH_DELAY);
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The pending run is cancelled first so the same keyword is not searched twice;
                // returning true consumes the key.
                handler.removeCallbacks(searchRunnable);
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        // Trimming makes a keyword of only spaces count as empty, so it clears the results instead
        // of querying.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            adapter.setData(new ArrayList<>(), "");
            tvHint.setText("输入关键字搜索地址");
            tvHint.setVisibility(View.VISIBLE);
            return;
        }
        SearchHelper.getInstance().searchPois(mActivity, adapter, keyword, tvHint);
    }

    private void onPoiSelected(PoiItem item) {
        // The event is posted before finish, so subscribers get the POI before this page goes
        // away.
        EventBusHelper.getInstance().post(new PoiSelectedEvent(true, item));
        // The keyboard is hidden first so it does not stay open over the screen shown after this
        // page closes.
        if (KeyboardUtils.isKeyboardShown(mActivity)) {
            KeyboardUtils.hideKeyboard(mActivity);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any search still waiting, which would otherwise run against the views of a
        // finished activity.
        handler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }
}
