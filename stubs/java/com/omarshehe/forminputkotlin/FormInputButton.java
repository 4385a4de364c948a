// Stand-in for FormInput's FormInputButton: a plain Button (android:text).
package com.omarshehe.forminputkotlin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FormInputButton extends Button {
    public FormInputButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
