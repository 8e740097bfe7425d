/*
 * Lists BuildBean names and highlights exactly one row as selected. The selected row gets
 * theme-coloured text, a visible v_line and a white background; every other row gets black_33
 * text, a hidden line and a gray_f7 background. The selection is kept in selectPosition, which
 * starts at 0, so the first row is highlighted until setSelectPosition picks another row and
 * triggers a redraw.
 */
package com.zenvilin.uppercomputer.modle.more.community.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bit.adapter.lvadapter.CommonAdapter;
import com.bit.adapter.lvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.BuildBean;

import java.util.List;

/**
 * @ClassName: BuildAdapter
 * @Description: 楼栋/区域名称适配器
 */
public class BuildAdapter extends CommonAdapter<BuildBean> {

    /**
     * A value outside the list's range leaves no row highlighted.
     */
    private int selectPosition;

    public BuildAdapter(Context context, int layoutId, List<BuildBean> dats) {
        super(context, layoutId, dats);
    }

    @Override
    protected void convert(ViewHolder holder, BuildBean item, int position) {
        TextView tvBuildName = (TextView) holder.getView(R.id.tv_build_name);
        tvBuildName.setText(item.getName());
        // Both branches set the same three properties, so each row's look depends only on whether
        // it is the selected one.
        if(position == selectPosition){
            tvBuildName.setTextColor(mContext.getResources().getColor(R.color.theme));
            holder.setVisible(R.id.v_line, true);
            holder.setBackgroundRes(R.id.item_layout, R.color.white);
        }else{
            tvBuildName.setTextColor(mContext.getResources().getColor(R.color.black_33));
            holder.setVisible(R.id.v_line, false);
            holder.setBackgroundRes(R.id.item_layout, R.color.gray_f7);
        }
    }

    /**
     * 设置选中的楼栋位置
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }
}
