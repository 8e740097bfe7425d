// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview.builder), which is
// not served: builds a picker.PickerView.
package builder;

import android.content.Context;
import android.view.View;

import picker.PickerView;

/**
 * Builder of an options picker: title, title background colour and the selection listener.
 */
public class PickerBuilder {

    /** Called with the chosen index (options2/options3 are 0 for a single list). */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private int titleBgColor;
    private boolean hasTitleBgColor;
    private Integer titleColor;
    private Integer submitColor;
    private int textSize;

    public PickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public PickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public PickerBuilder setTitleBgColor(int color) {
        this.titleBgColor = color;
        this.hasTitleBgColor = true;
        return this;
    }

    /** Colour of the title text. */
    public PickerBuilder setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    /** Colour of the 确定 button text. */
    public PickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    /** Text size (sp) of the title. */
    public PickerBuilder setTextSize(int sp) {
        this.textSize = sp;
        return this;
    }

    public <T> PickerView<T> build() {
        if (titleColor == null && submitColor == null && textSize <= 0) {
            return new PickerView<>(context, title, hasTitleBgColor ? titleBgColor : null, listener);
        }
        return new PickerView<>(context, title, hasTitleBgColor ? titleBgColor : null, listener,
                titleColor, submitColor, textSize);
    }
}
