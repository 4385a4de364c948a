/*
 * Caches fonts by name for the life of the process: the name Title is loaded from fonts/Title.ttf
 * on its first request only.
 */
package msub.zatcarg.channel.Util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads assets/fonts/NAME.ttf once and keeps it.
 */
public class TypeFaceProvider {
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Synchronized so that concurrent first calls load a font only once; if loading throws,
     * nothing is cached and the next call tries again.
     */
    public static synchronized Typeface getTypeFace(Context context, String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
