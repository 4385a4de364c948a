/*
 * Reads the Facebook page address from the facebook_page_url string resource.
 */
package msub.zatcarg.channel.Util;

import android.content.Context;

import msub.zatcarg.channel.R;

public class VersionChecker {
    public static String getFacebookPageURL(Context context) {
        return context.getString(R.string.facebook_page_url);
    }
}
