// Stand-in for iOSDialog: a Dialog with a title, a subtitle and two buttons side by side.
package com.gdacciaro.iOSDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class iOSDialog extends Dialog {
    final TextView title;
    final TextView subtitle;
    final Button negative;
    final Button positive;

    iOSDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        title = new TextView(context);
        subtitle = new TextView(context);
        negative = new Button(context);
        positive = new Button(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(negative, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.addView(title);
        root.addView(subtitle);
        root.addView(buttons);
        setContentView(root);
    }

    void setButton(Button button, String label, iOSDialogClickListener listener) {
        button.setText(label);
        button.setOnClickListener(v -> listener.onClick(this));
    }
}
