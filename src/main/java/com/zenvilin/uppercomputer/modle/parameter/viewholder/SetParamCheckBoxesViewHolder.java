/*
 * Holds the single CheckBox of one row in the parameter-setting checkbox list. No other view is
 * cached, and itemView is not kept as a separate field.
 */
package com.zenvilin.uppercomputer.modle.parameter.viewholder;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

public class SetParamCheckBoxesViewHolder extends RecyclerView.ViewHolder{

    public CheckBox checkbox_setparam;

    public SetParamCheckBoxesViewHolder(View itemView) {
        super(itemView);
        checkbox_setparam = itemView.findViewById(R.id.checkbox_setparam);
    }
}
