// Stand-in for FlycoDialog NormalListDialog: a Dialog with a ListView of the items
// (text and icon) that reports the clicked row to its OnOperItemClickL.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;

import java.util.ArrayList;

public class NormalListDialog extends Dialog {
    private final ListView listView;
    private int textColor = Color.BLACK;
    private float textSize = 14;
    private OnOperItemClickL onOperItemClickL;

    public NormalListDialog(Context context, ArrayList<DialogMenuItem> items) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<DialogMenuItem>(context, 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
                row.setPadding(32, 32, 32, 32);
                row.setCompoundDrawablePadding(32);
                row.setText(getItem(position).text);
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).iconId, 0, 0, 0);
                row.setTextColor(textColor);
                row.setTextSize(textSize);
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) ->
                onOperItemClickL.onOperItemClick(parent, view, position, id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(listView);
    }

    public NormalListDialog title(String title) {
        setTitle(title);
        return this;
    }

    public NormalListDialog isTitleShow(boolean show) {
        if (!show) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return this;
    }

    public NormalListDialog itemTextColor(int color) {
        textColor = color;
        return this;
    }

    public NormalListDialog itemTextSize(float sizeSp) {
        textSize = sizeSp;
        return this;
    }

    /**
     * The radius is ignored in this stub, unlike FlycoDialog, which rounds the dialog's corners.
     */
    public NormalListDialog cornerRadius(float radiusDp) {
        return this;
    }

    public NormalListDialog widthScale(float scale) {
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * scale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }
}
