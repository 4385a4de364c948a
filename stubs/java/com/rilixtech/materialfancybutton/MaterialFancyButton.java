// Stand-in for MaterialFancyButton: a plain Button (android:text).
package com.rilixtech.materialfancybutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialFancyButton extends Button {
    public MaterialFancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
