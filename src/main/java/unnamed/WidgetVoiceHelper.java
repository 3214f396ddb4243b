package unnamed;

import android.content.Context;

/** The widgets' voice and refresh buttons. */
public class WidgetVoiceHelper {

    /** Starts the voice broadcast (the bundled broadcast sound). */
    public static void start(Context context) {
        VoicePlayHelper.getInstance().play(context, "voice_broadcast_bg.mp3");
    }

    /** Fetches the default city's weather again and shows it on the widgets. */
    public static void refresh(Context context) {
        AppWidgetUpdateHelper.getInstance().refreshData(context);
    }
}
