// Stand-in for ReadMoreOption: cuts a long text to textLength characters with a clickable
// "more" label that shows it all, and a "less" label that cuts it again.
package com.devs.readmoreoption;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ReadMoreOption {
    private int textLength;
    private String moreLabel;
    private String lessLabel;
    private int moreLabelColor;
    private int lessLabelColor;
    private boolean labelUnderLine;

    public void addReadMoreTo(TextView textView, String text) {
        if (text.length() <= textLength) {
            textView.setText(text);
        } else {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            show(textView, text, false);
        }
    }

    private void show(TextView textView, String text, boolean expanded) {
        String body = expanded ? text + " " : text.substring(0, textLength) + "... ";
        SpannableString span = new SpannableString(body + (expanded ? lessLabel : moreLabel));
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                show(textView, text, !expanded);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(expanded ? lessLabelColor : moreLabelColor);
                paint.setUnderlineText(labelUnderLine);
            }
        }, body.length(), span.length(), 0);
        textView.setText(span);
    }

    public static class Builder {
        private final ReadMoreOption option = new ReadMoreOption();

        public Builder(Context context) {
        }

        public Builder textLength(int length) {
            option.textLength = length;
            return this;
        }

        public Builder moreLabel(String label) {
            option.moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            option.lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            option.moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            option.lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underline) {
            option.labelUnderLine = underline;
            return this;
        }

        public ReadMoreOption build() {
            return option;
        }
    }
}
