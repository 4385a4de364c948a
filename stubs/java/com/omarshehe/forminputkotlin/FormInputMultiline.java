// Stand-in for FormInput's FormInputMultiline: a multi-line EditText whose value is its text.
package com.omarshehe.forminputkotlin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FormInputMultiline extends EditText {
    public FormInputMultiline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getValue() {
        return getText().toString();
    }
}
