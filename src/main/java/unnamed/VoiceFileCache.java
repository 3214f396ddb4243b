package unnamed;

/** The local path of a downloaded voice file, named after its remote date so a newer one is fetched again. */
public class VoiceFileCache {
    public static String getPath(String basePath, String remoteDate, String fileName) {
        return basePath + remoteDate.replaceAll("[^0-9]", "") + "_" + fileName;
    }
}
