// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base.BaseQuickAdapter): a RecyclerView
// adapter over a list, with one item layout, an item click listener and an optional empty view.
package recyclerbase;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表适配器基类：子类只需实现 convert 绑定一行
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    private static final int TYPE_EMPTY = -1;

    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Context emptyContext;
    private int emptyLayoutResId;
    /**
     * useEmpty starts false, so setEmptyView alone shows nothing until setUseEmpty(true) is
     * called, unlike BRVAH 3.x, where isUseEmpty defaults to true.
     */
    private boolean useEmpty;

    /** 行点击回调 */
    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter<?> adapter, View view, int position);
    }

    protected BaseRecyclerAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /** 把一行数据绑定到 holder */
    protected abstract void convert(ViewHolder holder, T item);

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** 替换全部数据 */
    public void setList(Collection<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** 追加数据 */
    public void addAll(Collection<? extends T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        data.addAll(list);
        // This stub redraws the whole list after appending, unlike BRVAH 3.x addData, which
        // notifies only the inserted range.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** 没有数据时显示的布局 */
    public void setEmptyView(Context context, int layoutResId) {
        this.emptyContext = context;
        this.emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setUseEmpty(boolean useEmpty) {
        this.useEmpty = useEmpty;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return useEmpty && emptyLayoutResId != 0 && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            Context context = emptyContext != null ? emptyContext : parent.getContext();
            View empty = LayoutInflater.from(context).inflate(emptyLayoutResId, parent, false);
            return new ViewHolder(empty);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        convert(holder, data.get(position));
    }

    /** 行视图缓存 (BRVAH BaseViewHolder) */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            // An id with no view gives null here, and that null is cached, unlike BRVAH 3.x
            // getView, which throws.
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }

        public ViewHolder setGone(int viewId, boolean gone) {
            getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
            return this;
        }
    }
}
