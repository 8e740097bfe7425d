/*
 * Binds AMap POI search results to RecyclerView rows and highlights the last search keyword in
 * each title. SearchHelper fills it through setData. A row click posts a PoiSelectedEvent on the
 * event bus, hides the keyboard and calls ActivityStack.finishAll.
 */
package map;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.bit.adapter.rvadapter.CommonAdapter;
import com.bit.adapter.rvadapter.MultiItemTypeAdapter;
import com.bit.adapter.rvadapter.ViewHolder;
import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.utils.HighlightUtils;
import com.zenvilin.uppercomputer.utils.KeyboardUtils;

import com.zenvilin.uppercomputer.utils.ActivityStack;
import com.zenvilin.uppercomputer.utils.EventBusHelper;

import java.util.List;

/**
 * poi适配器
 */

public class PoiItemAdapter extends CommonAdapter<PoiItem> {
    /**
     * Holds the last keyword passed to setData; convert reads it to highlight matches in titles.
     */
    private String keyword;
    private boolean editAddress;

    public PoiItemAdapter(Context context, int layoutResId, List<PoiItem> data, boolean edit) {
        super(context, layoutResId, data);
        editAddress = edit;
    }

    @Override
    public void convert(ViewHolder holder, PoiItem item, int position) {
        // In edit mode the first row gets the position icon and the theme color. Other rows reset
        // both, because holders are recycled.
        if (position == 0 && editAddress) {
            holder.setVisible(R.id.iv_position, true);
            holder.setTextColorRes(R.id.tv_name, R.color.theme);
        } else {
            holder.setVisible(R.id.iv_position, false);
            holder.setTextColorRes(R.id.tv_name, R.color.black_33);
        }
        // The address line joins province, city, ad name and snippet with no separator.
        holder.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
        holder.setText(R.id.tv_name, HighlightUtils.highlightMatches(mContext, item.getTitle(), keyword, R.color.theme));
    }

    public void setData(List<PoiItem> list, String keyword) {
        this.keyword = keyword;
        // The list is replaced in place, so the adapter keeps the same backing list object. With a
        // null backing list, only the keyword changes.
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setOnItemClickListener(MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener1) {
        // The passed listener is not used; this fixed listener is installed instead.
        mOnItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder h, int position) {
                EventBusHelper.getInstance().post(new PoiSelectedEvent(true, getDatas().get(position)));
                // Casting mContext requires the adapter to be built with an Activity context.
                if (KeyboardUtils.isKeyboardShown((Activity) mContext)) {
                    KeyboardUtils.hideKeyboard((Activity) mContext);
                }
                ActivityStack.finishAll();
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder h, int position) {
                return false;
            }
        };
    }
}
