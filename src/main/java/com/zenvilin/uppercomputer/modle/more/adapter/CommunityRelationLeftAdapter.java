/*
 * Binds a flat list of CommunityRelationBean.ChildrenBean entries to list rows. The selection
 * lives in each bean's own isSecltion flag, not in the adapter. setData installs the list and
 * redraws. getView inflates or reuses a row, styles it from the flag, and attaches a click handler
 * that makes the tapped bean the only selected one, redraws every row and reports the position to
 * the registered OnItemClickListener. getSelectItem reads the flags back to find the chosen bean.
 * clearDate drops the list so the widget shows no rows.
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

public class CommunityRelationLeftAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's list itself, so flags written here are seen by the caller and the other
     * way round. Null means no data.
     */
    private List<CommunityRelationBean.ChildrenBean> childrenBeans;

    public CommunityRelationLeftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and asks the widget to redraw. The flags already set on the new beans
     * decide which row looks selected.
     */
    public void setData(List<CommunityRelationBean.ChildrenBean> childrenBeans) {
         this.childrenBeans = childrenBeans;
         notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows nothing before setData or after
        // clearDate.
        return childrenBeans == null ? 0: childrenBeans.size();
    }

    @Override
    public CommunityRelationBean.ChildrenBean getItem(int position) {
        // Assumes setData has supplied a non-null list and that position is below getCount.
        return childrenBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        CommunityRelationBean.ChildrenBean childrenBean = childrenBeans.get(position);
        // A recycled row already carries its ViewHolder in its tag, so the four child lookups run
        // only when a row is first inflated.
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

        // Every branch sets both lines, the text colour and the background, so a recycled row
        // keeps nothing from the bean it showed before. A selected row shows iv_line with title_bg
        // text on white. An unselected row shows iv_line1 with dark grey text on light grey.
        if (childrenBean.isSecltion()) {
            viewHolder.iv_line.setVisibility(View.VISIBLE);
            viewHolder.iv_line1.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.title_bg));
            viewHolder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            viewHolder.iv_line1.setVisibility(View.VISIBLE);
            viewHolder.iv_line.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(Color.parseColor("#333333"));
            viewHolder.ll_item.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }

        // viewHolder is reassigned above, so it is not effectively final and cannot be captured by
        // the anonymous listener. This copy can.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Clears the flag on every other bean and sets it on
                                                                    // the tapped one, so at most one bean is flagged
                                                                    // after a click. Tapping position 2 in a list of 5
                                                                    // leaves only index 2 flagged.
                                                                    for (int i=0; i< childrenBeans.size(); i++) {
                                                                        if (position != i) {
                                                                            childrenBeans.get(i).setSecltion(false);
                                                                            finalViewHolder.iv_line.setVisibility(View.GONE);
                                                                        } else {
                                                                            childrenBeans.get(i).setSecltion(true);
                                                                            finalViewHolder.iv_line.setVisibility(View.VISIBLE);
                                                                        }
                                                                    }

                                                                    // The redraw rebinds every visible row from the
                                                                    // flags, and that rebind decides the line visibility
                                                                    // each row ends with.
                                                                    notifyDataSetChanged();

                                                                    // The position is reported after the flags change,
                                                                    // so a listener that calls getSelectItem already
                                                                    // gets the tapped bean.
                                                                    if (onOnItemClickListener != null) {
                                                                        onOnItemClickListener.onItemClick(position);
                                                                    }
                                                                }
                                                            }
        );



        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null to setText.
        viewHolder.tv_name.setText(childrenBean.getName() + "");
        viewHolder.ll_item.setVisibility(View.VISIBLE);

        return convertView;
    }

    /**
     * Callback for row taps. It receives the adapter position of the row that was just made the
     * selected one.
     */
    public interface OnItemClickListener
    {
        public void onItemClick(int position);
    }

    private OnItemClickListener onOnItemClickListener;

    public void setOnOnItemClickListener(OnItemClickListener onOnItemClickListener) {
        this.onOnItemClickListener = onOnItemClickListener;
    }

    class ViewHolder {
        View iv_line;
        View iv_line1;
        TextView tv_name;
        LinearLayout ll_item;
    }

    /**
     * Returns the first flagged bean in list order, or null when the list is null, empty or has no
     * flag set.
     */
    public CommunityRelationBean.ChildrenBean getSelectItem(){
        for (int i=0; childrenBeans != null && i< childrenBeans.size(); i++) {
            if (childrenBeans.get(i).isSecltion()) {
                return childrenBeans.get(i);
            }
        }

        return  null;
    }

    /**
     * Drops only the adapter's reference. The caller's beans and their flags are left as they
     * were.
     */
    public void clearDate(){
        childrenBeans = null;
        notifyDataSetChanged();
    }
}
