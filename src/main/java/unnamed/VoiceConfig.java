package unnamed;

import com.pelvivel.jk.weather.app.MainApp;

/** Where the voice broadcast files are kept: the app's files folder. */
public class VoiceConfig {
    private static final VoiceConfig INSTANCE = new VoiceConfig();

    public static VoiceConfig getInstance() {
        return INSTANCE;
    }

    public String getBasePath() {
        return MainApp.getContext().getFilesDir().getAbsolutePath() + "/";
    }
}
