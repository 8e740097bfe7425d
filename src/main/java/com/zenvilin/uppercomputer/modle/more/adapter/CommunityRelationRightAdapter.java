/*
 * Binds a list of CommunityRelationBean.ChildrenBean.ChildrenBean1.ChildrenBean2 entries, the
 * deepest nested type, to rows of the same layout used by the other relation adapters. Selection
 * again lives in each bean's isSecltion flag. setData installs the list. getView draws each row
 * from that flag. The click handler leaves only the tapped bean flagged, redraws and reports the
 * position to the OnItemClickListener. getSelectItem returns the flagged bean. clearDate empties
 * the view by dropping the list.
 */
package com.zenvilin.uppercomputer.modle.more.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.bean.CommunityRelationBean;

import java.util.List;

public class CommunityRelationRightAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's own list. Null means no data, and the flags set here are written into the
     * caller's beans.
     */
    private List<CommunityRelationBean.ChildrenBean.ChildrenBean1.ChildrenBean2> childrenBean2;

    public CommunityRelationRightAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and redraws. Any flag already set on the new beans shows as the selected
     * row.
     */
    public void setData(List<CommunityRelationBean.ChildrenBean.ChildrenBean1.ChildrenBean2> childrenBean2) {
         this.childrenBean2 = childrenBean2;
         notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null counts as empty, so the widget draws no rows until setData is called.
        return childrenBean2 == null ? 0: childrenBean2.size();
    }

    @Override
    public CommunityRelationBean.ChildrenBean.ChildrenBean1.ChildrenBean2 getItem(int position) {
        // Assumes a non-null list and a position below getCount.
        return childrenBean2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( final int position,  View convertView,  ViewGroup parent) {
        ViewHolder viewHolder = null;
        CommunityRelationBean.ChildrenBean.ChildrenBean1.ChildrenBean2 childrenBean = childrenBean2.get(position);
        // The ViewHolder is built once per inflated row and read back from the tag when the row is
        // recycled.
        if (convertView == null) { // if convereView is null
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_relation, parent, false);
            viewHolder.iv_line = convertView.findViewById(R.id.iv_line);
            viewHolder.iv_line1 = convertView.findViewById(R.id.iv_line1);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.ll_item = convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A selected row hides both lines and uses title_bg text. An unselected row shows iv_line1
        // with dark grey text. iv_line is hidden either way.
        if (childrenBean.isSecltion()) {
            viewHolder.iv_line.setVisibility(View.GONE);
            viewHolder.iv_line1.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.title_bg));
        } else {
            viewHolder.iv_line1.setVisibility(View.VISIBLE);
            viewHolder.iv_line.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(Color.parseColor("#333333"));
        }

        // The same background colour is applied to every row, outside the branch, because it does
        // not depend on selection.
        viewHolder.ll_item.setBackgroundColor(Color.parseColor("#FCF5F0"));

        // viewHolder is reassigned above and so cannot be captured by the anonymous class; this
        // final copy can.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Clears every other bean's flag and sets the tapped
                                                                    // one. Tapping index 1 of four beans leaves only
                                                                    // index 1 flagged.
                                                                    for (int i=0; i< childrenBean2.size(); i++) {
                                                                        if (position != i) {
                                                                            childrenBean2.get(i).setSecltion(false);
                                                                            finalViewHolder.iv_line.setVisibility(View.GONE);
                                                                        } else {
                                                                            childrenBean2.get(i).setSecltion(true);
                                                                            finalViewHolder.iv_line.setVisibility(View.VISIBLE);
                                                                        }
                                                                    }

                                                                    // The rebind redraws every visible row from the
                                                                    // flags and sets iv_line to GONE in both branches.
                                                                    notifyDataSetChanged();

                                                                    // Runs after the flags are updated, so the listener
                                                                    // sees the new selection through getSelectItem.
                                                                    if (onOnItemClickListener != null) {
                                                                        onOnItemClickListener.onItemClick(position);
                                                                    }
                                                                }
                                                            }
        );

        // Concatenation shows a null name as the text "null".
        viewHolder.tv_name.setText(childrenBean.getName() + "");
        viewHolder.ll_item.setVisibility(View.VISIBLE);

        return convertView;
    }

    public interface OnItemClickListener
    {
        public void onItemClick(int position);
    }

    private OnItemClickListener onOnItemClickListener;

    public void setOnOnItemClickListener( OnItemClickListener onOnItemClickListener) {
        this.onOnItemClickListener = onOnItemClickListener;
    }

    class ViewHolder {
        View iv_line;
        View iv_line1;
        TextView tv_name;
        LinearLayout ll_item;
    }


    /**
     * Null list or no flagged bean gives null. Otherwise the first flagged bean in list order is
     * returned.
     */
    public CommunityRelationBean.ChildrenBean.ChildrenBean1.ChildrenBean2 getSelectItem(){
        if (childrenBean2 == null) {
            return null;
        }
        for (int i=0; i< childrenBean2.size(); i++) {
            if (childrenBean2.get(i).isSecltion()) {
                return childrenBean2.get(i);
            }
        }

        return  null;
    }

    /**
     * Only the adapter's reference is dropped; the caller's beans and flags stay as they were.
     */
    public void clearDate(){
        childrenBean2 = null;
        notifyDataSetChanged();
    }

}
