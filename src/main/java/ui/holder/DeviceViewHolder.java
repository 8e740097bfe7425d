package ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.uppercomputer.R;

/**
 * Holds one device row (its clickable layout) and its name and MAC text views, looked up once when the holder is created.
 */
public class DeviceViewHolder extends RecyclerView.ViewHolder {

    public View itemView;
    public View itemLayout;
    public TextView divNameView;
    public TextView macView;

    public DeviceViewHolder(View view) {
        super(view);
        itemView = view;
        itemLayout = view.findViewById(R.id.item_layout);
        divNameView = (TextView) view.findViewById(R.id.tv_ble_divname);
        macView = (TextView) view.findViewById(R.id.tv_ble_divmac);
    }

}
