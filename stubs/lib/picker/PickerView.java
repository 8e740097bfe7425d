// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), which is not
// served: a dialog with a title and a wheel (Android NumberPicker) of the options.
package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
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
    private Integer titleColor;
    private Integer submitColor;
    private int textSize;
    /** Second and third level of a linked (province / city / area) picker; null for a single list. */
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public PickerView(Context context, String title, Integer titleBgColor,
                      PickerBuilder.OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.titleBgColor = titleBgColor;
        this.listener = listener;
    }

    public PickerView(Context context, String title, Integer titleBgColor,
                      PickerBuilder.OnOptionsSelectListener listener,
                      Integer titleColor, Integer submitColor, int textSize) {
        this(context, title, titleBgColor, listener);
        this.titleColor = titleColor;
        this.submitColor = submitColor;
        this.textSize = textSize;
    }

    /**
     * Linked picker: options2.get(i) are the children of options1.get(i), options3.get(i).get(j)
     * those of options2.get(i).get(j). 确定 reports the three chosen indexes.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        setPicker(options1);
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
        // Before setPicker the list is empty, so any index ends as 0 (3 gives min(3, -1) = -1,
        // then max(0, -1) = 0) and is lost; OptionsPickerView keeps the index and applies it once
        // setPicker is called.
        selected = Math.max(0, Math.min(option, options.size() - 1));
        if (wheel != null && !options.isEmpty()) {
            wheel.setValue(selected);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Each call builds a new wheel and dialog, even while one is already showing;
     * OptionsPickerView instead returns at once when it is already showing.
     */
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
        if (titleColor != null) {
            titleView.setTextColor(titleColor);
        }
        if (textSize > 0) {
            titleView.setTextSize(textSize);
        }
        if (options2 != null && !options.isEmpty()) {
            showLinked(titleView);
            return;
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
                        // The view handed over is the wheel; OptionsPickerView passes the view
                        // given to show(View), which is null after a plain show().
                        listener.onOptionsSelect(selected, 0, 0, wheel);
                    }
                })
                .create();
        dialog.show();
        applySubmitColor();
    }

    private void applySubmitColor() {
        if (submitColor != null && dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(submitColor);
        }
    }

    /** Three side-by-side wheels; turning one refills the wheels to its right. */
    private void showLinked(TextView titleView) {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheel = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel3 = new NumberPicker(context);
        for (NumberPicker w : new NumberPicker[]{wheel, wheel2, wheel3}) {
            w.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            w.setWrapSelectorWheel(false);
            wheels.addView(w, lp);
        }
        fill(wheel, options, selected);
        fill(wheel2, children2(selected), 0);
        fill(wheel3, children3(selected, 0), 0);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(wheel2, children2(newVal), 0);
            fill(wheel3, children3(newVal, 0), 0);
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(wheel3, children3(wheel.getValue(), newVal), 0));
        dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    selected = wheel.getValue();
                    int second = children2(selected).isEmpty() ? 0 : wheel2.getValue();
                    int third = children3(selected, second).isEmpty() ? 0 : wheel3.getValue();
                    if (listener != null) {
                        // Here the row of wheels stands in the place where OptionsPickerView
                        // passes the view given to show(View).
                        listener.onOptionsSelect(selected, second, third, wheels);
                    }
                })
                .create();
        dialog.show();
        applySubmitColor();
    }

    private List<T> children2(int i) {
        if (options2 == null || i < 0 || i >= options2.size() || options2.get(i) == null) {
            return new ArrayList<>();
        }
        return options2.get(i);
    }

    private List<T> children3(int i, int j) {
        if (options3 == null || i < 0 || i >= options3.size() || options3.get(i) == null
                || j < 0 || j >= options3.get(i).size() || options3.get(i).get(j) == null) {
            return new ArrayList<>();
        }
        return options3.get(i).get(j);
    }

    /** Shows items on w (an empty list shows an empty, disabled wheel). */
    private static <E> void fill(NumberPicker w, List<E> items, int value) {
        // Displayed values must be reset before the range shrinks, or NumberPicker throws.
        w.setDisplayedValues(null);
        if (items.isEmpty()) {
            w.setMinValue(0);
            w.setMaxValue(0);
            w.setDisplayedValues(new String[]{""});
            w.setEnabled(false);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setValue(Math.max(0, Math.min(value, names.length - 1)));
        w.setEnabled(true);
    }
}
