package unnamed;

/** Records when the user agreed to the privacy policy. */
public class PrivacyAgreementHelper {
    public static final String KEY_AGREED_TIME = "privacy_agreed_time";

    public static void onAgreed() {
        PreferenceStore.getInstance().putLong(KEY_AGREED_TIME, System.currentTimeMillis());
    }
}
