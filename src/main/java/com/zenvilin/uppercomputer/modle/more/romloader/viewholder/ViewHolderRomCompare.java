/*
 * Caches the three text views of one comparison row, so the adapter can fill them on each bind
 * without looking them up again.
 */
package com.zenvilin.uppercomputer.modle.more.romloader.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

/**
 * 文件对比的一行：左边是地址，右边并排显示文件1、文件2在该地址的数据。
 */
public class ViewHolderRomCompare extends RecyclerView.ViewHolder {
    public TextView tvAdds;
    public TextView tvData1;
    public TextView tvData2;

    public ViewHolderRomCompare(View itemView) {
        // The item layout must contain tv_adds, tv_data1 and tv_data2. Otherwise findViewById
        // returns null for the missing field.
        super(itemView);
        tvAdds = itemView.findViewById(R.id.tv_adds);
        tvData1 = itemView.findViewById(R.id.tv_data1);
        tvData2 = itemView.findViewById(R.id.tv_data2);
    }
}
