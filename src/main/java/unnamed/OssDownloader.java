package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Fetches the voice broadcast files from the app's Aliyun OSS bucket into files/audio/. Stand-in
 * part: no bucket can be had here, so download(...) only checks whether the files of the voice type
 * are already in place and logs what is missing.
 */
public class OssDownloader {
    private static final OssDownloader INSTANCE = new OssDownloader();

    public static OssDownloader getInstance() {
        return INSTANCE;
    }

    /** The voice files (template version, voice type ordinal) for the widget's voice button. */
    public void download(Context context, String version, int voiceType) {
        File dir = new File(context.getFilesDir(), "audio/" + version + "/" + voiceType);
        if (!dir.isDirectory()) {
            LogUtils2.w("OssDownloader", "voice files not in place and no OSS bucket reachable: " + dir);
        }
    }
}
