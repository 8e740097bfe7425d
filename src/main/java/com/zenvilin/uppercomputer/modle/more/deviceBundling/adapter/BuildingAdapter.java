/*
 * Binds each elevator of a building (BundlingBuildBean) into a row with a scan button, an edit
 * icon, the elevator name and internal number, and a strip of up to three device badges. When the
 * bean is not fully bound, the scan button opens ScanDeviceCodeActivity. It passes the building
 * id, read from CallBack at click time, together with the communityId field and the elevator's own
 * fields. The edit icon opens ElevatorDetailsActivity with the bean's own community id. Because
 * the scan lambda reads the communityId field when clicked, setCommunityId also affects rows that
 * are already bound.
 */
package com.zenvilin.uppercomputer.modle.more.deviceBundling.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.Zxing.ScanDeviceCodeActivity;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.BundlingBuildBean;
import com.zenvilin.uppercomputer.modle.more.community.ElevatorDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class BuildingAdapter extends CommonAdapter<BundlingBuildBean> {

    /**
     * Called on every scan click without a null check, so it must be set before any scan button
     * can be tapped.
     */
    private CallBack callBack;
    private String communityId;

    public BuildingAdapter(Context context, int layoutId, List<BundlingBuildBean> list, String communityId, CallBack callBack) {
        super(context, layoutId, list);
        this.communityId = communityId;
        this.callBack = callBack;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    @Override
    protected void convert(ViewHolder holder, BundlingBuildBean bundlingBuildBean, int position) {
        TextView tv_scan = (TextView) holder.getView(R.id.tv_scan);
        ImageView iv_edit = (ImageView)  holder.getView(R.id.iv_edit);

        // Both branches set text, background and enabled state, so a reused row holder never shows
        // leftover state from another bean.
        if (bundlingBuildBean.getBindAll() == false){
            tv_scan.setText("扫一扫");
            tv_scan.setBackgroundResource(R.drawable.horn_theme_bg_15dp);
            tv_scan.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ScanDeviceCodeActivity.class);
                // The building id is fetched at click time rather than at bind time, so it
                // reflects whatever the callback returns then.
                intent.putExtra("build_id",callBack.getBuildingId());
                intent.putExtra("community_id",communityId);
                intent.putExtra("elevator_id",bundlingBuildBean.getId());
                intent.putExtra("elevator_num",bundlingBuildBean.getName());
                intent.putExtra("contract_no_network",bundlingBuildBean.getInternalNumber());
                mContext.startActivity(intent);
            });
            tv_scan.setEnabled(true);
        }else {
            tv_scan.setText("已完成");
            tv_scan.setBackgroundResource(R.drawable.horn_gray_cc_bg_15dp);
            tv_scan.setEnabled(false);
        }

        iv_edit.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ElevatorDetailsActivity.class);
            intent.putExtra("community_id",bundlingBuildBean.getCommunityId());
            intent.putExtra("elevator_id",bundlingBuildBean.getId());
            mContext.startActivity(intent);
        });

        holder.setText(R.id.tv_elevator_num,bundlingBuildBean.getName());
        // The contract number is hidden when null or empty instead of being shown as a blank line.
        if (!TextUtils.isEmpty(bundlingBuildBean.getInternalNumber())){
            holder.setText(R.id.tv_contract_num,bundlingBuildBean.getInternalNumber());
            holder.setVisible(R.id.tv_contract_num,true);
        }else {
            holder.setVisible(R.id.tv_contract_num,false);
        }


        setCustomView(bundlingBuildBean.getBindAll(), bundlingBuildBean, holder);


    }

    //重新设置第三层布局
    public void setCustomView(boolean isBindAll, BundlingBuildBean ItemData, ViewHolder holder) {

        // Collects the badges in the order they are added, so gravity can be assigned by index
        // below.
        List<RelativeLayout> list = new ArrayList();

        LinearLayout ll_view = (LinearLayout) holder.getView(R.id.ll_view);
        // The holder's view is reused, so old badges must be removed or they would pile up on
        // every bind.
        ll_view.removeAllViews();
        // Each badge has weight 1 out of 3, so it always takes one third of the width; with only
        // two badges the last third stays empty.
        ll_view.setWeightSum(3F);

        //加速度
        if (ItemData.getExistsSensor() == 0) {
            RelativeLayout rl_layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_device_bundling_children_view, null);
            rl_layout.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
            ));
            ImageView iv_icon = (ImageView) rl_layout.findViewById(R.id.iv_icon);
            TextView tv_text = (TextView) rl_layout.findViewById(R.id.tv_text);
            tv_text.setText("加速度");

            int color = 0;
            if (!TextUtils.isEmpty(ItemData.getAcceleratorMacAddress())) {
                iv_icon.setImageResource(R.mipmap.speed_theme);
                color = mContext.getResources().getColor(R.color.theme);
            } else {
                iv_icon.setImageResource(R.mipmap.speed_gray);
                color = mContext.getResources().getColor(R.color.gray_66);
            }
            tv_text.setTextColor(color);
            list.add(rl_layout);
            ll_view.addView(rl_layout);
        }

        //梯禁
        if (ItemData.getExistsAccelerator() == 0) {
            RelativeLayout rl_layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_device_bundling_children_view, null);
            rl_layout.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
            ));
            ImageView iv_icon = (ImageView) rl_layout.findViewById(R.id.iv_icon);
            TextView tv_text = (TextView) rl_layout.findViewById(R.id.tv_text);
            tv_text.setText("梯禁");

            int color = 0;
            if (!TextUtils.isEmpty(ItemData.getMacAddress())) {
                iv_icon.setImageResource(R.mipmap.elevator_theme);
                color = mContext.getResources().getColor(R.color.theme);
            } else {
                iv_icon.setImageResource(R.mipmap.elevator_gary);
                color = mContext.getResources().getColor(R.color.gray_66);
            }
            tv_text.setTextColor(color);
            list.add(rl_layout);
            ll_view.addView(rl_layout);
        }

        //sim卡
        if (ItemData.getExistsTerminal() == 0) {
            RelativeLayout rl_layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_device_bundling_children_view, null);
            rl_layout.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
            ));
            ImageView iv_icon = (ImageView) rl_layout.findViewById(R.id.iv_icon);
            TextView tv_text = (TextView) rl_layout.findViewById(R.id.tv_text);
            tv_text.setText("SIM卡");

            int color = 0;
            if (!TextUtils.isEmpty(ItemData.getIccId())) {
                iv_icon.setImageResource(R.mipmap.sim_card_theme);
                color = mContext.getResources().getColor(R.color.theme);
            } else {
                iv_icon.setImageResource(R.mipmap.sim_card_gray);
                color = mContext.getResources().getColor(R.color.gray_66);
            }
            tv_text.setTextColor(color);
            list.add(rl_layout);
            ll_view.addView(rl_layout);
        }

        // Gravity follows the badge's slot, not its kind: with only two badges present, the first
        // is aligned to start and the second is centred.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setGravity(Gravity.START);
            }
            if (i == 1) {
                list.get(i).setGravity(Gravity.CENTER);
            }
            if (i == 2) {
                list.get(i).setGravity(Gravity.END);
            }
        }
    }


    public interface CallBack {
        String getBuildingId();
    }
}
