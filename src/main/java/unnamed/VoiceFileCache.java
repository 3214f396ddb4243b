package unnamed;

import java.io.File;

/** The voice files kept on the device: a download's path (named after its remote date so a newer one is fetched again) and whether one is there. */
public class VoiceFileCache {
    public static String getPath(String basePath, String remoteDate, String fileName) {
        return basePath + remoteDate.replaceAll("[^0-9]", "") + "_" + fileName;
    }

    /** Whether the voice file is in the folder already (downloaded or unpacked earlier). */
    public static boolean exists(String dir, String fileName) {
        return new File(dir, fileName).isFile();
    }
}
