/*
 * Checks the manifest entry the system's notification-access screen looks for, and CallHelper's
 * reading of the granted access. The package manager is queried for services in the app's package
 * that handle the NotificationListenerService interface. The grant is then written straight into
 * the secure setting that the check reads.
 */
package com.quatatec.zuilaidian.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import com.quatatec.zuilaidian.utils.callhelper.CallHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The notification listener, as the system's notification-access screen finds it, and the app
 * seeing the access once the user grants it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationMonitorServiceTest {

    @Test
    public void theListenerTheSystemFindsIsSeenOnceItsAccessIsGranted() {
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(context.getPackageName()), 0);
        // Exactly one listener must be declared, and it must require the bind permission, which
        // only the system holds.
        assertEquals(1, found.size());
        ServiceInfo service = found.get(0).serviceInfo;
        assertEquals(NotificationMonitorService.class.getName(), service.name);
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, service.permission);
        // Before any grant the setting holds no entry for the listener, so the check reports
        // false.
        assertFalse(CallHelper.isNotificationListenerEnabled());

        // the user grants access on the system's screen, which records the listener's component
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "other.app/.Listener:" + new ComponentName(service.packageName, service.name).flattenToString());
        // The setting is a colon-separated list of flattened component names; another app's entry
        // comes first here, so the check must find the listener's own entry within the list rather
        // than match the whole string.
        assertTrue(CallHelper.isNotificationListenerEnabled());
    }
}
