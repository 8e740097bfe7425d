/*
 * Binds a list of CommunityRelationBean.ChildrenBean.ChildrenBean1 entries, the type nested inside
 * ChildrenBean, to rows. It uses the same row layout and flag-based single selection as the left
 * adapter. setData takes the list together with a depth value. getView styles each row from the
 * bean's isSecltion flag and from that depth. Its click handler moves the flag to the tapped bean,
 * redraws, then reports the position to the OnItemClickListener. getSelectItem and clearDate read
 * back or drop the list.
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

public class CommunityRelationMiddleAdapter extends BaseAdapter {
    private Context context;
    private List<CommunityRelationBean.ChildrenBean.ChildrenBean1> childrenBean1s;
    /**
     * Set only through setData. getView compares it with 3 to decide whether iv_line1 may show.
     */
    private int depth;
    public CommunityRelationMiddleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list and the depth together and redraws once, so rows are never drawn with a
     * depth left from an earlier list.
     */
    public void setData(List<CommunityRelationBean.ChildrenBean.ChildrenBean1> childrenBean1s, int depth) {
         this.childrenBean1s = childrenBean1s;
         this.depth = depth;
         notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so nothing is drawn before setData or after clearDate.
        return childrenBean1s == null ? 0: childrenBean1s.size();
    }

    @Override
    public CommunityRelationBean.ChildrenBean.ChildrenBean1 getItem(int position) {
        return childrenBean1s.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        CommunityRelationBean.ChildrenBean.ChildrenBean1 childrenBean = childrenBean1s.get(position);
        // A recycled row reuses the ViewHolder stored in its tag, so the child lookups happen only
        // on first inflation.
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

        // Both branches hide iv_line and show iv_line1, so selected and unselected rows differ
        // only in text colour: title_bg when selected, dark grey otherwise.
        if (childrenBean.isSecltion()) {
            viewHolder.iv_line.setVisibility(View.GONE);
            viewHolder.iv_line1.setVisibility(View.VISIBLE);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.title_bg));
        } else {
            viewHolder.iv_line1.setVisibility(View.VISIBLE);
            viewHolder.iv_line.setVisibility(View.GONE);
            viewHolder.tv_name.setTextColor(Color.parseColor("#333333"));
        }

        // Every row gets the same white background whatever its selection, unlike the left list,
        // which tints unselected rows.
        viewHolder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.white));

        // Runs after the selection branch, so it overrides it. With depth 3, no row shows
        // iv_line1. With depth 4, every row does.
        if (depth<=3){
            viewHolder.iv_line1.setVisibility(View.GONE);
        }

        // viewHolder is reassigned above, so only this effectively final copy can be captured by
        // the listener.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Leaves only the tapped bean flagged. Tapping index
                                                                    // 0 of three beans clears the flags at indices 1 and
                                                                    // 2.
                                                                    for (int i = 0; i< childrenBean1s.size(); i++) {
                                                                        if (position != i) {
                                                                            childrenBean1s.get(i).setSecltion(false);
                                                                            finalViewHolder.iv_line.setVisibility(View.GONE);
                                                                        } else {
                                                                            childrenBean1s.get(i).setSecltion(true);
                                                                            finalViewHolder.iv_line.setVisibility(View.VISIBLE);
                                                                        }
                                                                    }
                                                                    // Rebinding from the flags sets iv_line to GONE on
                                                                    // every row in both branches, whatever the loop set
                                                                    // just before.
                                                                    notifyDataSetChanged();
                                                                    // Reported after the flags change, so getSelectItem
                                                                    // called from the listener returns the tapped bean.
                                                                    if (onOnItemClickListener != null) {
                                                                        onOnItemClickListener.onItemClick(position);
                                                                    }
                                                                }
                                                            }
        );

        // A null name is shown as the text "null" because of the string concatenation.
        viewHolder.tv_name.setText(childrenBean.getName() + "");
        viewHolder.ll_item.setVisibility(View.VISIBLE);

        return convertView;
    }


    public interface OnItemClickListener
    {
        public void onItemClick(int position);
    }

    private OnItemClickListener onOnItemClickListener;

    public void setOnOnItemClickListener(OnItemClickListener onOnItemClickListener) {
        this.onOnItemClickListener = onOnItemClickListener;
    }

    /**
     * Checks for a null list first, then returns the first flagged bean in list order, or null if
     * none is flagged.
     */
    public CommunityRelationBean.ChildrenBean.ChildrenBean1 getSelectItem(){
        if (childrenBean1s == null) {
            return null;
        }
        for (int i = 0; i< childrenBean1s.size(); i++) {
            if (childrenBean1s.get(i).isSecltion()) {
                return childrenBean1s.get(i);
            }
        }

        return  null;
    }

    /**
     * Drops the adapter's reference and redraws, so the list shows no rows. The caller's beans
     * keep their flags.
     */
    public void clearDate(){
        childrenBean1s = null;
        notifyDataSetChanged();
    }

    class ViewHolder {
        View iv_line;
        View iv_line1;
        TextView tv_name;
        LinearLayout ll_item;
    }
}
