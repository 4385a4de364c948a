// Stand-in for FormInput's FormInputText: a one-line EditText (android:hint, android:text)
// whose value is its text.
package com.omarshehe.forminputkotlin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FormInputText extends EditText {
    public FormInputText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
    }

    public String getValue() {
        return getText().toString();
    }

    public void setValue(String value) {
        setText(value);
    }
}
