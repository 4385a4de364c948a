/*
 * Converts Unicode Myanmar text to Zawgyi through one converter that is built when the class loads
 * and shared by every call.
 */
package msub.zatcarg.channel.Util;

import com.google.myanmartools.TransliterateU2Z;

/**
 * Unicode to Zawgyi, through myanmar-tools.
 */
public class Rabbit {
    private static final TransliterateU2Z converter = new TransliterateU2Z("Unicode to Zawgyi");

    public static String uni2zg(String input) {
        return converter.convert(input);
    }
}
