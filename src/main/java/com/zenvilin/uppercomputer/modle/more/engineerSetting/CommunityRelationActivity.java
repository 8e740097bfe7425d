/*
 * Three-column picker for a community's building structure. loadRelation fetches the tree for the
 * community passed in the Intent and fills the left column, and item clicks cascade the choice
 * into the middle and right columns. leftData, middleData and rightData record what each column
 * currently holds. confirm joins the chosen names with spaces and sends them back to
 * EngineeringSetingActivity as selectName.
 */
package com.zenvilin.uppercomputer.modle.more.engineerSetting;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.adapter.CommunityRelationLeftAdapter;
import com.zenvilin.uppercomputer.modle.more.adapter.CommunityRelationMiddleAdapter;
import com.zenvilin.uppercomputer.modle.more.adapter.CommunityRelationRightAdapter;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityRelationBean;
import com.zenvilin.uppercomputer.net.BaseMap;
import com.zenvilin.uppercomputer.net.BaseNetUtils;
import com.zenvilin.uppercomputer.net.DateCallBack;
import com.zenvilin.uppercomputer.net.Url;
import com.zenvilin.uppercomputer.utils.ToastUtils2;
import com.zenvilin.uppercomputer.views.TitleBarView;

import java.util.ArrayList;

/**
 * 设备关联楼盘：取楼盘的楼栋结构（三级），依次选中后把 "楼盘 楼栋 单元 楼层" 带回工程设置页。
 */
public class CommunityRelationActivity extends BaseActivity {
    private CommunityListBean.RecordsBean communityBean;
    private CommunityRelationLeftAdapter leftAdapter;
    private CommunityRelationMiddleAdapter middleAdapter;
    private CommunityRelationRightAdapter rightAdapter;
    // 各列当前显示的数据；适配器清空后为 null，此时不能取选中项
    private Object leftData;
    private Object middleData;
    private Object rightData;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_community_relation;
    }

    @Override
    protected void init() {
        // May be null when the extra is missing; then the title is empty, nothing loads, and
        // confirm only prompts for a building.
        communityBean = (CommunityListBean.RecordsBean) getIntent().getSerializableExtra("communityBean");

        TitleBarView titleBarView = findViewById(R.id.title_bar_view);
        titleBarView.setTvTitleText("关联楼栋");
        titleBarView.setLeftOnClickListener(v -> finish());

        TextView tvCommunity = findViewById(R.id.tv_community_name);
        tvCommunity.setText(communityBean == null ? "" : communityBean.getName());

        ListView lvLeft = findViewById(R.id.lv_relation_left);
        ListView lvMiddle = findViewById(R.id.lv_relation_middle);
        ListView lvRight = findViewById(R.id.lv_relation_right);
        leftAdapter = new CommunityRelationLeftAdapter(this);
        middleAdapter = new CommunityRelationMiddleAdapter(this);
        rightAdapter = new CommunityRelationRightAdapter(this);
        lvLeft.setAdapter(leftAdapter);
        lvMiddle.setAdapter(middleAdapter);
        lvRight.setAdapter(rightAdapter);

        // 选中上一级后，下一级换成它的子项，再下一级清空
        leftAdapter.setOnOnItemClickListener(position -> {
            CommunityRelationBean.ChildrenBean item = leftAdapter.getItem(position);
            // A building without children gives the middle column an empty list rather than null,
            // so middleData is always non-null after a left pick.
            middleData = item.getChildren() == null ? new ArrayList<>() : item.getChildren();
            middleAdapter.setData(item.getChildren() == null ? new ArrayList<>() : item.getChildren(), 3);
            // Clearing rightData stops confirm from reading a floor selection left over from the
            // previous building.
            rightData = null;
            rightAdapter.clearDate();
        });
        middleAdapter.setOnOnItemClickListener(position -> {
            CommunityRelationBean.ChildrenBean.ChildrenBean1 item = middleAdapter.getItem(position);
            // Unlike middleData, rightData is stored as returned and stays null when the unit has
            // no children, so no floor is appended then.
            rightData = item.getChildren();
            rightAdapter.setData(item.getChildren() == null ? new ArrayList<>() : item.getChildren());
        });

        Button btnConfirm = findViewById(R.id.btn_relation_confirm);
        btnConfirm.setOnClickListener(v -> confirm());

        loadRelation();
    }

    private void loadRelation() {
        if (communityBean == null) {
            return;
        }
        BaseNetUtils netUtils = new BaseNetUtils(this);
        netUtils.get(Url.building_group + communityBean.getId(), new BaseMap(), new DateCallBack<CommunityRelationBean>() {
            @Override
            public void onSuccess(int type, CommunityRelationBean result) {
                super.onSuccess(type, result);
                // Nothing changes on failure or an empty tree; the columns keep what they showed
                // before.
                if (type == TYPE_SUCCESS && result != null && result.getChildren() != null) {
                    leftData = result.getChildren();
                    leftAdapter.setData(result.getChildren());
                    // A reload resets the lower levels so that no selection from the previous tree
                    // survives.
                    middleData = null;
                    rightData = null;
                    middleAdapter.clearDate();
                    rightAdapter.clearDate();
                }
            }
        });
    }

    private void confirm() {
        CommunityRelationBean.ChildrenBean building = leftData == null ? null : leftAdapter.getSelectItem();
        if (building == null) {
            ToastUtils2.showToastText("请选择楼栋");
            return;
        }
        // communityBean is non-null here, because leftData is set only by loadRelation, which
        // returns early without it. For example, picks A, B and C in community X give "X A B C".
        StringBuilder name = new StringBuilder(communityBean.getName()).append(' ').append(building.getName());
        CommunityRelationBean.ChildrenBean.ChildrenBean1 unit = middleData == null ? null : middleAdapter.getSelectItem();
        if (unit != null) {
            name.append(' ').append(unit.getName());
            // A floor is looked up only when a unit is chosen, so the name has two, three or four
            // parts.
            CommunityRelationBean.ChildrenBean.ChildrenBean1.ChildrenBean2 floor = rightData == null ? null : rightAdapter.getSelectItem();
            if (floor != null) {
                name.append(' ').append(floor.getName());
            }
        }
        // 工程设置页在 onNewIntent 里按 return_activity_name 取 selectName
        Intent intent = new Intent(this, EngineeringSetingActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing settings screen and
        // hands it this Intent through onNewIntent instead of starting a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("return_activity_name", "CommunityRelationActivity");
        intent.putExtra("selectName", name.toString());
        startActivity(intent);
        finish();
    }
}
