/*
 * Watches one system setting for the navigation bar and passes a boolean derived from it to
 * subscribed listeners. register picks the key and settings table from DeviceRomUtils checks and
 * subscribes at most once. onChange rereads that same key from the same table. Listeners and
 * registration are separate: events reach listeners only after register succeeded, and removing
 * the last listener unregisters and drops the stored context. One shared instance is reached
 * through getInstance.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * <p> 监听系统导航栏设置 更新 通知{@link NavigationBarChangeListener}</p>
 */
public final class NavigationBarObserver extends ContentObserver {

    public static final String FORCE_FSG_NAV_BAR_KEY = "force_fsg_nav_bar";
    public static final String NAVIGATION_BAR_MIN_KEY = "navigationbar_is_min";
    /**
     * The application context is stored, so the shared instance does not hold on to an Activity;
     * it is null before register and after the last listener is removed.
     */
    public Context context;
    /**
     * Guards against registering twice and against unregistering an observer that was never
     * registered.
     */
    public Boolean registered = false;
    public ArrayList<NavigationBarChangeListener> listeners;

    public NavigationBarObserver(){
        // The main Looper's Handler makes onChange run on the main thread, so listeners may touch
        // views.
        super(new Handler(Looper.getMainLooper()));
    }

    public static NavigationBarObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    public void register(Context context) {
        this.context = context.getApplicationContext();
        // Below API 17, with no content resolver, or when already registered, this call does
        // nothing beyond storing the context.
        if (Build.VERSION.SDK_INT >= 17
                && context != null
                && context.getContentResolver() != null
                && !registered) {

            Uri uri = null;
            // FORCE_FSG_NAV_BAR_KEY is checked first and read from Settings.Global.
            // NAVIGATION_BAR_MIN_KEY comes from Settings.System on ROMs that store it there or
            // below API 21, and from Settings.Global otherwise.
            if (DeviceRomUtils.hasForceFsgNavBarSetting()) {
                uri = Settings.Global.getUriFor(FORCE_FSG_NAV_BAR_KEY);
            } else if (DeviceRomUtils.hasNavigationBarMinSetting()) {
                if (DeviceRomUtils.storesNavBarMinInSystemSettings() || Build.VERSION.SDK_INT < 21) {
                    uri = Settings.System.getUriFor(NAVIGATION_BAR_MIN_KEY);
                } else {
                    uri = Settings.Global.getUriFor(NAVIGATION_BAR_MIN_KEY);
                }
            }
            // If neither setting exists nothing is registered and registered stays false, so a
            // later register call tries again.
            if (uri != null) {
                // notifyForDescendants is true, so changes under this URI also trigger onChange.
                context.getContentResolver().registerContentObserver(uri, true, this);
                registered = true;
            }
        }
    }

    public void addListener(NavigationBarChangeListener listener) {
        if (null == listener) return;
        // The list is created lazily, and contains uses equals, so an equal listener is added only
        // once.
        if (null == listeners) listeners = new ArrayList<>();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing the last listener unregisters the observer and clears the context.
     * register must be called again afterwards.
     */
    public void removeListener(NavigationBarChangeListener listener) {
        if (null != listener && listeners != null) {
            listeners.remove(listener);
        }
        // Also reached with a null listener or when no listener was ever added, and then the
        // observer is unregistered too.
        if (listeners != null && !listeners.isEmpty()) return;
        if (registered) {
            context.getContentResolver().unregisterContentObserver(this);
            registered = false;
        }
        this.context = null;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Once removeListener has cleared the context, late change events are ignored here.
        if (Build.VERSION.SDK_INT >= 17
                && context != null
                && context.getContentResolver() != null) {

            if (null == listeners || listeners.isEmpty()) {
                // 没有订阅者直接返回
                return;
            }

            // Stays 0 when the ROM has neither setting or the key is unset.
            int interactionMode = 0;
            if (DeviceRomUtils.hasForceFsgNavBarSetting()) {
                interactionMode = Settings.Global.getInt(context.getContentResolver(), FORCE_FSG_NAV_BAR_KEY, 0);
            } else if (DeviceRomUtils.hasNavigationBarMinSetting()) {
                if (DeviceRomUtils.storesNavBarMinInSystemSettings() || Build.VERSION.SDK_INT < 21) {
                    interactionMode = Settings.System.getInt(context.getContentResolver(), NAVIGATION_BAR_MIN_KEY, 0);
                } else {
                    interactionMode = Settings.Global.getInt(context.getContentResolver(), NAVIGATION_BAR_MIN_KEY, 0);
                }
            }

            for (NavigationBarChangeListener listener : listeners) {
                // A stored 1 sends false to each listener, while 0 or any other value sends true.
                listener.onNavigationBarChange(interactionMode != 1);
            }
        }
    }

    /**
     * The JVM creates INSTANCE only when this holder class is first used, which is normally the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static final NavigationBarObserver INSTANCE = new NavigationBarObserver();

        public static NavigationBarObserver getInstance() {
            return INSTANCE;
        }
    }
}
