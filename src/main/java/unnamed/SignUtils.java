package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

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

    public static String sign(String text) {
        return RequestUtils.digest("SHA-256", text);
    }
}
