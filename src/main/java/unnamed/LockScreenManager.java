package unnamed;

import android.content.Context;
import android.content.Intent;

import com.pelvivel.jk.weather.constant.Constants;
import com.pelvivel.jk.weather.lockscreen.activity.LockActivity;

/**
 * What LockActivityStarReceiver hands on: when the screen goes off and the keep-lock switch is on
 * (the home screen stores AppConfigHelper.isOpenKeepLock() under Keep_lockIsOpen), the weather lock
 * screen is started so that it is the first thing seen when the screen comes back.
 */
public class LockScreenManager {
    private static final LockScreenManager INSTANCE = new LockScreenManager();

    public static LockScreenManager getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        if (!PreferenceStore.getInstance().getBoolean(Constants.SharePre.LOCKISOPEN, false)) {
            return;
        }
        Intent lock = new Intent(context, LockActivity.class);
        lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(lock);
    }
}
