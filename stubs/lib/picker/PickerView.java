// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which is not
// served: a dialog with a title and a wheel (Android NumberPicker) of the options.
package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import builder.PickerBuilder;

/**
 * Options picker: setPicker(list), setSelectOptions(index), show(); 确定 reports the chosen index.
 */
public class PickerView<T> {
    private final Context context;
    private final String title;
    private final Integer titleBgColor;
    private final PickerBuilder.OnOptionsSelectListener listener;
    private final List<T> options = new ArrayList<>();
    private int selected;
    private AlertDialog dialog;
    private NumberPicker wheel;

    public PickerView(Context context, String title, Integer titleBgColor,
                      PickerBuilder.OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.titleBgColor = titleBgColor;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
        setSelectOptions(selected);
    }

    /** Index out of range is clamped to the list. */
    public void setSelectOptions(int option) {
        selected = Math.max(0, Math.min(option, options.size() - 1));
        if (wheel != null && !options.isEmpty()) {
            wheel.setValue(selected);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!options.isEmpty()) {
            String[] names = new String[options.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = String.valueOf(options.get(i));
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(selected);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        if (titleBgColor != null) {
            titleView.setBackgroundColor(titleBgColor);
            titleView.setTextColor(0xFFFFFFFF);
        }
        dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (options.isEmpty()) {
                        return;
                    }
                    selected = wheel.getValue();
                    if (listener != null) {
                        listener.onOptionsSelect(selected, 0, 0, wheel);
                    }
                })
                .create();
        dialog.show();
    }
}
