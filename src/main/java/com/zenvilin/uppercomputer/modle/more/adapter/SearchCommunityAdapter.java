/*
 * Lists community search results, drawing each name with the parts that match the current query
 * coloured through HighlightUtils. Tapping a row always goes to the built-in listener: when opened
 * from EngineeringSetingActivity it opens CommunityRelationActivity for the tapped community, and
 * for any other non-empty caller name it posts a SelectCommunityEvent, records history and closes
 * the picker screens. setData stores the query before refreshing, so redrawn rows use the new
 * highlight.
 */
package com.zenvilin.uppercomputer.modle.more.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.MultiItemTypeAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.base.BaseActivity;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityListBean;
import com.zenvilin.uppercomputer.modle.more.community.utils.CommunityHistoryUtils;
import com.zenvilin.uppercomputer.modle.more.deviceBundling.event.SelectCommunityEvent;
import com.zenvilin.uppercomputer.modle.more.engineerSetting.CommunityRelationActivity;
import com.zenvilin.uppercomputer.utils.HighlightUtils;
import com.zenvilin.uppercomputer.utils.ToastUtils2;

import com.zenvilin.uppercomputer.utils.EventBusHelper;
import com.zenvilin.uppercomputer.utils.ActivityStack;

import java.io.Serializable;
import java.util.List;

public class SearchCommunityAdapter extends CommonAdapter<CommunityListBean.RecordsBean> {
    /**
     * Chooses the click branch; it must not be null when a row is tapped, because the handler
     * calls equals on it before any empty check.
     */
    private String startActivityName;
    private String editString;


    public SearchCommunityAdapter(BaseActivity context, int layoutId, List<CommunityListBean.RecordsBean> datas,
                                  String startActivityName) {
        super(context, layoutId, datas);
        this.startActivityName=startActivityName;
        // Installs the built-in click handler; the override ignores its argument, so passing null
        // here is enough.
        setOnItemClickListener(null);
    }

    @Override
    public void convert(ViewHolder holder, CommunityListBean.RecordsBean communityListBean, int position) {

        // Highlights with the query saved by setData; before the first setData call that query is
        // null.
        holder.setText(R.id.tv_text, HighlightUtils.highlightMatches(mContext,communityListBean.getName(),editString,R.color.theme));


    }

    public void setData(List<CommunityListBean.RecordsBean> datas, String editString) {
        this.editString=editString;
        // Replaces the contents of the existing list rather than the reference, so the base
        // adapter keeps reading the same list; if that list is null the new results are dropped,
        // though the query is still updated.
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }
    };


    // 传入的监听不使用，始终使用内置的点击处理
    @Override
    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener itemClickListener) {
        mOnItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(startActivityName.equals("EngineeringSetingActivity")){
                    // A null entry shows a prompt and stops here, so no screen is opened.
                    if(getDatas().get(position)==null){
                        ToastUtils2.showToastText("请选择楼盘");
                        return;
                    }
                    // Request code 100 identifies the reply in the host activity's
                    // onActivityResult; mContext must be an Activity for the cast that follows.
                    Intent intent = new Intent(mContext, CommunityRelationActivity.class);
                    intent.putExtra("communityBean",(Serializable) getDatas().get(position));
                    ((Activity)mContext).startActivityForResult(intent,100);
                }else {
                    // For other callers, an empty name does nothing. Otherwise the selection is
                    // posted, saved to history, and the pickers and this search are finished, in that order.
                    if(!TextUtils.isEmpty(startActivityName)){
                        // The event carries the chosen community and the caller name, so
                        // subscribers can tell which screen asked for the selection.
                        SelectCommunityEvent event = new SelectCommunityEvent();
                        event.setSuccess(true);
                        event.setCommunityBean(getDatas().get(position));
                        event.setStartActivityName(startActivityName);
                        EventBusHelper.getInstance().post(event);
                        //保存楼盘历史
                        CommunityHistoryUtils.getInstance(mContext).addHistory(getDatas().get(position));
                        // Finishing runs last, so the event and the history entry are both
                        // recorded before the pickers close.
                        ActivityStack.finishActivity("SelectAddressActivity");
                        ActivityStack.finishActivity("SelectCommunityActivity");
                        ((Activity) mContext).finish();
                    }
                }
            }

            // Returning false leaves long presses unconsumed, so they do nothing in this adapter.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        };
    }
}
