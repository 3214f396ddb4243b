package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** Pieces of the news request: nonce, MD5 (and other digests) in hex, the phone's IP and user agent. */
public class RequestUtils {
    private static final RequestUtils INSTANCE = new RequestUtils();
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    /** The public IP, when known (IpFetcher); empty until then. */
    public String ip = "";

    public static RequestUtils getInstance() {
        return INSTANCE;
    }

    public String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String md5(String text) {
        return digest("MD5", text);
    }

    /** The text's digest under the algorithm, in lower-case hex. */
    static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getUserAgent() {
        return String.valueOf(System.getProperty("http.agent"));
    }
}
