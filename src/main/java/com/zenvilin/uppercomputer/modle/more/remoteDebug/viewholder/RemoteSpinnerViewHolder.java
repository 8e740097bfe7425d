/*
 * Holder for a spinner-style row on the remote-debug page that looks up its container, label text
 * and icon from the given view; it sets no text or listeners itself.
 */
package com.zenvilin.uppercomputer.modle.more.remoteDebug.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

/************************************************
 * function description: 远程调试页面spinner
 **********************************************/
public class RemoteSpinnerViewHolder extends RecyclerView.ViewHolder {

    public View rl_spinner;
    public TextView tv_spinner;
    public ImageView iv_spinner;


    public RemoteSpinnerViewHolder(View bottomView) {
        super(bottomView);
        // These lookups rely on generic findViewById inference, so no casts are needed.
        rl_spinner =  bottomView.findViewById(R.id.rl_spinner);
        tv_spinner = bottomView.findViewById(R.id.tv_spinner);
        iv_spinner = bottomView.findViewById(R.id.iv_spinner);

    }
}
