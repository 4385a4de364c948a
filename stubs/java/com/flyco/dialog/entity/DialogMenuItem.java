// Stand-in for FlycoDialog DialogMenuItem: a row's text and icon resource.
package com.flyco.dialog.entity;

public class DialogMenuItem {
    public final String text;
    public final int iconId;

    public DialogMenuItem(String text, int iconId) {
        this.text = text;
        this.iconId = iconId;
    }
}
