package com.jaltenor.ssw;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view of the list rows. No font is named anywhere, so it keeps the theme's font.
 */
public class TextViewWithFont extends AppCompatTextView {

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
