package msub.zatcarg.channel.helper;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * The Myanmar faces: Noto Sans for Unicode text, Zawgyi for Zawgyi text.
 */
public class TypeFaceManager {
    private final Typeface notoSans;
    private final Typeface zawGyi;

    public TypeFaceManager(AssetManager assetManager) {
        notoSans = Typeface.createFromAsset(assetManager, "fonts/NotoSans.ttf");
        zawGyi = Typeface.createFromAsset(assetManager, "fonts/Zawgyi.ttf");
    }

    public Typeface getNotoSans() {
        return notoSans;
    }

    public Typeface getZawGyi() {
        return zawGyi;
    }
}
