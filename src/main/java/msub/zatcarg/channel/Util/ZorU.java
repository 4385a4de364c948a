package msub.zatcarg.channel.Util;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * Tells whether the device renders Unicode Myanmar: with Unicode shaping a consonant stacked
 * under another (KA, virama, KA) takes no more width than the single consonant.
 */
public class ZorU {
    public static boolean isUnicode(Context context) {
        TextPaint paint = new TextView(context).getPaint();
        return paint.measureText("\u1000\u1039\u1000") == paint.measureText("\u1000");
    }
}
