/*
 * Builds and shows AlertDialogs on the caller's activity; each method shows its dialog at once and
 * returns without waiting for a choice. The login and VIP prompts share Offer, and they differ
 * only in the button label, the target screen and whether the screen finishes once the dialog goes
 * away.
 */
package msub.zatcarg.channel.Util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import msub.zatcarg.channel.Activity.LoginActivity;
import msub.zatcarg.channel.Activity.VipRequestActivity;

/**
 * The app's message dialogs.
 */
public class MyDialog {

    /**
     * OK has no listener, so it only dismisses; back and outside taps dismiss too, because the
     * dialog stays cancelable.
     */
    public static void show(Context context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("OK", null)
                .show();
    }

    // Not cancelable; OK closes the screen.
    public static void ForceClose(final Activity activity, String title, String msg) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only OK can reach this, since the dialog cannot be cancelled by back or
                        // an outside tap.
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Login opens LoginActivity, and the current screen stays open behind it.
     */
    public static void NotLogin(Activity activity, String title, String msg) {
        Offer(activity, title, msg, "Login", LoginActivity.class, false);
    }

    // As NotLogin, and the screen closes either way.
    public static void NotLoginExit(Activity activity, String title, String msg) {
        Offer(activity, title, msg, "Login", LoginActivity.class, true);
    }

    /**
     * Subscribe opens VipRequestActivity, and the screen stays open.
     */
    public static void NotVip(Activity activity, String title, String msg) {
        Offer(activity, title, msg, "Subscribe", VipRequestActivity.class, false);
    }

    private static void Offer(final Activity activity, String title, String msg, String button, final Class<?> screen, final boolean exit) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, screen));
                    }
                })
                .setNegativeButton("Cancel", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Runs after every dismissal, whether it comes from the positive button,
                    // Cancel or back, so with exit true the screen finishes even after it has
                    // started the target screen.
                    public void onDismiss(DialogInterface dialog) {
                        if (exit) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }
}
