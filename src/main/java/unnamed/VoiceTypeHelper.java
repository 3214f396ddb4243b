package unnamed;

/** The voice the weather is read in, as the user chose it (pref voice_type); FEMALE until chosen. */
public class VoiceTypeHelper {
    private static final String KEY_VOICE_TYPE = "voice_type";

    public enum VoiceType { FEMALE, MALE }

    public static VoiceType getVoiceType() {
        int ordinal = PreferenceStore.getInstance().getInt(KEY_VOICE_TYPE, 0);
        VoiceType[] types = VoiceType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : VoiceType.FEMALE;
    }
}
