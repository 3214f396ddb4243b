/*
 * One shared instance opens the named asset as a file descriptor and hands it to
 * AudioPlayerHelper.play, closing the descriptor after play returns.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

/** Plays a sound bundled in the app's assets through AudioPlayerHelper. */
public class VoicePlayHelper {
    private static final VoicePlayHelper INSTANCE = new VoicePlayHelper();

    public static VoicePlayHelper getInstance() {
        return INSTANCE;
    }

    public void play(Context context, String assetName) {
        // Any failure, such as a missing or compressed asset, is logged and nothing plays.
        try (AssetFileDescriptor sound = context.getAssets().openFd(assetName)) {
            AudioPlayerHelper.play(sound);
        } catch (Exception e) {
            LogUtils2.e("VoicePlayHelper", "no sound " + assetName + ": " + e);
        }
    }
}
