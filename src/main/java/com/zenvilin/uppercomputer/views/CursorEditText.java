/*
 * Keeps the caret at the end of the text after the field gains focus and after every setText call,
 * by selecting the text length as an empty range.
 */
package com.zenvilin.uppercomputer.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：获得焦点或被设置文字后，光标停在文字末尾，方便接着输入
 */
public class CursorEditText extends AppCompatEditText {

    public CursorEditText(Context context) {
        super(context);
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            moveCursorToEnd();
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        moveCursorToEnd();
    }

    private void moveCursorToEnd() {
        // setText 在父类构造时就会被调用，此时文字可能还没有
        if (getText() != null) {
            // A selection equal to the length is a collapsed caret after the last character; for
            // empty text that is position 0.
            setSelection(getText().length());
        }
    }
}
