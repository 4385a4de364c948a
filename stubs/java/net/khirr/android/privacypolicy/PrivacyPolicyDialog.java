// Stand-in for PrivacyPolicyDialog: an AlertDialog of the terms lines with Accept and
// Cancel, reported to its OnClickListener (read when a button is pressed).
package net.khirr.android.privacypolicy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class PrivacyPolicyDialog {
    private final Context context;
    private final StringBuilder lines = new StringBuilder();
    private String title = "";
    private int titleColor = Color.BLACK;
    private int textColor = Color.DKGRAY;
    private int acceptColor = Color.BLUE;
    private OnClickListener listener;

    /**
     * Both addresses are ignored in this stub, unlike the library, whose dialog links its text to
     * the terms of service and privacy policy pages they give.
     */
    public PrivacyPolicyDialog(Context context, String termsOfServiceUrl, String privacyPolicyUrl) {
        this.context = context;
    }

    public void addPoliceLine(String line) {
        lines.append(line).append("\n\n");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextColor(int color) {
        titleColor = color;
    }

    public void setTermsOfServiceTextColor(int color) {
        textColor = color;
    }

    public void setAcceptButtonColor(int color) {
        acceptColor = color;
    }

    // Acceptance is not remembered, so there is nothing to reset: the dialog always shows.
    public void forceReset() {
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(colored(title, titleColor))
                .setMessage(colored(lines.toString().trim(), textColor))
                .setCancelable(false)
                .setPositiveButton("Accept", (d, which) -> listener.onAccept(true))
                .setNegativeButton("Cancel", (d, which) -> listener.onCancel())
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(acceptColor);
    }

    private static CharSequence colored(String text, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), 0);
        return span;
    }

    public interface OnClickListener {
        void onAccept(boolean isFirstTime);

        void onCancel();
    }
}
