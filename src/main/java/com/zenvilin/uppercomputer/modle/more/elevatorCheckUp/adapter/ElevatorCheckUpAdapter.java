/*
 * Lists elevator inspection records, with one row per record. Each row shows the internal number
 * with a first-check or re-check icon, the elevator type, a colored status badge, the preliminary
 * score and verdict, and the inspector's name. Tapping a row opens one of two screens. The detail
 * screen opens for finished results (status 4, or status 2 without the re-examination flag). The
 * inspection template screen opens for all other records. Both screens receive the record id and
 * its status. The status badge and the click routing read the same examineStatus and
 * reexaminationButton fields, so a change to the status codes must be made in both places.
 */
package com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.ElevatorCheckUpListBean;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.CheckUpMouldActivity;
import com.zenvilin.uppercomputer.modle.more.elevatorCheckUp.ElevatorCheckUpDetailsActivity;
import com.zenvilin.uppercomputer.views.refresh.BaseRecyclerAdapter;

import java.text.DecimalFormat;

public class ElevatorCheckUpAdapter extends BaseRecyclerAdapter<ElevatorCheckUpListBean.RecordsBean> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The "#.00" pattern always prints two decimals but drops a zero integer part, so 0.5 formats
     * as ".50" and 85.5 formats as "85.50".
     */
    private DecimalFormat df = new DecimalFormat("#.00");

    public ElevatorCheckUpAdapter(Context context){
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 检验状态
     * @param tvCheckUpStatus
     * @param status
     * @param reexaminationButton
     * @param reexaminationConclusion
     */
    private void setCheckUpStatus(TextView tvCheckUpStatus ,int status,boolean reexaminationButton,int reexaminationConclusion){
        // Each branch picks the text, the text color and the badge background. The background is
        // applied once after the switch.
        Drawable drawable = null;
        switch (status){
            case 0:
                tvCheckUpStatus.setText("初检");
                tvCheckUpStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                drawable = mContext.getResources().getDrawable(R.drawable.horn_theme_bg_15dp);
                break;
            case 1:
                tvCheckUpStatus.setText("检验中");
                tvCheckUpStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                drawable = mContext.getResources().getDrawable(R.drawable.horn_yellow_bg_15dp);
                break;
            // Status 2 depends on the re-examination flag: when the flag is set, the badge shows
            // 转复检 on red; when it is not, it shows 合格 on white. Each branch breaks on its own, so
            // nothing falls through into case 3.
            case 2:
                if(reexaminationButton){
                    tvCheckUpStatus.setText("转复检");
                    tvCheckUpStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                    drawable = mContext.getResources().getDrawable(R.drawable.horn_red_bg_15dp);
                    break;
                }else {
                    tvCheckUpStatus.setText("合格");
                    tvCheckUpStatus.setTextColor(mContext.getResources().getColor(R.color.cyan_01));
                    drawable = mContext.getResources().getDrawable(R.drawable.horn_white_bg_15dp);
                    break;
                }

            case 3:
                tvCheckUpStatus.setText("复检");
                tvCheckUpStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                drawable = mContext.getResources().getDrawable(R.drawable.horn_red_bg_15dp);
                break;
            // Status 4 colors its text by the re-examination conclusion: 0 means pass (cyan) and
            // any other value means fail (red). The white badge is the same for both.
            case 4:
                if(reexaminationConclusion == 0){
                    tvCheckUpStatus.setText("合格");
                    tvCheckUpStatus.setTextColor(mContext.getResources().getColor(R.color.cyan_01));
                }else {
                    tvCheckUpStatus.setText("不合格");
                    tvCheckUpStatus.setTextColor(mContext.getResources().getColor(R.color.red_52));
                }
                drawable = mContext.getResources().getDrawable(R.drawable.horn_white_bg_15dp);
                break;
            // Statuses outside 0–4 return before setBackground, so the view's text, color and
            // background are not touched.
            default:
                return;
        }
        tvCheckUpStatus.setBackground(drawable);
    }


    @Override
    public void OnItemClickListener() {
        // Assigns the base class's onItemClickListener field. The handler reads the record at the
        // clicked position from mDataList.
        onItemClickListener = (itemView, position) -> {

            Intent intent = null;
            ElevatorCheckUpListBean.RecordsBean recordsBean = mDataList.get(position);
            // Example: status 2 with reexaminationButton false goes to the detail screen. Status 2
            // with the flag true goes to the template screen, and so do statuses 0, 1 and 3.
            if(recordsBean.getExamineStatus() == 4){
                //状态为复检完成时
                intent = new Intent(mContext, ElevatorCheckUpDetailsActivity.class);

            }else if(recordsBean.getExamineStatus() == 2 && ! recordsBean.getReexaminationButton() ){
                //状态为初检 已合格
                intent = new Intent(mContext, ElevatorCheckUpDetailsActivity.class);
            }else {
                   //所要进入的是检验模板
                intent = new Intent(mContext,CheckUpMouldActivity.class);
            }
            intent.putExtra("elevator_id",mDataList.get(position).getId());
            intent.putExtra("check_details_status",mDataList.get(position).getExamineStatus());
            mContext.startActivity(intent);

        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_elevator_check_up,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binding runs before this row's own fields are filled.
        super.onBindViewHolder(holder, position);
        ElevatorCheckUpListBean.RecordsBean recordsBean = mDataList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvContractNum.setText(recordsBean.getInternalNumber());

        Drawable drawable ;
        // Statuses 0–2 get the first-check icon and statuses 3 and up get the re-check icon.
        if (recordsBean.getExamineStatus() <= 2){
            drawable = mContext.getResources().getDrawable(R.mipmap.check_first);

        }else {
            drawable = mContext.getResources().getDrawable(R.mipmap.check_again);
        }
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set here to
        // the drawable's minimum size; otherwise the icon would have empty bounds.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        viewHolder.tvContractNum.setCompoundDrawables(drawable,null,null,null);
        viewHolder.tvElevatorType.setText(recordsBean.getElevator_Type());
        // The result block is hidden for statuses 0 and 1 and shown from status 2 onward.
        viewHolder.rlResult.setVisibility(recordsBean.getExamineStatus() <= 1 ? View.GONE : View.VISIBLE);
        setCheckUpStatus(viewHolder.tvCheckUpStatus,
                recordsBean.getExamineStatus(),
                recordsBean.getReexaminationButton(),recordsBean.getReexaminationConclusion());
        String elevatorStatus = recordsBean.getPreliminaryConclusion() == 0 ? "合格" : "不合格";
        // The preliminary score is divided by 100 before formatting. For example, 8550 becomes
        // 85.50, so the row reads "85.50/合格" when the preliminary conclusion is 0.
        String scope = df.format(recordsBean.getPreliminaryScope().intValue() / 100.0);
        viewHolder.tvResult.setText(scope +"/" + elevatorStatus);
        viewHolder.tvCheckUpName.setText(recordsBean.getPreliminaryStaffName());

    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvContractNum;
        TextView tvElevatorType;
        TextView tvCheckUpStatus;
        TextView tvResult;
        TextView tvCheckUpName;
        RelativeLayout rlResult;

        public ViewHolder(View itemView){
            super(itemView);
            tvContractNum = itemView.findViewById(R.id.tv_contract_num);
            tvElevatorType = itemView.findViewById(R.id.tv_elevator_type);
            tvCheckUpStatus = itemView.findViewById(R.id.tv_check_up_status);
            tvResult = itemView.findViewById(R.id.tv_result);
            tvCheckUpName = itemView.findViewById(R.id.tv_check_up_name);
            rlResult = itemView.findViewById(R.id.rl_result);
        }
    }
}
