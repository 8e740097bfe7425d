/*
 * Edits the measured records for one category, where each record is a list of key/value beans
 * built from the template passed in and shown as a card with one row per key. init loads the
 * records stored under the intent's key, or creates one empty record when none are stored. Rows
 * whose key is 厅轿门调整情况 take their value from a bottom-sheet picker via currentMeasuredDataBean;
 * other rows copy typed text into their bean through a TextWatcher. Deleting a card saves at once;
 * the back button rejects empty records, then saves the list and returns the key with RESULT_OK.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.bit.commonView.CustomRecyclerView;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.dialog.DialogCommon;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.MeasuredDataCacheUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;
import com.zenvilin.uppercomputer.views.dialog.BottomDialog;
import com.zenvilin.uppercomputer.listener.CancelCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MeasuredDataMouldActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private CommonAdapter<List<MeasuredDataBean>> adapter;
    /**
     * Outer list of records; init replaces it with the cached list when one exists.
     */
    private List<List<MeasuredDataBean>> list = new ArrayList<>();

    private BottomDialog dialogBottom;

    private String title;
    /**
     * Template whose keys seed each new record; if it is null or empty, no record can be added.
     */
    private List<MeasuredDataBean> mouldList = new ArrayList<>();
    private String key;
    /**
     * Bean the picker writes into; set by the row click just before showBottomDialog.
     */
    private MeasuredDataBean currentMeasuredDataBean;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_measured_data_mould;
    }

    @Override
    protected void handleIntent(Intent intent) {
        title = intent.getStringExtra("title");
        mouldList = intent.getParcelableArrayListExtra("mouldList");
        key = intent.getStringExtra("key");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText(title);
        titleBarView.setLeftOnClickListener(view -> {
            // Starts at 1, so the first record is never checked; any later record whose values are
            // all null or empty blocks leaving with a toast. Example: a record with values "" and
            // null blocks.
            for (int i = 1; i < list.size(); i++) {
                List<MeasuredDataBean> measuredDataBeans = list.get(i);
                boolean isEmpty = true;
                for (int j = 0; j < measuredDataBeans.size(); j ++) {
                    if (measuredDataBeans.get(j).getValue() != null && measuredDataBeans.get(j).getValue().length() > 0) {
                        isEmpty = false;
                        break;
                    }
                }
                if (isEmpty) {
                    ToastUtils2.showToastText("请先删除空数据！");
                    return;
                }
            }

            // Reached only when every checked record has some value.
            MeasuredDataCacheUtils.getInstance(this).putMeasuredData(key, list);
            Intent intent = new Intent();
            intent.putExtra("key", key);
            setResult(RESULT_OK, intent);
            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<List<MeasuredDataBean>>(mActivity, R.layout.item_measured_data_mould, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, List<MeasuredDataBean> measuredDataBeans, int position) {
                holder.setText(R.id.tv_title, title + "（" + (position + 1) + "）");
                TextView view = (TextView) holder.getView(R.id.tv_delete);
                // The first card has no delete button, so it cannot be removed here.
                view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                view.setOnClickListener(v -> {
                    DialogCommon.createDialog(MeasuredDataMouldActivity.this, "提示" , "您确定要删除" + title + "（" + (position + 1) + "）" + "吗？")
                            .setBtnDialogCancel("取消").setCancelListener(new CancelCallback() {
                                @Override
                                public void onCancle() {
                                    // 取消
                                }
                            })
                            .setBtnDialogComfire("确定").setConfirmListener(s -> {
                                // 确定
                                list.remove(position);
                                adapter.setData(list);
                                notifyDataSetChanged();
                                // Deletion is saved immediately, without waiting for the back
                                // button.
                                MeasuredDataCacheUtils.getInstance(mActivity).putMeasuredData(key, list);
                            });

                });
                // A null or empty record gets no inner list.
                if (measuredDataBeans != null && measuredDataBeans.size() > 0) {
                    CustomRecyclerView recyclerView1 = (CustomRecyclerView) holder.getView(R.id.recycler_view);
                    recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView1.setAdapter(new CommonAdapter<MeasuredDataBean>(mActivity, R.layout.item_measured_data_mould_item, measuredDataBeans) {
                        @Override
                        public void convert(ViewHolder holder, MeasuredDataBean measuredDataBean, int position) {
                            holder.setText(R.id.tv_name, measuredDataBean.getKey());
                            holder.setText(R.id.et_content, measuredDataBean.getValue());
                            EditText et_content = (EditText) holder.getView(R.id.et_content);
                            ImageView iv_next = (ImageView) holder.getView(R.id.iv_next);
                            TextView tv_change = (TextView) holder.getView(R.id.tv_change);
                            View.OnClickListener onClickListener = null;
                            // This key switches the row from free text to a picker.
                            if ("厅轿门调整情况".equals(measuredDataBean.getKey())) {
                                // 隐藏输入框 显示下拉框
                                et_content.setVisibility(View.INVISIBLE);
                                iv_next.setVisibility(View.VISIBLE);
                                tv_change.setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_change, measuredDataBean.getValue());
                                onClickListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        currentMeasuredDataBean = measuredDataBean;
                                        showBottomDialog();
                                    }
                                };
                            } else {
                                // 显示输入框 隐藏下拉框
                                et_content.setVisibility(View.VISIBLE);
                                iv_next.setVisibility(View.GONE);
                                tv_change.setVisibility(View.GONE);
                            }
                            // Other rows get null, which clears any listener left on a recycled
                            // view.
                            tv_change.setOnClickListener(onClickListener);
                            et_content.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Stores trimmed text, so whitespace-only input becomes empty
                                    // and counts as unfinished in MeasuredDataActivity.
                                    measuredDataBean.setValue(s.toString().trim());
                                }
                            });
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // When records are cached, they replace the field list.
        list = MeasuredDataCacheUtils.getInstance(this).getMeasuredData(key);
        if (list != null && list.size() > 0) {
            adapter.setData(list);
        } else {
            // 添加一项数据
            addMeasureDataMould(false);
        }
    }

    @OnClick({R.id.tv_add})
    public void onViewClicked() {
        addMeasureDataMould(true);
    }

    /**
     * Appends a record with one bean per template entry, copying only the key so values start
     * unset. Returns silently when there is no template; when the user adds a record, the list is
     * capped at 100.
     */
    private void addMeasureDataMould(boolean isClick) {
        if (mouldList == null || mouldList.size() <= 0) return;
        if (isClick) {
            // Example: with 100 records already present, the toast shows and nothing is added.
            if (list.size() >= 100) {
                ToastUtils2.showToastText("最多添加100条实测数据!");
                return;
            }
        }
        List<MeasuredDataBean> measuredData = new ArrayList<>();
        for (int i = 0; i < mouldList.size(); i ++) {
            MeasuredDataBean dataBean = new MeasuredDataBean();
            dataBean.setKey(mouldList.get(i).getKey());
            measuredData.add(dataBean);
        }
        list.add(measuredData);
        adapter.setData(list);
    }

    private void showBottomDialog() {
        dialogBottom = new BottomDialog.BottomDialogBuilder(mActivity)
                .setLayoutRes(R.layout.dialog_select)
                .setCancelable(false)
                .setOnBindView(view -> {
                    // Picker options come from the ele_hall_the_car_door string array.
                    List listStr = Arrays.asList(getResources().getStringArray(R.array.ele_hall_the_car_door));
                    ListView listView = view.findViewById(R.id.lv_dialog_select_listview);
                    com.bit.adapter.lvadapter.CommonAdapter<String> adapter = new com.bit.adapter.lvadapter.CommonAdapter<String>(mActivity, R.layout.dialog_select_listview_item, listStr) {
                        @Override
                        protected void convert(com.bit.adapter.lvadapter.ViewHolder holder, String item, int position) {
                            holder.setText(R.id.tv_dialog_select_item, (String) listStr.get(position));
                        }
                    };
                    TextView cancel = view.findViewById(R.id.tv_dialog_select_cancel);
                    cancel.setOnClickListener(view1 -> dialogBottom.dismiss());
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener((parent, view1, position, id) -> {
                        // Writes the choice into the bean remembered by the row click, then
                        // refreshes the outer adapter so the card redraws the value in tv_change.
                        currentMeasuredDataBean.setValue((String) listStr.get(position));
                        MeasuredDataMouldActivity.this.adapter.notifyDataSetChanged();
                        dialogBottom.dismiss();
                    });
                })
                .build();
        // Shown through the fragment manager with this tag.
        dialogBottom.show(getSupportFragmentManager(), "CourseActivity");

    }
}
