package unnamed;

import com.pelvivel.jk.weather.app.MainApp;

/** Where the voice broadcast files are kept: under the app's files folder. */
public class VoiceConfig {
    private static final VoiceConfig INSTANCE = new VoiceConfig();

    public static VoiceConfig getInstance() {
        return INSTANCE;
    }

    public String getBasePath() {
        return MainApp.getContext().getFilesDir().getAbsolutePath() + "/";
    }

    /** The voice segments' folder, where the template archive unpacks (audio/template.7z). */
    public String getVoiceDir() {
        return getBasePath() + "audio/template/";
    }
}
