// Stand-in for FontAwesome: no icon font here, so the text views under the view get
// the default typeface.
package com.eqot.fontawesome;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontAwesome {
    public static void applyToAllViews(Context context, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.DEFAULT);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToAllViews(context, group.getChildAt(i));
            }
        }
    }
}
