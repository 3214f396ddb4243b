package com.pelvivel.jk.weather;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.jk.weather.db.AttentionCityHelper;
import com.pelvivel.jk.weather.main.activity.MainActivity;
import com.pelvivel.jk.weather.modules.home.entitys.AttentionCityEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ossserver.OssServer;
import unnamed.PreferenceStore;
import unnamed.UrlConfig;
import weatherserver.WeatherServer;

/**
 * Drives the weather app as a person would under Robolectric: the server stand-in on a free port,
 * the main looper run while time passes, the consent dialog answered, the activities the app
 * starts launched in turn, and what the screen shows (view tree, screenshot).
 */
public final class WeatherDriver {

    private WeatherDriver() {
    }

    /** Starts the server stand-in and points the app at it. */
    public static WeatherServer startServer() throws IOException {
        WeatherServer server = new WeatherServer(0);
        server.start();
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    /** Starts the OSS stand-in (the voice files) and points the app's OSS settings at it. */
    public static OssServer startOssServer() throws Exception {
        OssServer oss = new OssServer(0);
        oss.start();
        for (String[] setting : oss.settings()) {
            System.setProperty(setting[0], setting[1]);
        }
        return oss;
    }

    /** The phone and storage permissions granted, as a person answers the system's question. */
    public static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** No city followed (as on a first start; the database outlives a test in this process). */
    public static void unfollowAll() {
        for (AttentionCityEntity old : AttentionCityHelper.selectAllAttentionCity()) {
            AttentionCityHelper.deleteAttentionCity(old);
        }
    }

    /** The only city followed earlier (as the add-city screen stores it), the default one. */
    public static AttentionCityEntity followCity(String areaCode, String name) {
        unfollowAll();
        AttentionCityEntity city = new AttentionCityEntity();
        city.setAreaCode(areaCode);
        city.setCityName(name);
        city.setDistrict(name);
        city.setIsDefault(1);
        AttentionCityHelper.insertOrUpdateAttentionCity(city);
        return city;
    }

    /** Consent given before (as on a later start) and the main screen started as the flash screen starts it. */
    public static ActivityController<MainActivity> startMain() {
        PreferenceStore.getInstance().putBoolean("user_click_protocol", true);
        grantStartPermissions();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        run(3000);
        return controller;
    }

    /** Lets ms of real time pass, the main looper's clock running five times as fast. */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    /** Runs the looper until done holds, at most 15 s. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("the app did not get there in 15 s");
            }
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps the button of the dialog on screen (R.id.regular_positive agrees, regular_negative refuses). */
    public static void tapDialogButton(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            fail("no dialog on screen");
        }
        dialog.findViewById(buttonId).performClick();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The first shown TextView under root whose text contains text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown views under root, one a line: class, id, text and bounds. */
    public static String viewTree(View root) {
        StringBuilder out = new StringBuilder();
        appendTree(root, "", out);
        return out.toString();
    }

    private static void appendTree(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append("]\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** Draws the activity's window to a PNG file. */
    public static File screenshot(Activity activity, File out) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth();
        int h = root.getHeight();
        if (w == 0 || h == 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
