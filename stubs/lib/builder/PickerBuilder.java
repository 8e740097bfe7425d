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

    public <T> PickerView<T> build() {
        return new PickerView<>(context, title, hasTitleBgColor ? titleBgColor : null, listener);
    }
}
