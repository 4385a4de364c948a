package msub.zatcarg.channel.Util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Decrypts the API's hidden fields: Base64 of AES/CBC/PKCS5Padding with a fixed key and IV.
public class AesEncryptDecrypt {
    private static final byte[] KEY = "zC7q2WmR9tLx4VbN".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "p3Hs8KdY1fJe6GuA".getBytes(StandardCharsets.UTF_8);

    // Text that does not decrypt gives "".
    public static String getDecryptedString(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
