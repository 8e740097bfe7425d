/*
 * Shows a list of measured-data categories for one elevator, each row giving how many records are
 * finished or unfinished, and opens the record editor for a tapped row. init builds the adapter,
 * fills the rows from the per-elevator cache, or from MeasuredDataUtils defaults when the cache is
 * empty, and loads the five templates. A tap stores the row position in mPosition, then starts
 * MeasuredDataMouldActivity with request code 1001, passing that row's template and a cache key.
 * When the editor returns OK, setMeasuredDataNumber recounts the cached records under the returned
 * key, updates that row and saves all rows back to the cache.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bit.adapter.rvadapter.MultiItemTypeAdapter;
import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataBean;
import com.zenvilin.uppercomputer.modle.more.bean.MeasuredDataNumberBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.MeasuredDataCacheUtils;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.utils.MeasuredDataUtils;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MeasuredDataActivity extends BaseActivity {

    @BindView(R.id.title_bar_view)
    TitleBarView titleBarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    // 绳索张力实测数据模板
    private ArrayList<MeasuredDataBean> ropeTensionsMouldList = new ArrayList<>();
    // 滑道情况实测数据模板
    private ArrayList<MeasuredDataBean> slidewayDataMouldList = new ArrayList<>();
    // 厅门情况实测数据模板
    private ArrayList<MeasuredDataBean> landingDoorDataMouldList = new ArrayList<>();
    // 轿厢情况实测数据模板
    private ArrayList<MeasuredDataBean> liftCarDataMouldList = new ArrayList<>();
    // 井道情况实测数据模板
    private ArrayList<MeasuredDataBean> wellDataMouldList = new ArrayList<>();

    /**
     * Rows shown by the adapter; setMeasuredDataNumber changes its entries in place and saves the
     * whole list under elevatorId.
     */
    private List<MeasuredDataNumberBean> list = new ArrayList<>();
    private CommonAdapter<MeasuredDataNumberBean> adapter;
    /**
     * Last tapped row, kept because the result intent carries only the key and not the position.
     */
    private int mPosition;

    /**
     * Appended to each category prefix to form per-elevator record keys, and used alone as the key
     * for the row counts.
     */
    private String elevatorId;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_measured_data;
    }

    @Override
    protected void handleIntent(Intent intent) {
        elevatorId = intent.getStringExtra("elevator_id");
    }

    @Override
    protected void init() {
        titleBarView.setTvTitleText("实测数据");
        titleBarView.setLeftOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MeasuredDataNumberBean>(mActivity, R.layout.item_measured_data, new ArrayList<>()) {
            @Override
            public void convert(ViewHolder holder, MeasuredDataNumberBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                int finished = bean.getFinished();
                int unfinished = bean.getUnfinished();
                // Both zero means the category has no counted records: only the "not measured"
                // label shows.
                if (finished == 0 && unfinished == 0) {
                    holder.setText(R.id.tv_content_3, "未实测");
                    holder.setVisible(R.id.tv_content_1, false);
                    holder.setVisible(R.id.tv_content_2, false);
                    holder.setVisible(R.id.tv_content_3, true);
                } else if (finished != 0 && unfinished == 0){
                    holder.setText(R.id.tv_content_1, "已实测" + finished + "条");
                    holder.setVisible(R.id.tv_content_1, true);
                    holder.setVisible(R.id.tv_content_2, false);
                    holder.setVisible(R.id.tv_content_3, false);
                } else {
                    holder.setText(R.id.tv_content_1, "已实测" + finished + "条");
                    holder.setText(R.id.tv_content_2, "未完成" + unfinished + "条");
                    holder.setVisible(R.id.tv_content_1, true);
                    holder.setVisible(R.id.tv_content_2, true);
                    holder.setVisible(R.id.tv_content_3, false);
                    // Example: finished 0, unfinished 2 leaves only "未完成2条" visible.
                    if (finished == 0) {
                        holder.setVisible(R.id.tv_content_1, false);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mActivity, MeasuredDataMouldActivity.class);
                intent.putExtra("title", adapter.getDatas().get(position).getName());
                // Set before launch so onActivityResult updates this same row.
                mPosition = position;
                // Positions 0 to 4 map to the rope tension, slideway, landing door, car and well
                // templates; any other position launches with no template or key.
                switch (position) {
                    case 0:
                        intent.putExtra("mouldList", ropeTensionsMouldList);
                        // Example: elevatorId "E1" gives "ropeTensionsE1"; the editor stores
                        // records under this key and returns it, and setMeasuredDataNumber reads
                        // it back.
                        intent.putExtra("key", "ropeTensions" + elevatorId);
                        break;
                    case 1:
                        intent.putExtra("mouldList", slidewayDataMouldList);
                        intent.putExtra("key", "slidewayData" + elevatorId);
                        break;
                    case 2:
                        intent.putExtra("mouldList", landingDoorDataMouldList);
                        intent.putExtra("key", "landingDoorData" + elevatorId);
                        break;
                    case 3:
                        intent.putExtra("mouldList", liftCarDataMouldList);
                        intent.putExtra("key", "liftCarData" + elevatorId);
                        break;
                    case 4:
                        intent.putExtra("mouldList", wellDataMouldList);
                        intent.putExtra("key", "wellData" + elevatorId);
                        break;
                }
                startActivityForResult(intent, 1001);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Cached counts take priority; defaults are used only when nothing is stored for this
        // elevator.
        List<MeasuredDataNumberBean> measuredNumberData = MeasuredDataCacheUtils.getInstance(this).getMeasuredNumberData(elevatorId);
        if (measuredNumberData == null || measuredNumberData.size() <= 0) {
            list = MeasuredDataUtils.getInstance(this).getMeasuredDataNumber();
        } else {
            list = measuredNumberData;
        }
        adapter.setData(list);


        // Loaded after the click listener is set; this works because the listener reads these
        // fields only when a row is tapped.
        ropeTensionsMouldList = MeasuredDataUtils.getInstance(this).getMeasuredDataMould(R.array.ropeTensions);
        slidewayDataMouldList = MeasuredDataUtils.getInstance(this).getMeasuredDataMould(R.array.slidewayData);
        landingDoorDataMouldList = MeasuredDataUtils.getInstance(this).getMeasuredDataMould(R.array.landingDoorData);
        liftCarDataMouldList = MeasuredDataUtils.getInstance(this).getMeasuredDataMould(R.array.liftCarData);
        wellDataMouldList = MeasuredDataUtils.getInstance(this).getMeasuredDataMould(R.array.wellData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor sets RESULT_OK only on its back button path, after saving its records.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setMeasuredDataNumber(data.getStringExtra("key"), mPosition);
            adapter.setData(list);
        }
    }

    /**
     * Counts the records stored under key for one category row. Only non-null, non-empty records
     * count; a record is finished when every bean has a non-empty value. Example: records [a="1",
     * b=""], [a="2", b="3"] and [] give total 2, finished 1, unfinished 1, complete false.
     */
    public void setMeasuredDataNumber(String key, int position) {
        List<List<MeasuredDataBean>> measuredData = MeasuredDataCacheUtils.getInstance(this).getMeasuredData(key);
        int size = 0;
        int finished = 0;
        int unfinished = 0;
        if (measuredData != null && measuredData.size() > 0) {
            for (int i = 0; i < measuredData.size(); i++) {
                List<MeasuredDataBean> measuredDataBeans = measuredData.get(i);
                if (measuredDataBeans != null && measuredDataBeans.size() > 0) {
                    size ++;
                    // 是否都实测完成
                    boolean isOver = true;
                    for (int j = 0; j < measuredDataBeans.size(); j ++) {
                        if (TextUtils.isEmpty(measuredDataBeans.get(j).getValue())) {
                            isOver = false;
                        }
                    }
                    if (isOver) {
                        finished ++;
                    } else {
                        unfinished ++;
                    }
                }
            }
            // With no counted record the complete flag is left unchanged, while the counts below
            // are still reset to zero.
            if (size != 0) {
                MeasuredDataNumberBean numberBean = list.get(position);
                if (size == finished) {
                    numberBean.setComplete(true);
                } else {
                    numberBean.setComplete(false);
                }
            }
        }
        // These three counts drive the row text drawn by convert above.
        list.get(position).setTotal(size);
        list.get(position).setFinished(finished);
        list.get(position).setUnfinished(unfinished);
        // Saves every row, not just this one, so the next init reads the updated counts.
        MeasuredDataCacheUtils.getInstance(this).putMeasuredNumberData(elevatorId, list);
    }
}
