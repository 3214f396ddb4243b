package unnamed;

/**
 * Signing of the news requests. The keys are settings (system properties named "news." + the
 * placeholder the code gives, e.g. news.YOUR_SECRET_KEY); without one the placeholder is used.
 */
public class CryptoUtils {
    public static String getKey(String name) {
        return System.getProperty("news." + name, name);
    }

    /** The signature the news server checks: MD5 hex of key + nonce + timestamp. */
    public static String encrypt(String text) {
        return RequestUtils.md5(text);
    }
}
