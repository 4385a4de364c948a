// Stand-in for FormInput's FormInputSpinner: a Spinner of android:entries that reports
// the selected entry's text.
package com.omarshehe.forminputkotlin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

public class FormInputSpinner extends Spinner {
    public FormInputSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSpinnerItemSelected(SpinnerSelectionListener listener) {
        setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onSpinnerItemSelected(parent.getItemAtPosition(position).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public interface SpinnerSelectionListener {
        void onSpinnerItemSelected(String item);
    }
}
