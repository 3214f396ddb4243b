package unnamed;

/** The voice of the broadcast: the ordinal is the audio set downloaded. */
public enum AudioType {
    FEMALE, MALE;

    public static final String KEY = "voice_audio_type";

    public static AudioType getAudioType() {
        return values()[PreferenceStore.getInstance().getInt(KEY, 0) % values().length];
    }
}
