/*
 * Edits a list of address rows for reading or writing, each holding a mode, site, length and write
 * value, and shows the result of the last request per row. Typed text is written back into the
 * matching row's data through the listener given to each view holder, keyed by a type code. A
 * popup list of mode labels lets the user choose a row's mode. Results set through setResponse are
 * matched to rows by index, and the read flag decides whether success shows the returned value or
 * a write message.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.request.MacAddressBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.response.RWBean;
import com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder.RWViewHolder;

import java.util.ArrayList;
import java.util.List;

import config.AppConstants;

import com.zenvilin.uppercomputer.listener.ElevatorTypeSelectListener;
import com.zenvilin.uppercomputer.listener.TextChangeListener;

import com.zenvilin.uppercomputer.views.ListDividerDecoration;

public class RWAdapter extends RecyclerView.Adapter<RWViewHolder> implements View.OnClickListener {

    private boolean isRead;
    private PopupWindow spinner;
    /**
     * Row data; getAddress returns this same list, so edits made here are what a caller reads
     * back.
     */
    private List<MacAddressBean> address;
    private Context context;
    private StringSpinnerAdapter spAdapter;

    public RWAdapter(Context context) {
        // Starts with one empty row so the form is never blank.
        if (address == null)
            address = new ArrayList<>();
        address.add(new MacAddressBean());
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return address == null ? 0 : address.size();
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final RWViewHolder holder, final int position) {

        // Rows without a matching result, because the list is shorter or the entry is null, show
        // an empty result.
        if (mResponse != null && mResponse.size() > position && mResponse.get(position) != null) {
            holder.isResponse = true;
            // Result code "0" means success: a read shows the returned value, a write shows a
            // success text; any other code shows read or write failure.
            holder.tv_result.setText(mResponse.get(position).getResultCode().equals("0") ? (isRead ? mResponse.get(position).getDate() : "写入成功") : (isRead ? "读取失败" : "写入失败"));
        } else {
            holder.tv_result.setText("");
        }

        // The stored mode is used as an index into the label list.
        holder.tv_read.setText(AppConstants.modeLabels.get(address.get(position).getReadValue()));
        holder.ed_adds.setText(address.get(position).getSite());
        holder.ed_length.setText(address.get(position).getLength());
        holder.ed_write.setText(address.get(position).getWriteValue());
        holder.ed_write.setOnClickListener(this);
        holder.ed_adds.setOnClickListener(this);
        holder.ed_length.setOnClickListener(this);

        holder.ed_write.setTag(position);
        holder.ed_adds.setTag(position);
        holder.ed_length.setTag(position);

        //选择读写模式
        holder.ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // Uses the popup built most recently in onCreateViewHolder, shared by every row.
                spinner.showAsDropDown(holder.tv_read);
                // Replaces the listener on each open, so the choice goes to the row that opened
                // the popup.
                spAdapter.setOnItemClickListner(new ElevatorTypeSelectListener() {
                    @Override
                    public void OnCallBack(Object object) {
                        String label = (String) object;
                        holder.tv_read.setText(label);
                        // Stores the label's first character as a number; e.g. a label starting
                        // with "2" stores 2, which indexes the label list on the next bind. A
                        // label not starting with a digit throws here.
                        address.get(position).setReadValue(Integer.valueOf(label.substring(0, 1)));
                    }
                });
            }
        });

        //点击删除按钮
        holder.btn_write_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ed_write.setText("");
            }
        });
        holder.btn_length_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ed_length.setText("");
            }
        });
        holder.btn_adds_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.ed_adds.setText("");
            }
        });
        if (holder.isResponse) {
            holder.isResponse = false;
        }
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RWViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_write, parent, false);
        // Each new holder builds a new popup and mode adapter, replacing the fields used by all
        // rows.
        showSpinner();
        RWViewHolder holder = new RWViewHolder(view, onTextChanger);
        return holder;
    }

    /**
     * Type codes from the holder: 0 write value, 1 site, 2 length; other codes are ignored.
     * Position must be a boxed int index into address.
     */
    private TextChangeListener onTextChanger = new TextChangeListener() {
        @Override
        public void OnCallBack(Object type, Object position, Object where) {
            // A null position means the holder had no row to update, so nothing is stored.
            if (position == null) return;
            switch ((int) type) {
                case 0:
                    address.get((int) position).setWriteValue((String) where);
                    break;
                case 1:
                    address.get((int) position).setSite((String) where);
                    break;
                case 2:
                    address.get((int) position).setLength((String) where);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Moves focus to the clicked field, then clears the activity's current focus; context must
        // be an Activity or the cast throws.
        view.requestFocus();
        /**
         * 获取焦点的View
         */
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            //如果焦点的View不为空，就将这个焦点的View的获取焦点清空
            focus.clearFocus();
        }
    }

    private void showSpinner() {
        View spinnerview = LayoutInflater.from(context).inflate(R.layout.spinner_remote, null, false);
        spinner = new PopupWindow(spinnerview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView rv = spinnerview.findViewById(R.id.rv_pop_error_analysis);
        initPoPRecycleView(rv);
    }

    private void initPoPRecycleView(RecyclerView rv_pop_error_analysis) {
        //设置分割线
        rv_pop_error_analysis.addItemDecoration(new ListDividerDecoration(context, 0));
        rv_pop_error_analysis.setHasFixedSize(true);
        rv_pop_error_analysis.setLayoutManager(new LinearLayoutManager(context));

        spAdapter = new StringSpinnerAdapter(context);
        spAdapter.setData(AppConstants.modeLabels);
        rv_pop_error_analysis.setAdapter(spAdapter);
    }


    /**
     * Appends an empty row without notifying, so the caller must refresh the list for it to
     * appear.
     */
    public void addItemCount() {
        address.add(new MacAddressBean());
    }

    public List<MacAddressBean> getAddress() {
        return address;
    }

    private List<RWBean> mResponse;

    /**
     * The flag is needed because results are shown differently for reads and writes; takes effect
     * on the next bind.
     */
    public void setResponse(boolean read, List<RWBean> response) {
        this.mResponse = response;
        this.isRead = read;
    }
}
