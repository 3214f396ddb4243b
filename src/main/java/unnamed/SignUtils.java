package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signing of the news channel list request. The app secret is a setting, as CryptoUtils reads its
 * key (system property "news." + the placeholder the code gives); the signature is the SHA-256 hex
 * of the encoded secret + nonce + server time, which the news server checks.
 */
public class SignUtils {
    /** The secret the setting names, Base64 encoded. */
    public static String encode(String secretName) {
        return Base64.encodeToString(CryptoUtils.getKey(secretName).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String sign(String text) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
