package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The weather server's payload encryption: AES/CBC/PKCS5Padding with the protocol's key and IV,
 * Base64 on the wire. decrypt gives "" for a payload that does not decrypt.
 */
public class DecryptUtils {
    private static final byte[] KEY = "jkweather2020key".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "jkweather2020ivs".getBytes(StandardCharsets.UTF_8);

    public static String decrypt(String cipherText) {
        if (cipherText == null || cipherText.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils2.e("DecryptUtils", "decrypt failed: " + e);
            return "";
        }
    }
}
