// Stand-in for iOSDialog's builder: sets up the dialog's title, subtitle, font and two buttons.
package com.gdacciaro.iOSDialog;

import android.content.Context;
import android.graphics.Typeface;

public class iOSDialogBuilder {
    private final iOSDialog dialog;

    public iOSDialogBuilder(Context context) {
        dialog = new iOSDialog(context);
    }

    public void setTitle(String title) {
        dialog.title.setText(title);
    }

    public void setSubtitle(String subtitle) {
        dialog.subtitle.setText(subtitle);
    }

    public void setFont(Typeface font) {
        dialog.title.setTypeface(font, Typeface.BOLD);
        dialog.subtitle.setTypeface(font);
    }

    public void setBoldPositiveLabel(boolean bold) {
        dialog.positive.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setPositiveListener(String label, iOSDialogClickListener listener) {
        dialog.setButton(dialog.positive, label, listener);
    }

    public void setNegativeListener(String label, iOSDialogClickListener listener) {
        dialog.setButton(dialog.negative, label, listener);
    }

    public iOSDialog build() {
        return dialog;
    }
}
