package msub.zatcarg.channel;

import static org.junit.Assert.assertEquals;

import msub.zatcarg.channel.Util.AesEncryptDecrypt;
import msub.zatcarg.channel.Util.Rabbit;
import msub.zatcarg.channel.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    // The API's hidden fields: a fixed ciphertext (made outside with openssl), the stand-in's round trip, junk gives ""
    @Test public void decrypts() {
        assertEquals("Plain Title", AesEncryptDecrypt.getDecryptedString("FqcPF/ZouTFgxwJh0Emo3Q=="));
        String url = "https://cdn.example/movies/101/\u1019\u103c\u1014\u103a.m3u8?t=1";
        assertEquals(url, AesEncryptDecrypt.getDecryptedString(ApiServer.encrypt(url)));
        assertEquals("", AesEncryptDecrypt.getDecryptedString("not encrypted"));
    }

    // Reviews in Zawgyi: Unicode "Myanmar" becomes its Zawgyi spelling (ra before the consonant, asat 1039)
    @Test public void unicodeToZawgyi() {
        assertEquals("\u103b\u1019\u1014\u1039\u1019\u102c", Rabbit.uni2zg("\u1019\u103c\u1014\u103a\u1019\u102c"));
    }
}
